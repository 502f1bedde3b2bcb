/*
 * Binds SkinSelecteActivity to its layout. It finds the three row LinearLayouts and the back view
 * under the given root and stores the rows in the activity's fields. Clicks on all four views go
 * to the activity's onClick through debouncing listeners. The binding keeps its own references to
 * those views so that unbind can detach every listener and clear the fields, and unbind may run
 * only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SkinSelecteActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a second unbind call is detected.
   */
  private SkinSelecteActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View viewBubble;

  private View viewBackground;

  private View viewTheme;

  private View viewBack;

  public SkinSelecteActivity_ViewBinding(SkinSelecteActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SkinSelecteActivity_ViewBinding(final SkinSelecteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, and castView then checks
    // that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.linear_bubble, "field 'linear_bubble' and method 'onClick'");
    target.linear_bubble = Utils.castView(view, R.id.linear_bubble, "field 'linear_bubble'", LinearLayout.class);
    viewBubble = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_bzckgroud, "field 'linear_bzckgroud' and method 'onClick'");
    target.linear_bzckgroud = Utils.castView(view, R.id.linear_bzckgroud, "field 'linear_bzckgroud'", LinearLayout.class);
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_theme, "field 'linear_theme' and method 'onClick'");
    target.linear_theme = Utils.castView(view, R.id.linear_theme, "field 'linear_theme'", LinearLayout.class);
    viewTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkinSelecteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_bubble = null;
    target.linear_bzckgroud = null;
    target.linear_theme = null;

    viewBubble.setOnClickListener(null);
    viewBubble = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewTheme.setOnClickListener(null);
    viewTheme = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
