/*
 * Binds the location row's container, address text and image onto a LocationViewHolder. unbind
 * clears them.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class LocationViewHolder_ViewBinding implements Unbinder {
  private LocationViewHolder target;

  public LocationViewHolder_ViewBinding(LocationViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout with the named type, or binding throws
    // IllegalStateException naming the field.
    target.simChatMsg29Container = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_29_container, "field 'simChatMsg29Container'", LinearLayout.class);
    target.chatMsg29Address = Utils.findRequiredViewAsType(source, R.id.chat_msg_29_address, "field 'chatMsg29Address'", TextView.class);
    target.chatMsg29Img = Utils.findRequiredViewAsType(source, R.id.chat_msg_29_img, "field 'chatMsg29Img'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationViewHolder target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simChatMsg29Container = null;
    target.chatMsg29Address = null;
    target.chatMsg29Img = null;
  }
}
