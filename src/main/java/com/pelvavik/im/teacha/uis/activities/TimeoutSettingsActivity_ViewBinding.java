/*
 * ButterKnife-style binding for TimeoutSettingsActivity. It finds the activity's views under a
 * root view, assigns them to its fields, and routes clicks on three views to the activity's
 * onClick through debounced listeners. The clicked views are kept so unbind can detach their
 * listeners and null the fields.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class TimeoutSettingsActivity_ViewBinding implements Unbinder {
  private TimeoutSettingsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131363002;

  private View view2131362783;

  private View view2131363844;

  @UiThread
  public TimeoutSettingsActivity_ViewBinding(TimeoutSettingsActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeoutSettingsActivity_ViewBinding(final TimeoutSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id. The message text names the
    // field and method that expected it.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'pre_v_back' and method 'onClick'");
    target.pre_v_back = Utils.castView(view, R.id.pre_v_back, "field 'pre_v_back'", ImageView.class);
    view2131363002 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's single
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_time_out = Utils.findRequiredViewAsType(source, R.id.rv_time_out, "field 'rv_time_out'", RecyclerView.class);
    target.et_timeout_recovery = Utils.findRequiredViewAsType(source, R.id.et_timeout_recovery, "field 'et_timeout_recovery'", EditText.class);
    target.tv_out_time = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tv_out_time'", TextView.class);
    // This view only gets a click listener. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_timr_out, "method 'onClick'");
    view2131362783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_add, "method 'onClick'");
    view2131363844 = view;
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
    TimeoutSettingsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pre_v_back = null;
    target.rv_time_out = null;
    target.et_timeout_recovery = null;
    target.tv_out_time = null;

    // Detaching the listeners drops their references to the activity along with the field
    // references cleared above.
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131362783.setOnClickListener(null);
    view2131362783 = null;
    view2131363844.setOnClickListener(null);
    view2131363844 = null;
  }
}
