/*
 * Holds the play checkbox, seek bar and time text of a chat row, which ButterKnife assigns from
 * the layout when the holder is built.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Description：语音类消息  ViewHolder
 */
public class AudioViewHolder extends ChatBaseViewHolder {

    public CheckBox audioPlayBtn;
    public SeekBar audioPlaySeekBar;
    public TextView audioTime;


    public AudioViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
