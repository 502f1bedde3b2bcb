/*
 * Binds the split-bill card's container and two text views onto a TransferAAViewHolder. unbind
 * clears them.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class TransferAAViewHolder_ViewBinding implements Unbinder {
  private TransferAAViewHolder target;

  public TransferAAViewHolder_ViewBinding(TransferAAViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field, so the
    // row layout must keep all three.
    target.chatMsg40Container = Utils.findRequiredViewAsType(source, R.id.chat_msg_40_container, "field 'chatMsg40Container'", RelativeLayout.class);
    target.chatMsg40Text = Utils.findRequiredViewAsType(source, R.id.chat_msg_40_text, "field 'chatMsg40Text'", TextView.class);
    target.simChatMsg40Bottom = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_40_bottom, "field 'simChatMsg40Bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferAAViewHolder target = this.target;
    // Unbind runs once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMsg40Container = null;
    target.chatMsg40Text = null;
    target.simChatMsg40Bottom = null;
  }
}
