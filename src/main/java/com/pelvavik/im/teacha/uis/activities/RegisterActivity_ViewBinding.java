/*
 * Connects a RegisterActivity's view fields to widgets in its layout and sends taps on seven
 * widgets to its single onClick(View), following ButterKnife's Unbinder contract. The constructor
 * looks up each id under a root view, casts the widget to the field's declared type and stores it
 * on the target. Each clickable widget also gets a DebouncingOnClickListener and is kept in a
 * view7f... field so unbind can detach it later. unbind is valid once after binding; it nulls the
 * target's widget fields, removes every listener and drops its own references.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which also marks the
   * binding as cleared.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener; the country and
   * register_back views are held only in these fields, since the target has no field for them.
   */
  private View view7f090066;

  private View view7f09006f;

  private View view7f090152;

  private View view7f09025b;

  private View view7f09014e;

  private View view7f0901c5;

  private View view7f090282;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's whole decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", EditText.class);
    // For views that are both a field and a click target, the raw View is found first, cast for
    // the field, and the uncast reference is kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.get_sign, "field 'getSign' and method 'onClick'");
    target.getSign = Utils.castView(view, R.id.get_sign, "field 'getSign'", TextView.class);
    view7f090066 = view;
    // All seven listeners forward to the same onClick(View), so the activity must tell the views
    // apart by id; the debouncing base class ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.isAgree = Utils.findRequiredViewAsType(source, R.id.is_agree, "field 'isAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registration_protocol, "field 'registrationProtocol' and method 'onClick'");
    target.registrationProtocol = Utils.castView(view, R.id.registration_protocol, "field 'registrationProtocol'", TextView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.referrer = Utils.findRequiredViewAsType(source, R.id.referrer, "field 'referrer'", EditText.class);
    // country and register_back are looked up only to attach click handling; no target field
    // receives them.
    view = Utils.findRequiredView(source, R.id.country, "method 'onClick'");
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_back, "method 'onClick'");
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and nulling the field before clearing anything makes a second call throw
    // IllegalStateException instead of writing to a released activity.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's widget fields read as null, so code running after unbind must not
    // touch them.
    target.nick = null;
    target.getSign = null;
    target.authCode = null;
    target.phoneNumber = null;
    target.pwd = null;
    target.isAgree = null;
    target.registrationProtocol = null;
    target.register = null;
    target.activityRegister = null;
    target.preVBack = null;
    target.headImg = null;
    target.referrer = null;

    // Each held view gets a null listener so the anonymous listener, which captures the target, no
    // longer keeps the activity reachable from the view.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
