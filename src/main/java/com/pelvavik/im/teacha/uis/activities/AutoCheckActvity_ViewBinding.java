/*
 * Connects an AutoCheckActvity to its layout: the constructor looks up sixteen views by id and
 * stores them in the activity's fields. It also attaches a debounced click listener to eight
 * views, and all eight forward to the activity's single onViewClicked method. The views that take
 * clicks are kept in this object's own fields so that unbind can detach their listeners later.
 * Construct this only after the activity's content is set. unbind may run only once, and after it
 * the activity's view fields are null.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.view.EditTextWithDel;

public class AutoCheckActvity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AutoCheckActvity target;

  /**
   * Each of the eight view fields holds a view whose click listener this object installed, so
   * unbind can remove that listener. For the three image containers this is the only reference
   * kept, because the activity has no field for them.
   */
  private View view7f0e0184;

  private View view7f0e0186;

  private View view7f0e019f;

  private View view7f0e01a2;

  private View view7f0e01a3;

  private View view7f0e01a0;

  private View view7f0e01a1;

  private View view7f0e01a4;

  /**
   * Searches the window's decor view, so every id below must already be in the activity's content,
   * or the lookup throws.
   */
  public AutoCheckActvity_ViewBinding(AutoCheckActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoCheckActvity_ViewBinding(final AutoCheckActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // and castView throws when the view is not an ImageView. A failure partway through leaves the
    // earlier fields already assigned.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    view7f0e0184 = view;
    // The debounced listener drops clicks on any debounced view until a runnable it posts to the
    // main thread re-enables them, so a quick double tap reaches onViewClicked once. Every
    // clickable view goes to that same method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditTextWithDel.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.country, "field 'country' and method 'onViewClicked'");
    target.country = Utils.castView(view, R.id.country, "field 'country'", TextView.class);
    view7f0e0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onViewClicked'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    view7f0e019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sign, "field 'getSign' and method 'onViewClicked'");
    target.getSign = Utils.castView(view, R.id.get_sign, "field 'getSign'", TextView.class);
    view7f0e01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", EditText.class);
    target.usernameEd = Utils.findRequiredViewAsType(source, R.id.username_ed, "field 'usernameEd'", EditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.docheck, "field 'docheck' and method 'onViewClicked'");
    target.docheck = Utils.castView(view, R.id.docheck, "field 'docheck'", Button.class);
    view7f0e01a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    // The containers only receive clicks; the ImageViews iv_1 to iv_3 inside them are bound above
    // as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_image_1, "method 'onViewClicked'");
    view7f0e01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_2, "method 'onViewClicked'");
    view7f0e01a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_3, "method 'onViewClicked'");
    view7f0e01a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first, so a repeated unbind call hits the
    // check and throws instead of touching the views again.
    AutoCheckActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these views, or it gets a NullPointerException.
    target.preVBack = null;
    target.preTvTitle = null;
    target.edittext = null;
    target.right = null;
    target.ok = null;
    target.country = null;
    target.countryCode = null;
    target.phoneNumber = null;
    target.getSign = null;
    target.authCode = null;
    target.usernameEd = null;
    target.idcard = null;
    target.docheck = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    view7f0e0184.setOnClickListener(null);
    view7f0e0184 = null;
    view7f0e0186.setOnClickListener(null);
    view7f0e0186 = null;
    view7f0e019f.setOnClickListener(null);
    view7f0e019f = null;
    view7f0e01a2.setOnClickListener(null);
    view7f0e01a2 = null;
    view7f0e01a3.setOnClickListener(null);
    view7f0e01a3 = null;
    view7f0e01a0.setOnClickListener(null);
    view7f0e01a0 = null;
    view7f0e01a1.setOnClickListener(null);
    view7f0e01a1 = null;
    view7f0e01a4.setOnClickListener(null);
    view7f0e01a4 = null;
  }
}
