/*
 * Binds the red packet card's container, skin image and three text views onto a
 * RedPacketViewHolder. The shared frame views come from ChatBaseViewHolder, not from here. unbind
 * releases all five.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class RedPacketViewHolder_ViewBinding implements Unbinder {
  private RedPacketViewHolder target;

  public RedPacketViewHolder_ViewBinding(RedPacketViewHolder target, View source) {
    this.target = target;

    // All five ids must be in the layout with these types, or binding throws IllegalStateException
    // naming the field. Adding a field to the holder means adding its lookup here and its clearing
    // in unbind.
    target.chatMsg17Container = Utils.findRequiredViewAsType(source, R.id.chat_msg_17_container, "field 'chatMsg17Container'", RelativeLayout.class);
    target.chatMsg17PacketSkin = Utils.findRequiredViewAsType(source, R.id.chat_msg_17_packet_skin, "field 'chatMsg17PacketSkin'", ImageView.class);
    target.chatMsg17Text = Utils.findRequiredViewAsType(source, R.id.chat_msg_17_text, "field 'chatMsg17Text'", TextView.class);
    target.chatMsg17Detail = Utils.findRequiredViewAsType(source, R.id.chat_msg_17_detail, "field 'chatMsg17Detail'", TextView.class);
    target.chatMsg17Bottom = Utils.findRequiredViewAsType(source, R.id.chat_msg_17_bottom, "field 'chatMsg17Bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMsg17Container = null;
    target.chatMsg17PacketSkin = null;
    target.chatMsg17Text = null;
    target.chatMsg17Detail = null;
    target.chatMsg17Bottom = null;
  }
}
