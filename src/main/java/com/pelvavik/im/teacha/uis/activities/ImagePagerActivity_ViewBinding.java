/*
 * Binds the views of an image pager screen to fields of ImagePagerActivity and sends clicks on
 * eight of them to its onViewClicked method. The constructor looks up each view by id inside a
 * source view and casts it to the field's widget type. It stores the result on the target. Views
 * that get a click listener are also kept in this object so that unbind can detach those
 * listeners. unbind clears every field and listener the constructor set, and it can succeed only
 * once for each binding.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the binding as
   * already cleared.
   */
  private ImagePagerActivity target;

  /**
   * Views that got a click listener, held so unbind can remove it; the views for sendIv and
   * ll_image_top are kept only here and are never stored on the target.
   */
  private View preVBackClickView;
  private View btPariseClickView;
  private View btCommentClickView;
  private View tvCommentClickView;
  private View tvPariseClickView;
  private View txtDownClickView;
  private View sendIvClickView;
  private View llImageTopClickView;

  /**
   * Searches the window's decor view, so the whole activity layout is covered; the content view
   * must already be set, or the required lookups throw.
   */
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source, and castView throws if the view
   * is not the expected class; the description string names the field or method in that error.
   */
  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    preVBackClickView = view;
    // Clicks on any debounced view are ignored until a re-enable posted to the main thread has
    // run, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onViewClicked, so the activity must tell the sources apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Plain field bindings with no listener; unbind only has to null these fields.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_parise, "field 'btParise' and method 'onViewClicked'");
    target.btParise = Utils.castView(view, R.id.bt_parise, "field 'btParise'", Button.class);
    btPariseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment, "field 'btComment' and method 'onViewClicked'");
    target.btComment = Utils.castView(view, R.id.bt_comment, "field 'btComment'", Button.class);
    btCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parise, "field 'tvParise' and method 'onViewClicked'");
    target.tvParise = Utils.castView(view, R.id.tv_parise, "field 'tvParise'", TextView.class);
    tvPariseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dtail = Utils.findRequiredViewAsType(source, R.id.dtail, "field 'dtail'", RelativeLayout.class);
    target.tvtext = Utils.findRequiredViewAsType(source, R.id.tvtext, "field 'tvtext'", TextView.class);
    target.titleNums = Utils.findRequiredViewAsType(source, R.id.title_nums, "field 'titleNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_down, "field 'txt_down' and method 'onViewClicked'");
    target.txt_down = Utils.castView(view, R.id.txt_down, "field 'txt_down'", TextView.class);
    txtDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    // Only a listener is bound here; the activity has no field for this view, so sendIvClickView
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.sendIv, "method 'onViewClicked'");
    sendIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_top, "method 'onViewClicked'");
    llImageTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing this.target, so the fields can still be nulled
    // after the binding is marked cleared.
    ImagePagerActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds views once its layout is gone.
    target.preVBack = null;
    target.tvYear = null;
    target.tvTime = null;
    target.activityTitle = null;
    target.btParise = null;
    target.btComment = null;
    target.tvComment = null;
    target.tvParise = null;
    target.dtail = null;
    target.tvtext = null;
    target.titleNums = null;
    target.txt_down = null;
    target.edittextbody = null;
    target.editText = null;

    // Detaches each listener before dropping the reference; the listener's inner class captures
    // target, so a listener left attached would keep the activity reachable from the view.
    preVBackClickView.setOnClickListener(null);
    preVBackClickView = null;
    btPariseClickView.setOnClickListener(null);
    btPariseClickView = null;
    btCommentClickView.setOnClickListener(null);
    btCommentClickView = null;
    tvCommentClickView.setOnClickListener(null);
    tvCommentClickView = null;
    tvPariseClickView.setOnClickListener(null);
    tvPariseClickView = null;
    txtDownClickView.setOnClickListener(null);
    txtDownClickView = null;
    sendIvClickView.setOnClickListener(null);
    sendIvClickView = null;
    llImageTopClickView.setOnClickListener(null);
    llImageTopClickView = null;
  }
}
