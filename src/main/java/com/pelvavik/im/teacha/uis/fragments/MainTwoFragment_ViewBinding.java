/*
 * Finds seven required views by id in the inflated layout and assigns them to MainTwoFragment's
 * package-private fields. ButterKnife's Utils calls fail when a view is missing or has the wrong
 * type. unbind clears those fields and the stored target.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;

public class MainTwoFragment_ViewBinding implements Unbinder {
  private MainTwoFragment target;

  /**
   * source has to be the inflated layout containing all these ids, or the lookups fail.
   */
  public MainTwoFragment_ViewBinding(MainTwoFragment target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_top_head = Utils.findRequiredViewAsType(source, R.id.rl_top_head, "field 'rl_top_head'", RelativeLayout.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.but_refresh = Utils.findRequiredViewAsType(source, R.id.but_refresh, "field 'but_refresh'", Button.class);
    target.linear_nodata = Utils.findRequiredViewAsType(source, R.id.linear_nodata, "field 'linear_nodata'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws instead of
    // running again.
    this.target = null;

    target.iv_close = null;
    target.rl_top_head = null;
    target.tv_top_title = null;
    target.but_refresh = null;
    target.linear_nodata = null;
    target.recycler_view = null;
    target.refresh_layout = null;
  }
}
