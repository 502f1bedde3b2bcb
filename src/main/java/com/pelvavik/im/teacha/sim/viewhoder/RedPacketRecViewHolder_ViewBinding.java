/*
 * Binds the red-packet receipt row's bubble, multi-select box, icon and text onto a
 * RedPacketRecViewHolder. That holder does not extend the shared chat frame. unbind clears all
 * four.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class RedPacketRecViewHolder_ViewBinding implements Unbinder {
  private RedPacketRecViewHolder target;

  public RedPacketRecViewHolder_ViewBinding(RedPacketRecViewHolder target, View source) {
    this.target = target;

    // The shared bubble id must resolve to a FrameLayout here. A missing id or a view of another
    // type throws IllegalStateException naming the field.
    target.msgSkin_layout = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_skin, "field 'msgSkin_layout'", FrameLayout.class);
    target.multiCheck = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_multi_check, "field 'multiCheck'", CheckBox.class);
    target.simMsg19Icon = Utils.findRequiredViewAsType(source, R.id.sim_msg_19_icon, "field 'simMsg19Icon'", ImageView.class);
    target.simMsg19Content = Utils.findRequiredViewAsType(source, R.id.sim_msg_19_content, "field 'simMsg19Content'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketRecViewHolder target = this.target;
    // Refuses a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgSkin_layout = null;
    target.multiCheck = null;
    target.simMsg19Icon = null;
    target.simMsg19Content = null;
  }
}
