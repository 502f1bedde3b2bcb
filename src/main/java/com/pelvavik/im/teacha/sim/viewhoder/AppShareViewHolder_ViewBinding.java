/*
 * Binds the ten view fields of an AppShareViewHolder by resource id when constructed, and sets
 * each back to null in unbind. The constructor and unbind must cover the same fields, or a view
 * stays referenced after unbinding.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class AppShareViewHolder_ViewBinding implements Unbinder {
  private AppShareViewHolder target;

  /**
   * Throws on the first id that is missing from source or has the wrong class, so the layout must
   * contain both containers and every view inside them.
   */
  public AppShareViewHolder_ViewBinding(AppShareViewHolder target, View source) {
    this.target = target;

    // Ids here mix three prefixes (sim_chat_msg_203, chat_msg_203 and sim_msg_203), so each must
    // be copied exactly from the layout rather than inferred from the field name.
    target.simChatMsg203Container = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_203_container, "field 'simChatMsg203Container'", RelativeLayout.class);
    target.chatMsg203Img = Utils.findRequiredViewAsType(source, R.id.chat_msg_203_img, "field 'chatMsg203Img'", ImageView.class);
    target.chatMsg203Thumb = Utils.findRequiredViewAsType(source, R.id.chat_msg_203_thumb, "field 'chatMsg203Thumb'", ImageView.class);
    target.chatMsg203Title = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_203_title, "field 'chatMsg203Title'", TextView.class);
    target.chatMsg203Desc = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_203_desc, "field 'chatMsg203Desc'", TextView.class);
    target.chatMsg203Name = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_203_name, "field 'chatMsg203Name'", TextView.class);
    // The second group begins here: the photo container, its image, a second thumbnail and a
    // second name.
    target.simChatMsg203PhotoContainer = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_203_photo_container, "field 'simChatMsg203PhotoContainer'", RelativeLayout.class);
    target.simMsg203Img = Utils.findRequiredViewAsType(source, R.id.sim_msg_203_img, "field 'simMsg203Img'", ImageView.class);
    target.chatMsg203Thumb2 = Utils.findRequiredViewAsType(source, R.id.chat_msg_203_thumb2, "field 'chatMsg203Thumb2'", ImageView.class);
    target.chatMsg203Name2 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_203_name2, "field 'chatMsg203Name2'", TextView.class);
  }

  @Override
  public void unbind() {
    AppShareViewHolder target = this.target;
    // A repeated call throws instead of passing unnoticed, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the ten fields in the same order the constructor assigned them.
    target.simChatMsg203Container = null;
    target.chatMsg203Img = null;
    target.chatMsg203Thumb = null;
    target.chatMsg203Title = null;
    target.chatMsg203Desc = null;
    target.chatMsg203Name = null;
    target.simChatMsg203PhotoContainer = null;
    target.simMsg203Img = null;
    target.chatMsg203Thumb2 = null;
    target.chatMsg203Name2 = null;
  }
}
