/*
 * Holds a chat row's views in two groups: a container with an image, thumbnail, title, description
 * and name, and a photo container with its own image, thumbnail and name. ButterKnife fills all
 * ten fields in the constructor.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AppShareViewHolder extends ChatBaseViewHolder {

    public RelativeLayout simChatMsg203Container;
    public ImageView chatMsg203Img;
    public ImageView chatMsg203Thumb;
    public TextView chatMsg203Title;
    public TextView chatMsg203Desc;
    public TextView chatMsg203Name;
    public RelativeLayout simChatMsg203PhotoContainer;
    public ImageView simMsg203Img;
    public ImageView chatMsg203Thumb2;
    public TextView chatMsg203Name2;


    public AppShareViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
