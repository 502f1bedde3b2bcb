/*
 * Connects CircleReleaseActivity to its layout: it looks up each required view under a source
 * view, stores it into the activity's fields, and attaches a click listener that forwards to the
 * activity's onClick. Nine views get listeners and ten fields are filled; ll_circle_top and
 * fl_close are only stored, while ll_circle_graph only gets a listener. unbind undoes this once,
 * nulling the fields and detaching the listeners, and a second call throws.
 */
package com.pelvavik.im.teacha.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class CircleReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already cleared.
   */
  private CircleReleaseActivity target;

  /**
   * Each stored view is kept only so unbind can remove its click listener.
   */
  private View view2131363002;

  private View view2131362531;

  private View view2131362735;

  private View view2131362730;

  private View view2131362720;

  private View view2131362732;

  private View view2131362758;

  private View view2131362719;

  private View view2131362729;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found.
   */
  public CircleReleaseActivity_ViewBinding(CircleReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleReleaseActivity_ViewBinding(final CircleReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and castView throws if the view
    // is not an ImageView, so a layout that drops or retypes a view fails here rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    view2131363002 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run, so a double tap does not, for example, start SendDynamicActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mImageViewClose' and method 'onClick'");
    target.mImageViewClose = Utils.castView(view, R.id.iv_close, "field 'mImageViewClose'", ImageView.class);
    view2131362531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a field only, with no click handling.
    target.ll_circle_top = Utils.findRequiredViewAsType(source, R.id.ll_circle_top, "field 'll_circle_top'", LinearLayout.class);
    target.mLayoutClose = Utils.findRequiredViewAsType(source, R.id.fl_close, "field 'mLayoutClose'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_event_dynamics, "field 'll_event_dynamics' and method 'onClick'");
    target.ll_event_dynamics = Utils.castView(view, R.id.ll_event_dynamics, "field 'll_event_dynamics'", LinearLayout.class);
    view2131362735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle_red_envelopes, "field 'll_circle_red_envelopes' and method 'onClick'");
    target.ll_circle_red_envelopes = Utils.castView(view, R.id.ll_circle_red_envelopes, "field 'll_circle_red_envelopes'", LinearLayout.class);
    view2131362730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article_dynamics, "field 'll_article_dynamics' and method 'onClick'");
    target.ll_article_dynamics = Utils.castView(view, R.id.ll_article_dynamics, "field 'll_article_dynamics'", LinearLayout.class);
    view2131362720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle_video, "field 'll_circle_video' and method 'onClick'");
    target.ll_circle_video = Utils.castView(view, R.id.ll_circle_video, "field 'll_circle_video'", LinearLayout.class);
    view2131362732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_near_dynamics, "field 'll_near_dynamics' and method 'onClick'");
    target.ll_near_dynamics = Utils.castView(view, R.id.ll_near_dynamics, "field 'll_near_dynamics'", LinearLayout.class);
    view2131362758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article_dynamic, "field 'll_article_dynamic' and method 'onClick'");
    target.ll_article_dynamic = Utils.castView(view, R.id.ll_article_dynamic, "field 'll_article_dynamic'", LinearLayout.class);
    view2131362719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached; the activity has no field for this view, and its clicks reach
    // the ll_circle_graph case in onClick.
    view = Utils.findRequiredView(source, R.id.ll_circle_graph, "method 'onClick'");
    view2131362729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleReleaseActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    target.preVBack = null;
    target.mImageViewClose = null;
    target.ll_circle_top = null;
    target.mLayoutClose = null;
    target.ll_event_dynamics = null;
    target.ll_circle_red_envelopes = null;
    target.ll_article_dynamics = null;
    target.ll_circle_video = null;
    target.ll_near_dynamics = null;
    target.ll_article_dynamic = null;

    // Detaching the listeners drops their references to the activity, so the views no longer reach
    // it through a click.
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131362531.setOnClickListener(null);
    view2131362531 = null;
    view2131362735.setOnClickListener(null);
    view2131362735 = null;
    view2131362730.setOnClickListener(null);
    view2131362730 = null;
    view2131362720.setOnClickListener(null);
    view2131362720 = null;
    view2131362732.setOnClickListener(null);
    view2131362732 = null;
    view2131362758.setOnClickListener(null);
    view2131362758 = null;
    view2131362719.setOnClickListener(null);
    view2131362719 = null;
    view2131362729.setOnClickListener(null);
    view2131362729 = null;
  }
}
