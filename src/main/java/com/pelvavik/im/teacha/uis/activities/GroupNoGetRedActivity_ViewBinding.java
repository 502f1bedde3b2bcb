/*
 * Binds the list_notred RecyclerView of GroupNoGetRedActivity from the layout and throws if the id
 * is absent or not a RecyclerView. unbind nulls that field and throws if it is called a second
 * time.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class GroupNoGetRedActivity_ViewBinding implements Unbinder {
  private GroupNoGetRedActivity target;

  public GroupNoGetRedActivity_ViewBinding(GroupNoGetRedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupNoGetRedActivity_ViewBinding(GroupNoGetRedActivity target, View source) {
    this.target = target;

    target.list_notred = Utils.findRequiredViewAsType(source, R.id.list_notred, "field 'list_notred'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupNoGetRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_notred = null;
  }
}
