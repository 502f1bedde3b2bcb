package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Transfer row (type 18): amount, note and the card the user taps to view the transfer.
 */
public class TransferViewHolder extends ChatBaseViewHolder {

    public RelativeLayout chatMsg18Container;
    public TextView chatMsg18Amount;
    public TextView chatMsg18Text;
    public TextView chatMsg18Bottom;

    public TransferViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
