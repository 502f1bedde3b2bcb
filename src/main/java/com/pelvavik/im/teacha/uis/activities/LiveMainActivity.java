/*
 * Hosts MainTwoFragment in its own swipe-back screen, titled as the live tab, with a back button
 * that closes it.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.fragments.MainTwoFragment;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * The live list (MainTwoFragment) as a screen of its own.
 */
public class LiveMainActivity extends BaseSwipeBackActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveMainActivity.class));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_tab_live);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start keeps a second copy from stacking in live_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.live_content, new MainTwoFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
