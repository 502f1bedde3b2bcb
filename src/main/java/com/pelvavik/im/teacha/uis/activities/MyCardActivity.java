/*
 * Shows a swipe-to-close screen with the card layout and a fixed title, and sets up no views of
 * its own; start launches it from any activity.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class MyCardActivity extends BaseSwipeBackActivity{


    public static void start(Activity mActivity) {
        Intent i = new Intent(mActivity, MyCardActivity.class);
        mActivity.startActivity(i);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_card_my;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected String getTitleText() {
        // The title is a literal rather than a string resource, so it is not localized.
        return "卡";
    }

}
