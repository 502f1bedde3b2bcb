/*
 * Connects the send screen's layout to SendDynamicActivity: the constructor looks up each view id
 * under a root view, stores it in the matching activity field, and gives six of those views a
 * click listener that calls the activity's onViewClicked. The six clickable views are also kept in
 * this object so that unbind can remove their listeners later. unbind clears every activity field
 * and listener, and it can run only once per binding.
 */
package com.pelvavik.im.teacha.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

import jp.wasabeef.richeditor.RichEditor;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null in unbind, which is how a second
   * unbind call is detected.
   */
  private SendDynamicActivity target;

  /**
   * Each of the six *ClickView fields holds a view that got a click listener. They are kept only
   * so unbind can remove that listener again.
   */
  private View backClickView;
  private View okClickView;
  private View addressClickView;
  private View allClickView;
  private View atClickView;
  private View videoClickView;

  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    // The window's decor view is used as the root, so ids are searched across the activity's whole
    // view tree; the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing under source.
    // The untyped lookup is used here because the same view also needs a listener and must be
    // stored in backClickView.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops repeated clicks posted within the same frame, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked with the clicked view, so the activity has
        // to tell the sources apart by that view.
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling are found and cast in one step.
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'editText'", EditText.class);
    target.content_aricle = Utils.findRequiredViewAsType(source, R.id.content_aricle, "field 'content_aricle'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.relative_address, "field 'relative_address' and method 'onViewClicked'");
    target.relative_address = Utils.castView(view, R.id.relative_address, "field 'relative_address'", RelativeLayout.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_all, "field 'relative_all' and method 'onViewClicked'");
    target.relative_all = Utils.castView(view, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_at, "field 'relative_at' and method 'onViewClicked'");
    target.relative_at = Utils.castView(view, R.id.relative_at, "field 'relative_at'", RelativeLayout.class);
    atClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_video, "field 'relative_video' and method 'onViewClicked'");
    target.relative_video = Utils.castView(view, R.id.relative_video, "field 'relative_video'", RelativeLayout.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image_video = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'image_video'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_lw = Utils.findRequiredViewAsType(source, R.id.recycler_view_lw, "field 'recycler_view_lw'", RecyclerView.class);
    target.txt_all_right = Utils.findRequiredViewAsType(source, R.id.txt_all_right, "field 'txt_all_right'", TextView.class);
    target.et_send_title = Utils.findRequiredViewAsType(source, R.id.et_send_title, "field 'et_send_title'", EditText.class);
    target.ll_sned_aricle = Utils.findRequiredViewAsType(source, R.id.ll_sned_aricle, "field 'll_sned_aricle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendDynamicActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast, even if a step below throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they can be collected.
    target.preVBack = null;
    target.preTvTitle = null;
    target.ok = null;
    target.editText = null;
    target.content_aricle = null;
    target.relative_address = null;
    target.relative_all = null;
    target.relative_at = null;
    target.relative_video = null;
    target.image_video = null;
    target.recycler_view = null;
    target.recycler_view_lw = null;
    target.txt_all_right = null;
    target.et_send_title = null;
    target.ll_sned_aricle = null;

    // Removing the listeners stops the views from calling back into an activity that has been
    // unbound.
    backClickView.setOnClickListener(null);
    backClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    atClickView.setOnClickListener(null);
    atClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
  }
}
