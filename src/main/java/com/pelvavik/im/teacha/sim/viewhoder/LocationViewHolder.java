/*
 * Holds a location row: ChatBaseViewHolder first looks up the shared chat frame, then
 * ButterKnife.bind fills the container, address text and image.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Location row (type 29): the address and the map snapshot.
 */
public class LocationViewHolder extends ChatBaseViewHolder {

    public LinearLayout simChatMsg29Container;
    public TextView chatMsg29Address;
    public ImageView chatMsg29Img;

    public LocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
