package com.pelvavik.im.teacha.sim.viewhoder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Red packet receipt row (types 19 and 206): a centred note that a packet was opened.
 */
public class RedPacketRecViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout msgSkin_layout;
    public CheckBox multiCheck;
    public ImageView simMsg19Icon;
    public TextView simMsg19Content;

    public RedPacketRecViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
