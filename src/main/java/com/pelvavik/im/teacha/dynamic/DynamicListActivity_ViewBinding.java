/*
 * Finds DynamicListActivity's title-bar views under a source view, stores three of them in the
 * activity's fields, and attaches debounced click listeners to the right and back views, both
 * calling onClick. unbind nulls those fields, detaches the two listeners and throws if it is
 * called a second time.
 */
package com.pelvavik.im.teacha.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class DynamicListActivity_ViewBinding implements Unbinder {
  private DynamicListActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View view2131363167;

  /**
   * The back view has no field on the activity and is reachable here only through this reference.
   */
  private View view2131363002;

  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicListActivity_ViewBinding(final DynamicListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    view2131363167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pre_tv_title = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'pre_tv_title'", TextView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    view2131363002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicListActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.pre_tv_title = null;
    target.relativeTitle = null;

    view2131363167.setOnClickListener(null);
    view2131363167 = null;
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
  }
}
