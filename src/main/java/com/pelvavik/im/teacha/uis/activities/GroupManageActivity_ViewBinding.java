/*
 * Connects a GroupManageActivity to its layout with ButterKnife. The constructor looks up seven
 * Switch views into the activity's fields and attaches click handlers to eight views. Each handler
 * forwards to the activity's single onClick, which tells the views apart by id. The one-argument
 * constructor uses the window's decor view as the lookup root, so it must run after the activity's
 * content view is set. unbind reverses all of this and may be called only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private GroupManageActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners later. None of them is
   * written into the activity.
   */
  private View viewPreVBack;
  private View viewAddSet;
  private View viewGroupUp;
  private View viewLinearGroupRobot;
  private View viewRlInactive;
  private View viewRlOutMembers;
  private View viewRlNotred;
  private View viewRlNogetRed;

  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not a
    // Switch. So every switch field is non-null once the constructor returns.
    target.sh_all_jy = Utils.findRequiredViewAsType(source, R.id.sh_all_jy, "field 'sh_all_jy'", Switch.class);
    target.sh_all_prot = Utils.findRequiredViewAsType(source, R.id.sh_all_prot, "field 'sh_all_prot'", Switch.class);
    target.sh_gu_name = Utils.findRequiredViewAsType(source, R.id.sh_gu_name, "field 'sh_gu_name'", Switch.class);
    target.sh_gu_yq = Utils.findRequiredViewAsType(source, R.id.sh_gu_yq, "field 'sh_gu_yq'", Switch.class);
    target.sh_gu_top = Utils.findRequiredViewAsType(source, R.id.sh_gu_top, "field 'sh_gu_top'", Switch.class);
    target.sh_laren_shenhe = Utils.findRequiredViewAsType(source, R.id.sh_laren_shenhe, "field 'sh_laren_shenhe'", Switch.class);
    target.sh_jptz = Utils.findRequiredViewAsType(source, R.id.sh_jptz, "field 'sh_jptz'", Switch.class);
    // These views take clicks only, so they are found without a cast because the activity has no
    // field for them. The description string goes into the exception message when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    viewPreVBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_set, "method 'onClick'");
    viewAddSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_up, "method 'onClick'");
    viewGroupUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_group_robot, "method 'onClick'");
    viewLinearGroupRobot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inactive, "method 'onClick'");
    viewRlInactive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out_members, "method 'onClick'");
    viewRlOutMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notred, "method 'onClick'");
    viewRlNotred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_noget_red, "method 'onClick'");
    viewRlNogetRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call hits the guard even if the steps below fail
    // partway.
    this.target = null;

    target.sh_all_jy = null;
    target.sh_all_prot = null;
    target.sh_gu_name = null;
    target.sh_gu_yq = null;
    target.sh_gu_top = null;
    target.sh_laren_shenhe = null;
    target.sh_jptz = null;

    // Setting the listener to null drops the anonymous listener, which captures the target
    // activity.
    viewPreVBack.setOnClickListener(null);
    viewPreVBack = null;
    viewAddSet.setOnClickListener(null);
    viewAddSet = null;
    viewGroupUp.setOnClickListener(null);
    viewGroupUp = null;
    viewLinearGroupRobot.setOnClickListener(null);
    viewLinearGroupRobot = null;
    viewRlInactive.setOnClickListener(null);
    viewRlInactive = null;
    viewRlOutMembers.setOnClickListener(null);
    viewRlOutMembers = null;
    viewRlNotred.setOnClickListener(null);
    viewRlNotred = null;
    viewRlNogetRed.setOnClickListener(null);
    viewRlNogetRed = null;
  }
}
