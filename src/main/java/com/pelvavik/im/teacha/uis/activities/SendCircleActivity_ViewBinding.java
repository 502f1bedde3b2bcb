/*
 * Connects SendCircleActivity's view fields and its one click handler to the views under a given
 * root, and undoes that on unbind. Each id is looked up as a required view and cast to the field's
 * type. Six of the views (back, ok and four relative rows) also get click listeners that all
 * forward to the same onViewClicked, so that method has to tell them apart by view id. The
 * remaining views are assigned to fields only. unbind nulls every field, then detaches the six
 * listeners through the held references, and can succeed only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SendCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared for later calls.
   */
  private SendCircleActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131363002;

  /**
   * Holds the ok view for listener removal on unbind.
   */
  private View view2131362929;

  /**
   * This field and the next three hold the address, all, at and video rows, each kept only so
   * unbind can detach its listener.
   */
  private View view2131363133;

  private View view2131363134;

  private View view2131363136;

  private View view2131363158;

  public SendCircleActivity_ViewBinding(SendCircleActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SendCircleActivity_ViewBinding(final SendCircleActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing under the root makes findRequiredView throw, with a message naming the field
    // and method.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    view2131363002 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    // The ok view is both assigned to a field and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131362929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content_et view is bound to the field named editText; the id and the field name differ.
    target.editText = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'editText'", EditText.class);
    // These four rows all share onViewClicked with back and ok, so that handler's dispatch must
    // cover each of their ids.
    view = Utils.findRequiredView(source, R.id.relative_address, "field 'relative_address' and method 'onViewClicked'");
    target.relative_address = Utils.castView(view, R.id.relative_address, "field 'relative_address'", RelativeLayout.class);
    view2131363133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_all, "field 'relative_all' and method 'onViewClicked'");
    target.relative_all = Utils.castView(view, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    view2131363134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_at, "field 'relative_at' and method 'onViewClicked'");
    target.relative_at = Utils.castView(view, R.id.relative_at, "field 'relative_at'", RelativeLayout.class);
    view2131363136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_video, "field 'relative_video' and method 'onViewClicked'");
    target.relative_video = Utils.castView(view, R.id.relative_video, "field 'relative_video'", RelativeLayout.class);
    view2131363158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only, with no click handling.
    target.image_video = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'image_video'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_lw = Utils.findRequiredViewAsType(source, R.id.recycler_view_lw, "field 'recycler_view_lw'", RecyclerView.class);
    target.txt_all_right = Utils.findRequiredViewAsType(source, R.id.txt_all_right, "field 'txt_all_right'", TextView.class);
  }

  @Override
  public void unbind() {
    SendCircleActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVBack = null;
    target.preTvTitle = null;
    target.ok = null;
    target.editText = null;
    target.relative_address = null;
    target.relative_all = null;
    target.relative_at = null;
    target.relative_video = null;
    target.image_video = null;
    target.recycler_view = null;
    target.recycler_view_lw = null;
    target.txt_all_right = null;

    // The six listeners are removed here through the private references, since the target's fields
    // were already nulled above.
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131362929.setOnClickListener(null);
    view2131362929 = null;
    view2131363133.setOnClickListener(null);
    view2131363133 = null;
    view2131363134.setOnClickListener(null);
    view2131363134 = null;
    view2131363136.setOnClickListener(null);
    view2131363136 = null;
    view2131363158.setOnClickListener(null);
    view2131363158 = null;
  }
}
