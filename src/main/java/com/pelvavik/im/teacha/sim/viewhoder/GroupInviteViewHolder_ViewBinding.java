/*
 * Binds a GroupInviteViewHolder's three views by id when ButterKnife.bind runs in the holder's
 * constructor. unbind clears them again.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class GroupInviteViewHolder_ViewBinding implements Unbinder {
  private GroupInviteViewHolder target;

  public GroupInviteViewHolder_ViewBinding(GroupInviteViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so the row layout must contain all three.
    target.simChatMsg89Container = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_89_container, "field 'simChatMsg89Container'", LinearLayout.class);
    target.chatMsg89Text = Utils.findRequiredViewAsType(source, R.id.chat_msg_89_text, "field 'chatMsg89Text'", TextView.class);
    target.chatMsg89Img = Utils.findRequiredViewAsType(source, R.id.chat_msg_89_img, "field 'chatMsg89Img'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupInviteViewHolder target = this.target;
    // A second unbind is refused, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simChatMsg89Container = null;
    target.chatMsg89Text = null;
    target.chatMsg89Img = null;
  }
}
