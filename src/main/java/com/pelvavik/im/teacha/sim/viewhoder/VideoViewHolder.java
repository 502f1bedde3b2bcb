package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Video row (type 30): preview picture, length and the send / receive progress bars.
 */
public class VideoViewHolder extends ChatBaseViewHolder {

    public ImageView msg30Img;
    public TextView simMsg30Time;
    public ProgressBar msg30ProgressSend;
    public ProgressBar msg30ProgressReceive;

    public VideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
