/*
 * Holds a notice row without the shared chat frame: only the bubble, the multi-select box and the
 * text, all filled by ButterKnife.bind in the constructor.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Notice row: a centred line of text.
 */
public class NoticeViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout msgSkin_layout;
    public CheckBox multiCheck;
    public TextView simMsgNoticeContent;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
