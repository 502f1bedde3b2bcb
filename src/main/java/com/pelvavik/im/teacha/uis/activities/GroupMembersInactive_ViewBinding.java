/*
 * Binds the three row layouts of GroupMembersInactive to its RelativeLayout fields. Clicks on
 * those rows and on the back button go to the activity's onClick. Each row view is found once,
 * cast into its field and given a debounced listener. unbind clears the fields and listeners and
 * may run only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class GroupMembersInactive_ViewBinding implements Unbinder {
  private GroupMembersInactive target;

  private View viewRlInactive1;
  private View viewRlInactive2;
  private View viewRlInactive3;
  private View viewPreVBack;

  public GroupMembersInactive_ViewBinding(GroupMembersInactive target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMembersInactive_ViewBinding(final GroupMembersInactive target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView throws if the view is not a
    // RelativeLayout, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.rl_inactive_1, "field 'rl_inactive_1' and method 'onClick'");
    target.rl_inactive_1 = Utils.castView(view, R.id.rl_inactive_1, "field 'rl_inactive_1'", RelativeLayout.class);
    // Kept apart from the activity field so unbind can still reach the view after that field is
    // nulled.
    viewRlInactive1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inactive_2, "field 'rl_inactive_2' and method 'onClick'");
    target.rl_inactive_2 = Utils.castView(view, R.id.rl_inactive_2, "field 'rl_inactive_2'", RelativeLayout.class);
    viewRlInactive2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inactive_3, "field 'rl_inactive_3' and method 'onClick'");
    target.rl_inactive_3 = Utils.castView(view, R.id.rl_inactive_3, "field 'rl_inactive_3'", RelativeLayout.class);
    viewRlInactive3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no activity field, so it only gets a listener.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    viewPreVBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupMembersInactive target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_inactive_1 = null;
    target.rl_inactive_2 = null;
    target.rl_inactive_3 = null;

    // Removing the listeners ends their hold on the activity, because each one captures the
    // target.
    viewRlInactive1.setOnClickListener(null);
    viewRlInactive1 = null;
    viewRlInactive2.setOnClickListener(null);
    viewRlInactive2 = null;
    viewRlInactive3.setOnClickListener(null);
    viewRlInactive3 = null;
    viewPreVBack.setOnClickListener(null);
    viewPreVBack = null;
  }
}
