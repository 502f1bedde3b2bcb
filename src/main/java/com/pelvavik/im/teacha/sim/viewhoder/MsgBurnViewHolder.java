package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

/**
 * Burn-after-reading row (type 31): an unread / read picture the user presses to view once.
 */
public class MsgBurnViewHolder extends ChatBaseViewHolder {

    public ImageView simMsg31Img;

    public MsgBurnViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
