/*
 * Binds the four withdraw-row views onto a MsgWithdrawViewHolder. That holder extends plain
 * RecyclerView.ViewHolder, so no time stamp, avatar or bubble views are involved. unbind clears
 * all four.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class MsgWithdrawViewHolder_ViewBinding implements Unbinder {
  private MsgWithdrawViewHolder target;

  public MsgWithdrawViewHolder_ViewBinding(MsgWithdrawViewHolder target, View source) {
    this.target = target;

    // The layout must hold all four ids with matching types. A missing one throws
    // IllegalStateException naming the field.
    target.simMsg32Container = Utils.findRequiredViewAsType(source, R.id.sim_msg_32_container, "field 'simMsg32Container'", LinearLayout.class);
    target.simMsg32Nick = Utils.findRequiredViewAsType(source, R.id.sim_msg_32_nick, "field 'simMsg32Nick'", TextView.class);
    target.simMsg32Tip = Utils.findRequiredViewAsType(source, R.id.sim_msg_32_tip, "field 'simMsg32Tip'", TextView.class);
    target.simMsg32TipButton = Utils.findRequiredViewAsType(source, R.id.sim_msg_32_tip_button, "field 'simMsg32TipButton'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgWithdrawViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simMsg32Container = null;
    target.simMsg32Nick = null;
    target.simMsg32Tip = null;
    target.simMsg32TipButton = null;
  }
}
