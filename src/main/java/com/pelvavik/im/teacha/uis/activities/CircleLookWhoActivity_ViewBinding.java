/*
 * Binds CircleLookWhoActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on seven of them (back, ok, the four option rows and select_3) to the activity's
 * onViewClicked, which tells them apart by id. The constructor has to run after the activity's
 * layout is set, because each required lookup fails when its id is missing. unbind reverses all of
 * this once: it nulls the activity's fields, removes the listeners and drops its own references.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class CircleLookWhoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect a second unbind.
   */
  private CircleLookWhoActivity target;

  /**
   * Only clickable views are kept, so that unbind can detach their listeners.
   */
  private View preVBackView;
  private View okView;
  private View relative1View;
  private View relative2View;
  private View relative3View;
  private View relative4View;
  private View select3View;

  public CircleLookWhoActivity_ViewBinding(CircleLookWhoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CircleLookWhoActivity_ViewBinding(final CircleLookWhoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    preVBackView = view;
    // The debouncing listener drops repeat clicks that come before it re-enables, so a fast double
    // tap on back or ok reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not kept here.
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_1, "field 'relative_1' and method 'onViewClicked'");
    target.relative_1 = Utils.castView(view, R.id.relative_1, "field 'relative_1'", RelativeLayout.class);
    relative1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_2, "field 'relative_2' and method 'onViewClicked'");
    target.relative_2 = Utils.castView(view, R.id.relative_2, "field 'relative_2'", RelativeLayout.class);
    relative2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_3, "field 'relative_3' and method 'onViewClicked'");
    target.relative_3 = Utils.castView(view, R.id.relative_3, "field 'relative_3'", RelativeLayout.class);
    relative3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_4, "field 'relative_4' and method 'onViewClicked'");
    target.relative_4 = Utils.castView(view, R.id.relative_4, "field 'relative_4'", RelativeLayout.class);
    relative4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_slct_1 = Utils.findRequiredViewAsType(source, R.id.img_slct_1, "field 'img_slct_1'", ImageView.class);
    target.img_slct_2 = Utils.findRequiredViewAsType(source, R.id.img_slct_2, "field 'img_slct_2'", ImageView.class);
    target.img_slct_3 = Utils.findRequiredViewAsType(source, R.id.img_slct_3, "field 'img_slct_3'", ImageView.class);
    target.img_slct_4 = Utils.findRequiredViewAsType(source, R.id.img_slct_4, "field 'img_slct_4'", ImageView.class);
    target.recycler_view_sm = Utils.findRequiredViewAsType(source, R.id.recycler_view_sm, "field 'recycler_view_sm'", RecyclerView.class);
    target.recycler_view_nl = Utils.findRequiredViewAsType(source, R.id.recycler_view_nl, "field 'recycler_view_nl'", RecyclerView.class);
    target.recycler_label = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recycler_label'", RecyclerView.class);
    target.linear_small = Utils.findRequiredViewAsType(source, R.id.linear_small, "field 'linear_small'", LinearLayout.class);
    // select_3 is bound like the other clickable views; the activity opens the friend picker when
    // it is clicked.
    view = Utils.findRequiredView(source, R.id.select_3, "field 'select_3' and method 'onViewClicked'");
    target.select_3 = Utils.castView(view, R.id.select_3, "field 'select_3'", TextView.class);
    select3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_small_user = Utils.findRequiredViewAsType(source, R.id.txt_small_user, "field 'txt_small_user'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleLookWhoActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding views after unbind; later use of
    // them gives null.
    target.preVBack = null;
    target.preTvTitle = null;
    target.ok = null;
    target.relative_1 = null;
    target.relative_2 = null;
    target.relative_3 = null;
    target.relative_4 = null;
    target.img_slct_1 = null;
    target.img_slct_2 = null;
    target.img_slct_3 = null;
    target.img_slct_4 = null;
    target.recycler_view_sm = null;
    target.recycler_view_nl = null;
    target.recycler_label = null;
    target.linear_small = null;
    target.select_3 = null;
    target.txt_small_user = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the activity reachable.
    preVBackView.setOnClickListener(null);
    preVBackView = null;
    okView.setOnClickListener(null);
    okView = null;
    relative1View.setOnClickListener(null);
    relative1View = null;
    relative2View.setOnClickListener(null);
    relative2View = null;
    relative3View.setOnClickListener(null);
    relative3View = null;
    relative4View.setOnClickListener(null);
    relative4View = null;
    select3View.setOnClickListener(null);
    select3View = null;
  }
}
