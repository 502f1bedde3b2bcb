package com.pelvavik.im.teacha.uis.presenters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for message and contact lists.
 */
public class MsgLinearLayoutManager extends LinearLayoutManager {

    public MsgLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
