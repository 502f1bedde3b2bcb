/*
 * Connects the views of a FindFragment layout to the fragment's fields and sends clicks on ten of
 * them to the fragment's single onClick method. The constructor looks up every id under source,
 * assigns the typed views to the target's fields and keeps each clickable view in a private field.
 * unbind nulls the target's fields and then uses those private fields to detach the listeners.
 * Construction must come before unbind, and unbind can run only once per instance.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null and uses that null to detect a second call.
   */
  private FindFragment target;

  /**
   * Views that carry click listeners, kept so unbind can remove them. Three of them (ll_circle,
   * ll_small_project, ll_shop) are not stored on the fragment, so these fields are the only
   * references to them here.
   */
  private View yaoyiyaoClick;
  private View nearbyClick;
  private View scanClick;
  private View layoutLookClick;
  private View layoutSearchClick;
  private View layoutSmallVideoClick;
  private View layoutLiveClick;
  private View llCircleClick;
  private View llSmallProjectClick;
  private View llShopClick;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted description if the id is
    // absent under source or the view has another type. A layout missing any of these ids
    // therefore fails during binding rather than later inside the fragment.
    target.circleLayout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circleLayout'", RelativeLayout.class);
    View view;
    // findRequiredView followed by castView lets the same View instance be stored typed on the
    // fragment and also kept in yaoyiyaoClick for listener removal.
    view = Utils.findRequiredView(source, R.id.yaoyiyao_layout, "field 'yaoyiyao' and method 'onClick'");
    target.yaoyiyao = Utils.castView(view, R.id.yaoyiyao_layout, "field 'yaoyiyao'", RelativeLayout.class);
    yaoyiyaoClick = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs on the main thread, so a quick double tap reaches onClick once. Every
    // clickable view shares target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_layout, "field 'nearby' and method 'onClick'");
    target.nearby = Utils.castView(view, R.id.nearby_layout, "field 'nearby'", LinearLayout.class);
    nearbyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_layout, "field 'scan' and method 'onClick'");
    target.scan = Utils.castView(view, R.id.scan_layout, "field 'scan'", LinearLayout.class);
    scanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_look, "field 'layout_look' and method 'onClick'");
    target.layout_look = Utils.castView(view, R.id.layout_look, "field 'layout_look'", LinearLayout.class);
    layoutLookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onClick'");
    target.layout_search = Utils.castView(view, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    layoutSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_small_project is a field only, with no listener. The clickable container is the
    // separate ll_small_project id bound further down.
    target.layout_small_project = Utils.findRequiredViewAsType(source, R.id.layout_small_project, "field 'layout_small_project'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_small_video, "field 'layout_small_video' and method 'onClick'");
    target.layout_small_video = Utils.castView(view, R.id.layout_small_video, "field 'layout_small_video'", LinearLayout.class);
    layoutSmallVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.find_num = Utils.findRequiredViewAsType(source, R.id.find_num, "field 'find_num'", TextView.class);
    target.find_news = Utils.findRequiredViewAsType(source, R.id.find_news, "field 'find_news'", TextView.class);
    target.find_yao_num = Utils.findRequiredViewAsType(source, R.id.find_yao_num, "field 'find_yao_num'", TextView.class);
    target.imgFriend = Utils.findRequiredViewAsType(source, R.id.img_friend, "field 'imgFriend'", ImageView.class);
    // view_top is kept as a plain View, so only the presence check applies and there is no type
    // check.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.tv_title_z = Utils.findRequiredViewAsType(source, R.id.tv_title_z, "field 'tv_title_z'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_live, "field 'layout_live' and method 'onClick'");
    target.layout_live = Utils.castView(view, R.id.layout_live, "field 'layout_live'", LinearLayout.class);
    layoutLiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.feedNum = Utils.findRequiredViewAsType(source, R.id.feed_num, "field 'feedNum'", TextView.class);
    target.feedNews = Utils.findRequiredViewAsType(source, R.id.feed_news, "field 'feedNews'", TextView.class);
    // These three ids get a listener but no fragment field. The description names only the method,
    // and that text is what appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onClick'");
    llCircleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_small_project, "method 'onClick'");
    llSmallProjectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    llShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound view hierarchy while the fragment object itself
    // lives on.
    target.circleLayout = null;
    target.yaoyiyao = null;
    target.nearby = null;
    target.scan = null;
    target.layout_look = null;
    target.layout_search = null;
    target.layout_small_project = null;
    target.layout_small_video = null;
    target.find_num = null;
    target.find_news = null;
    target.find_yao_num = null;
    target.imgFriend = null;
    target.view_top = null;
    target.tv_title_z = null;
    target.layout_live = null;
    target.feedNum = null;
    target.feedNews = null;

    // Each listener is cleared before its view is dropped, so the views no longer reference the
    // anonymous listeners that capture the fragment as target.
    yaoyiyaoClick.setOnClickListener(null);
    yaoyiyaoClick = null;
    nearbyClick.setOnClickListener(null);
    nearbyClick = null;
    scanClick.setOnClickListener(null);
    scanClick = null;
    layoutLookClick.setOnClickListener(null);
    layoutLookClick = null;
    layoutSearchClick.setOnClickListener(null);
    layoutSearchClick = null;
    layoutSmallVideoClick.setOnClickListener(null);
    layoutSmallVideoClick = null;
    layoutLiveClick.setOnClickListener(null);
    layoutLiveClick = null;
    llCircleClick.setOnClickListener(null);
    llCircleClick = null;
    llSmallProjectClick.setOnClickListener(null);
    llSmallProjectClick = null;
    llShopClick.setOnClickListener(null);
    llShopClick = null;
  }
}
