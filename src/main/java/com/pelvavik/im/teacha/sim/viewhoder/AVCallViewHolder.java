/*
 * Holds the two icons and one text view of a chat row, which ButterKnife fills in when the holder
 * is constructed.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Description：音视频通话
 */
public class AVCallViewHolder extends ChatBaseViewHolder {

    public ImageView simChatMsg172Icon_l;
    public ImageView simChatMsg172Icon_r;
    public TextView simChatMsg172Text;


    public AVCallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
