package com.pelvavik.im.teacha.sim.viewhoder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Withdraw notice row (type 32): who withdrew a message, and for an own text a re-edit button.
 */
public class MsgWithdrawViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout simMsg32Container;
    public TextView simMsg32Nick;
    public TextView simMsg32Tip;
    public TextView simMsg32TipButton;

    public MsgWithdrawViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
