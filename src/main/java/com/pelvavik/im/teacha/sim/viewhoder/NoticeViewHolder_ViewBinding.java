/*
 * Binds the notice row's bubble, multi-select box and text onto a NoticeViewHolder. unbind clears
 * them.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class NoticeViewHolder_ViewBinding implements Unbinder {
  private NoticeViewHolder target;

  public NoticeViewHolder_ViewBinding(NoticeViewHolder target, View source) {
    this.target = target;

    // Reuses the shared sim_chat_msg_skin and sim_chat_msg_multi_check ids, but here the bubble
    // must be a FrameLayout, not any View, or binding throws.
    target.msgSkin_layout = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_skin, "field 'msgSkin_layout'", FrameLayout.class);
    target.multiCheck = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_multi_check, "field 'multiCheck'", CheckBox.class);
    target.simMsgNoticeContent = Utils.findRequiredViewAsType(source, R.id.sim_msg_notice_content, "field 'simMsgNoticeContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgSkin_layout = null;
    target.multiCheck = null;
    target.simMsgNoticeContent = null;
  }
}
