package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Split-bill (AA) request row (type 40): its note on a card the user taps to pay.
 */
public class TransferAAViewHolder extends ChatBaseViewHolder {

    public RelativeLayout chatMsg40Container;
    public TextView chatMsg40Text;
    public TextView simChatMsg40Bottom;

    public TransferAAViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
