/*
 * Binds BlackFriendActivity's list_friend RecyclerView and isNotBlackFriend TextView by id,
 * throwing if either is missing or of another type. unbind throws if it has already run, otherwise
 * it nulls both fields. This binding sets no click listeners; the activity handles item clicks
 * through its adapter's listeners.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class BlackFriendActivity_ViewBinding implements Unbinder {
  private BlackFriendActivity target;

  public BlackFriendActivity_ViewBinding(BlackFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackFriendActivity_ViewBinding(BlackFriendActivity target, View source) {
    this.target = target;

    target.list_friend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'list_friend'", RecyclerView.class);
    target.isNotBlackFriend = Utils.findRequiredViewAsType(source, R.id.is_not_black_friend, "field 'isNotBlackFriend'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_friend = null;
    target.isNotBlackFriend = null;
  }
}
