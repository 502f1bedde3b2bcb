package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dongtu.store.widget.DTStoreMessageView;

/**
 * Text message row (type 34): plain or face text (msgText34), a sticker (content_tv) or a store
 * image (dtImageView).
 */
public class TextViewHolder extends ChatBaseViewHolder {

    public DTStoreMessageView content_tv;
    public ImageView dtImageView;
    public TextView msgText34;

    public TextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
