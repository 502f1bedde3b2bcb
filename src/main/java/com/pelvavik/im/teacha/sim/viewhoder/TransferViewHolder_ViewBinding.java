/*
 * Binds the transfer card's container, amount, note and bottom text onto a TransferViewHolder.
 * unbind releases all four so the holder no longer points at them.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class TransferViewHolder_ViewBinding implements Unbinder {
  private TransferViewHolder target;

  public TransferViewHolder_ViewBinding(TransferViewHolder target, View source) {
    this.target = target;

    // The layout must contain all four ids with these types. A missing or mistyped view throws
    // IllegalStateException naming the field.
    target.chatMsg18Container = Utils.findRequiredViewAsType(source, R.id.chat_msg_18_container, "field 'chatMsg18Container'", RelativeLayout.class);
    target.chatMsg18Amount = Utils.findRequiredViewAsType(source, R.id.chat_msg_18_amount, "field 'chatMsg18Amount'", TextView.class);
    target.chatMsg18Text = Utils.findRequiredViewAsType(source, R.id.chat_msg_18_text, "field 'chatMsg18Text'", TextView.class);
    target.chatMsg18Bottom = Utils.findRequiredViewAsType(source, R.id.chat_msg_18_bottom, "field 'chatMsg18Bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMsg18Container = null;
    target.chatMsg18Amount = null;
    target.chatMsg18Text = null;
    target.chatMsg18Bottom = null;
  }
}
