/*
 * Shows an about page whose title names the app and whose body shows the app name followed by the
 * installed version name.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * About page: the app's name and installed version.
 */
public class AboutUsActivity extends BaseSwipeBackActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.label_about_us, getString(R.string.app_name));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.pre_tv_title)).setText(getTitleText());
        // Routes the back view to this activity's own onClick.
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        // Starts empty so a failed lookup still shows the app name followed by a space.
        String version = "";
        try {
            // Looks up this app's own package; any exception is only printed and the empty version
            // is kept.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + (version == null ? "" : version));
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; other clicks do nothing.
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
