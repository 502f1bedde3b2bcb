/*
 * Looks up the views of the friends layout under source, stores them in FriendAllFragment's
 * fields, and forwards taps on plus_1, ll_friend, ll_public and ll_kefu to its onClick through
 * debouncing listeners. Each clickable view is also kept in a local field, so unbind can remove
 * its listener after clearing the fragment's fields. unbind throws if it is called a second time.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class FriendAllFragment_ViewBinding implements Unbinder {
  private FriendAllFragment target;

  /**
   * Hold the views that received listeners, so unbind can detach them even after the fragment's
   * own fields have been nulled.
   */
  private View plusClick;
  private View llFriendClick;
  private View llPublicClick;
  private View llKefuClick;

  public FriendAllFragment_ViewBinding(final FriendAllFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with the quoted
    // description, so any layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.plus_1, "field 'plus_1' and method 'onClick'");
    target.plus_1 = Utils.castView(view, R.id.plus_1, "field 'plus_1'", ImageView.class);
    plusClick = view;
    // Butter Knife's DebouncingOnClickListener ignores a tap that arrives before the previous one
    // is released on the main thread. All four clickable views share this single onClick target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_z = Utils.findRequiredViewAsType(source, R.id.tv_title_z, "field 'tv_title_z'", TextView.class);
    target.tv_friend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tv_friend'", TextView.class);
    // The underline views are bound as plain View, since FriendAllFragment only toggles their
    // visibility.
    target.btm_friend = Utils.findRequiredView(source, R.id.btm_friend, "field 'btm_friend'");
    target.tv_public = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tv_public'", TextView.class);
    target.btm_public = Utils.findRequiredView(source, R.id.btm_public, "field 'btm_public'");
    target.tv_kefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    target.btm_kefu = Utils.findRequiredView(source, R.id.btm_kefu, "field 'btm_kefu'");
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'll_friend' and method 'onClick'");
    target.ll_friend = Utils.castView(view, R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
    llFriendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public, "field 'll_public' and method 'onClick'");
    target.ll_public = Utils.castView(view, R.id.ll_public, "field 'll_public'", LinearLayout.class);
    llPublicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'll_kefu' and method 'onClick'");
    target.ll_kefu = Utils.castView(view, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
    llKefuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mViewPager gets no click listener; its page changes are handled inside FriendAllFragment.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FriendAllFragment target = this.target;
    // A repeated unbind throws rather than passing silently as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plus_1 = null;
    target.tv_title_z = null;
    target.tv_friend = null;
    target.btm_friend = null;
    target.tv_public = null;
    target.btm_public = null;
    target.tv_kefu = null;
    target.btm_kefu = null;
    target.ll_friend = null;
    target.ll_public = null;
    target.ll_kefu = null;
    target.mViewPager = null;

    // Clearing each listener removes, from the view, the anonymous listener that captured the
    // fragment as target.
    plusClick.setOnClickListener(null);
    plusClick = null;
    llFriendClick.setOnClickListener(null);
    llFriendClick = null;
    llPublicClick.setOnClickListener(null);
    llPublicClick = null;
    llKefuClick.setOnClickListener(null);
    llKefuClick = null;
  }
}
