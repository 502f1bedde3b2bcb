/*
 * Fills RewardListActivity's back arrow, grid and refresh-layout fields from the layout and sends
 * back-arrow taps to its onClick(View), which finishes the screen. unbind clears the three fields
 * and the listener, and throws if called twice.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;

public class RewardListActivity_ViewBinding implements Unbinder {
  private RewardListActivity target;

  private View view7f0901c5;

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardListActivity_ViewBinding(final RewardListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    // The uncast back-arrow view is kept so unbind can remove its listener.
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field plContent comes from id pl_event_list, so that id must stay in the shared list
    // layout even though the names differ.
    target.plContent = Utils.findRequiredViewAsType(source, R.id.pl_event_list, "field 'plContent'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RewardListActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVBack = null;
    target.recyclerView = null;
    target.plContent = null;

    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
