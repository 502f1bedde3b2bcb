/*
 * Holds a transfer confirmation row: the shared chat frame from ChatBaseViewHolder, then the card
 * container, amount and bottom text bound by ButterKnife.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Transfer confirmation row (type 20): the received amount on a card.
 */
public class TransferConfirmViewHolder extends ChatBaseViewHolder {

    public RelativeLayout chatMsg20Container;
    public TextView chatMsg20Amount;
    public TextView chatMsg20Bottom;

    public TransferConfirmViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
