/*
 * Keeps one on/off flag in shared preferences. The switch on this screen writes the flag on every
 * toggle, with no confirm step. The static isQuietNow reads the flag back and combines it with the
 * current hour. The quiet window wraps past midnight, so the hour test uses OR rather than a
 * single range check.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.Calendar;

/**
 * Do-not-disturb setting: when on, no message notification is shown from 22:00 to 08:00. Kept in
 * the shared preferences under "do_not_disturb".
 */
public class SetDonotDisturbActivity extends BaseSwipeBackActivity {
    private static final String KEY = "do_not_disturb";
    /**
     * FROM_HOUR is larger than TO_HOUR because the window crosses midnight. Hours 22, 23 and 0
     * through 7 are quiet; hour 8 is not.
     */
    private static final int FROM_HOUR = 22;
    private static final int TO_HOUR = 8;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, SetDonotDisturbActivity.class));
    }

    /**
     * Whether do-not-disturb is on and the time now lies in its quiet hours.
     */
    public static boolean isQuietNow(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (Boolean) SharedPreferencesUtils.getParam(context, KEY, false) && (hour >= FROM_HOUR || hour < TO_HOUR);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_switch;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_dnd);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.extra_hint)).setText(R.string.extra_dnd_hint);
        Switch dnd = (Switch) findViewById(R.id.extra_switch);
        dnd.setText(R.string.extra_dnd);
        // The switch shows the saved state before the listener is attached, so this initial
        // setChecked does not write the value back.
        dnd.setChecked((Boolean) SharedPreferencesUtils.getParam(this, KEY, false));
        dnd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; leaving the screen needs no extra step.
                SharedPreferencesUtils.setParam(SetDonotDisturbActivity.this, KEY, isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
