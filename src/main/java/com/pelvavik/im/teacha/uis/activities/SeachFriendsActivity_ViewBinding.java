/*
 * Assigns SeachFriendsActivity's search field, results list, clean button, root layout, no-result
 * text and no-result panel from the layout, and routes clean-button taps to the activity's
 * no-argument onClick(). The activity's onCreate calls ButterKnife.bind, which builds this binding
 * against the window's decor view. unbind nulls those six fields, detaches the listener and throws
 * if called a second time.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SeachFriendsActivity_ViewBinding implements Unbinder {
  private SeachFriendsActivity target;

  private View view7f090259;

  @UiThread
  public SeachFriendsActivity_ViewBinding(SeachFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachFriendsActivity_ViewBinding(final SeachFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.friendsList = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'friendsList'", RecyclerView.class);
    // The clean button is the only click target; its uncast view is kept in view7f090259 so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.txt_clean, "field 'txt_clean' and method 'onClick'");
    target.txt_clean = Utils.castView(view, R.id.txt_clean, "field 'txt_clean'", TextView.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since only this one view is wired to onClick().
        target.onClick();
      }
    });
    target.activitySeachFriends = Utils.findRequiredViewAsType(source, R.id.activity_seach_friends, "field 'activitySeachFriends'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.relativeNoresult = Utils.findRequiredViewAsType(source, R.id.relative_noresult, "field 'relativeNoresult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeachFriendsActivity target = this.target;
    // target is nulled on the first call, so a repeat call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.friendsList = null;
    target.txt_clean = null;
    target.activitySeachFriends = null;
    target.tvContent = null;
    target.relativeNoresult = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
  }
}
