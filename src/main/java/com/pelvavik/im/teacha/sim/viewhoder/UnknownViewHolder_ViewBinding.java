/*
 * Binds and clears the fallback row's bubble and default text on an UnknownViewHolder.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class UnknownViewHolder_ViewBinding implements Unbinder {
  private UnknownViewHolder target;

  public UnknownViewHolder_ViewBinding(UnknownViewHolder target, View source) {
    this.target = target;

    // The bubble must be a FrameLayout. A missing or mistyped view throws IllegalStateException
    // naming the field.
    target.msgSkin_layout = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_skin, "field 'msgSkin_layout'", FrameLayout.class);
    target.simMsgDefault = Utils.findRequiredViewAsType(source, R.id.sim_msg_default, "field 'simMsgDefault'", TextView.class);
  }

  @Override
  public void unbind() {
    UnknownViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgSkin_layout = null;
    target.simMsgDefault = null;
  }
}
