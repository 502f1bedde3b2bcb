/*
 * Binds the contact card's container, head image and nickname views onto a PersonCardViewHolder.
 * unbind clears them.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class PersonCardViewHolder_ViewBinding implements Unbinder {
  private PersonCardViewHolder target;

  public PersonCardViewHolder_ViewBinding(PersonCardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or the view
    // has another type.
    target.simChatMsg28Container = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_28_container, "field 'simChatMsg28Container'", LinearLayout.class);
    target.chatMsg28Img = Utils.findRequiredViewAsType(source, R.id.chat_msg_28_img, "field 'chatMsg28Img'", ImageView.class);
    target.chatMsg28Nick = Utils.findRequiredViewAsType(source, R.id.chat_msg_28_nick, "field 'chatMsg28Nick'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonCardViewHolder target = this.target;
    // Nulling target before the fields makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simChatMsg28Container = null;
    target.chatMsg28Img = null;
    target.chatMsg28Nick = null;
  }
}
