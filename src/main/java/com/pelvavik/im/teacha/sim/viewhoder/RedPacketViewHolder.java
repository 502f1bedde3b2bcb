package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Red packet row (type 17): the packet card with its greeting, state and kind.
 */
public class RedPacketViewHolder extends ChatBaseViewHolder {

    public RelativeLayout chatMsg17Container;
    public ImageView chatMsg17PacketSkin;
    public TextView chatMsg17Text;
    public TextView chatMsg17Detail;
    public TextView chatMsg17Bottom;

    public RedPacketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
