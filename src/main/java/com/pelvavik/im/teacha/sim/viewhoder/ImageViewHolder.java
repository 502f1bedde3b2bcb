package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

/**
 * Image message row (type 3): the image and the send / receive progress bars.
 */
public class ImageViewHolder extends ChatBaseViewHolder {

    public ImageView simMsg3ImgView;
    public ProgressBar progressSend;
    public ProgressBar progressRec;

    public ImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
