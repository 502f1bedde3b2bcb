/*
 * Binds the confirmation card's container, amount and bottom text onto a
 * TransferConfirmViewHolder. unbind clears them.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class TransferConfirmViewHolder_ViewBinding implements Unbinder {
  private TransferConfirmViewHolder target;

  public TransferConfirmViewHolder_ViewBinding(TransferConfirmViewHolder target, View source) {
    this.target = target;

    // Each id must be present with the named type, or binding throws IllegalStateException naming
    // the field.
    target.chatMsg20Container = Utils.findRequiredViewAsType(source, R.id.chat_msg_20_container, "field 'chatMsg20Container'", RelativeLayout.class);
    target.chatMsg20Amount = Utils.findRequiredViewAsType(source, R.id.chat_msg_20_amount, "field 'chatMsg20Amount'", TextView.class);
    target.chatMsg20Bottom = Utils.findRequiredViewAsType(source, R.id.chat_msg_20_bottom, "field 'chatMsg20Bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferConfirmViewHolder target = this.target;
    // Nulling target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMsg20Container = null;
    target.chatMsg20Amount = null;
    target.chatMsg20Bottom = null;
  }
}
