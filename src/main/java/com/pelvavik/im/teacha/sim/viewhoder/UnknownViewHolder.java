/*
 * Holds a fallback row with only a bubble and a default text view, bound by ButterKnife. It does
 * not carry the shared chat frame.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Row for a message kind this version cannot show.
 */
public class UnknownViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout msgSkin_layout;
    public TextView simMsgDefault;

    public UnknownViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
