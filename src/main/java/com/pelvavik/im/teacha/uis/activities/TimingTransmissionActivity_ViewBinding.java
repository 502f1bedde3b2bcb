/*
 * ButterKnife-style binding for TimingTransmissionActivity. It assigns the ok, time and text views
 * to the activity's fields and forwards clicks from ok, back and the time row to its onClick
 * through debounced listeners. unbind reverses both steps and may run only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class TimingTransmissionActivity_ViewBinding implements Unbinder {
  private TimingTransmissionActivity target;

  private View view2131362929;

  private View view2131363002;

  private View view2131363182;

  @UiThread
  public TimingTransmissionActivity_ViewBinding(TimingTransmissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingTransmissionActivity_ViewBinding(final TimingTransmissionActivity target,
      View source) {
    this.target = target;

    View view;
    // ok is both a bound field and a click source, so it is cast to TextView and also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131362929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_release_money = Utils.findRequiredViewAsType(source, R.id.et_release_money, "field 'et_release_money'", EditText.class);
    // The back view and the time row are click sources only, with no fields.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    view2131363002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
    view2131363182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingTransmissionActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.tv_end_time = null;
    target.et_release_money = null;

    // Each stored view drops its listener, and with it the reference to the activity.
    view2131362929.setOnClickListener(null);
    view2131362929 = null;
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131363182.setOnClickListener(null);
    view2131363182 = null;
  }
}
