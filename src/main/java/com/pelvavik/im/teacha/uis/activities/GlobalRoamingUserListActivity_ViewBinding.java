/*
 * Wires a GlobalRoamingUserListActivity to its layout. The constructor finds the refresh layout,
 * the RecyclerView and the right-hand image view under a source view and stores them in the
 * activity's fields. Clicks on the image view go to the activity's onClick through a debouncing
 * listener. unbind later clears those fields and that listener, and can run only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;

public class GlobalRoamingUserListActivity_ViewBinding implements Unbinder {
  private GlobalRoamingUserListActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's own field has
   * been set to null.
   */
  private View rightView;

  public GlobalRoamingUserListActivity_ViewBinding(GlobalRoamingUserListActivity target) {
    // When only the activity is given, every lookup searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GlobalRoamingUserListActivity_ViewBinding(final GlobalRoamingUserListActivity target,
      View source) {
    this.target = target;

    View view;
    target.plContent = Utils.findRequiredViewAsType(source, R.id.user_refresh, "field 'plContent'", PullToRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GlobalRoamingUserListActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plContent = null;
    target.lv_content = null;
    target.right = null;

    rightView.setOnClickListener(null);
    rightView = null;
  }
}
