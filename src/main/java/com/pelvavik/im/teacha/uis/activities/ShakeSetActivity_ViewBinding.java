/*
 * Attaches click listeners to ShakeSetActivity's back, greeting and shake history views, found by
 * resource id in the given source view, and each forwards to onClick. No fields are bound, so
 * unbind only detaches and forgets the three listeners. It throws if called after the bindings
 * were already cleared.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ShakeSetActivity_ViewBinding implements Unbinder {
  private ShakeSetActivity target;

  private View view2131363002;

  private View view2131362738;

  private View view2131362776;

  public ShakeSetActivity_ViewBinding(ShakeSetActivity target) {
    // With no explicit source, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ShakeSetActivity_ViewBinding(final ShakeSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails at binding time rather
    // than on click.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    view2131363002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_greeter_people, "method 'onClick'");
    view2131362738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shake_history, "method 'onClick'");
    view2131362776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShakeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131362738.setOnClickListener(null);
    view2131362738 = null;
    view2131362776.setOnClickListener(null);
    view2131362776 = null;
  }
}
