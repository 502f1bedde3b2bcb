/*
 * Binds InitiateSignInActivity's back button, ok label and two time labels. Clicks on the back
 * button, on ok and on both time rows all go to the activity's onClick. The views that get clicks
 * are held here so unbind can detach their listeners. unbind clears everything once, and a second
 * call throws.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class InitiateSignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private InitiateSignInActivity target;

  private View preVBackClickView;
  private View okClickView;
  /**
   * The two time rows have no field on the activity; these references exist only so unbind can
   * remove their listeners.
   */
  private View rlSignHoursClickView;
  private View rlSignEndClickView;

  public InitiateSignInActivity_ViewBinding(InitiateSignInActivity target) {
    // Searches the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public InitiateSignInActivity_ViewBinding(final InitiateSignInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    preVBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to onClick, which switches on the view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These labels get no listener; the date picker handler writes the chosen times into them.
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tv_sign_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign_hours, "method 'onClick'");
    rlSignHoursClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_end, "method 'onClick'");
    rlSignEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after target is marked null.
    InitiateSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVBack = null;
    target.ok = null;
    target.tv_end_time = null;
    target.tv_sign_time = null;

    // Removing each listener ends the hold it keeps on the activity through the captured target.
    preVBackClickView.setOnClickListener(null);
    preVBackClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    rlSignHoursClickView.setOnClickListener(null);
    rlSignHoursClickView = null;
    rlSignEndClickView.setOnClickListener(null);
    rlSignEndClickView = null;
  }
}
