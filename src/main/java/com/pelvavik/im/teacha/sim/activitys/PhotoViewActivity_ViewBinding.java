/*
 * Binds three views of PhotoViewActivity into its fields and clears them again. A constructor
 * looks up each view by id under a root view, checking its type, and stores the activity. unbind
 * nulls the three fields and the stored activity, so a second unbind throws IllegalStateException.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.plugins.HackyViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
   */
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.simViewPager = Utils.findRequiredViewAsType(source, R.id.sim_view_pager, "field 'simViewPager'", HackyViewPager.class);
    target.simViewPagePoint = Utils.findRequiredViewAsType(source, R.id.sim_view_page_point, "field 'simViewPagePoint'", TextView.class);
    target.preVBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simViewPager = null;
    target.simViewPagePoint = null;
    target.preVBack = null;
  }
}
