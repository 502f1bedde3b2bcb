/*
 * Fills the three public view fields of an AVCallViewHolder from the row's layout when
 * constructed, and sets them back to null in unbind.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class AVCallViewHolder_ViewBinding implements Unbinder {
  private AVCallViewHolder target;

  public AVCallViewHolder_ViewBinding(AVCallViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, so the layout must hold all three views.
    target.simChatMsg172Icon_l = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_172_icon_l, "field 'simChatMsg172Icon_l'", ImageView.class);
    target.simChatMsg172Icon_r = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_172_icon_r, "field 'simChatMsg172Icon_r'", ImageView.class);
    target.simChatMsg172Text = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_172_text, "field 'simChatMsg172Text'", TextView.class);
  }

  @Override
  public void unbind() {
    AVCallViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simChatMsg172Icon_l = null;
    target.simChatMsg172Icon_r = null;
    target.simChatMsg172Text = null;
  }
}
