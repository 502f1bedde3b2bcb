/*
 * Binds the single RecyclerView of the group notice screen into
 * SimGroupNoticeActivity.simGroupNoticeList and clears it again, implementing ButterKnife's
 * Unbinder. The lookup throws if the id is absent or the view is not a RecyclerView. unbind()
 * throws if called a second time.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SimGroupNoticeActivity_ViewBinding implements Unbinder {
  private SimGroupNoticeActivity target;

  @UiThread
  public SimGroupNoticeActivity_ViewBinding(SimGroupNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimGroupNoticeActivity_ViewBinding(SimGroupNoticeActivity target, View source) {
    this.target = target;

    target.simGroupNoticeList = Utils.findRequiredViewAsType(source, R.id.sim_group_notice_list, "field 'simGroupNoticeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimGroupNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simGroupNoticeList = null;
  }
}
