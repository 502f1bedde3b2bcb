/*
 * Finds NewFriendsActivity's views by id under a root view and routes clicks on the back, right
 * and right2 views to its onClick through ButterKnife's DebouncingOnClickListener, which ignores
 * extra clicks arriving in quick succession. unbind clears those fields and listeners and may run
 * only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class NewFriendsActivity_ViewBinding implements Unbinder {
  private NewFriendsActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View preVBackView;

  private View rightView;

  private View right2View;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendsActivity_ViewBinding(final NewFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field in its message, when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    preVBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right2, "field 'right2' and method 'onClick'");
    target.right2 = Utils.castView(view, R.id.right2, "field 'right2'", ImageView.class);
    right2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newFriendsList = Utils.findRequiredViewAsType(source, R.id.new_friends_list, "field 'newFriendsList'", RecyclerView.class);
    target.activityNewFriends = Utils.findRequiredViewAsType(source, R.id.activity_new_friends, "field 'activityNewFriends'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendsActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVBack = null;
    target.preTvTitle = null;
    target.right = null;
    target.right2 = null;
    target.newFriendsList = null;
    target.activityNewFriends = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    preVBackView.setOnClickListener(null);
    preVBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    right2View.setOnClickListener(null);
    right2View = null;
  }
}
