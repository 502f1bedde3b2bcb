/*
 * Holds a contact card row: ChatBaseViewHolder's constructor looks up the shared frame first, then
 * ButterKnife.bind fills the card's container, head image and nickname.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Contact card row (type 28): the card's head image and nickname.
 */
public class PersonCardViewHolder extends ChatBaseViewHolder {

    public LinearLayout simChatMsg28Container;
    public ImageView chatMsg28Img;
    public TextView chatMsg28Nick;

    public PersonCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
