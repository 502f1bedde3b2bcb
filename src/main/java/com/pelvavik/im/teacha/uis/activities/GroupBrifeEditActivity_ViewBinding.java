/*
 * Binds GroupBrifeEditActivity's views. The constructor finds the brief EditText and the confirm
 * TextView under the source view and assigns them to the activity. It also sends clicks on the
 * confirm view and the back view to the activity's onClick through debouncing listeners. unbind
 * clears the fields, removes both listeners and can be called only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class GroupBrifeEditActivity_ViewBinding implements Unbinder {
  private GroupBrifeEditActivity target;

  private View okView;

  /**
   * The back view has no field on the activity, so this reference is the only way for unbind to
   * reach its listener.
   */
  private View backView;

  public GroupBrifeEditActivity_ViewBinding(GroupBrifeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBrifeEditActivity_ViewBinding(final GroupBrifeEditActivity target, View source) {
    this.target = target;

    View view;
    target.edit_brife = Utils.findRequiredViewAsType(source, R.id.edit_brife, "field 'edit_brife'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up only to attach a listener, because the activity's onClick handles the
    // pre_v_back id.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBrifeEditActivity target = this.target;
    // Calling unbind twice throws here rather than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_brife = null;
    target.ok = null;

    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
