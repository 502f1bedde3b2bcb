package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;

import com.pelvavik.im.teacha.uis.beans.TimeoutRecoveryBean;

import java.util.List;

/**
 * The auto-reply delays, listed as the auto-reply texts are.
 */
public class TimeoutRecoveryAdapter extends TimeoutSettingAdapter {

    public TimeoutRecoveryAdapter(Context context, List<TimeoutRecoveryBean> list) {
        super(context, list);
    }
}
