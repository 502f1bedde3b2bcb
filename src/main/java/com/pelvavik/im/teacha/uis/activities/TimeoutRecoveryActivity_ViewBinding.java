/*
 * Binds TimeoutRecoveryActivity's back button, list and ok button to its fields, and sends clicks
 * on the back and ok buttons to its onClick. The constructor finds and casts each view under a
 * root view. The unbind method clears the fields, detaches the two listeners and rejects a second
 * call.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TimeoutRecoveryActivity_ViewBinding implements Unbinder {
  private TimeoutRecoveryActivity target;

  private View viewPreVBack;
  private View viewOk;

  public TimeoutRecoveryActivity_ViewBinding(TimeoutRecoveryActivity target) {
    // Without an explicit root, the window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeoutRecoveryActivity_ViewBinding(final TimeoutRecoveryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    viewPreVBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is bound without a click handler, so no view reference is kept for it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later unbind call throw instead of repeating the cleanup.
    TimeoutRecoveryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.preVBack = null;
    target.recyclerView = null;
    target.ok = null;

    // Removing the listeners releases the callbacks that reference the activity.
    viewPreVBack.setOnClickListener(null);
    viewPreVBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
