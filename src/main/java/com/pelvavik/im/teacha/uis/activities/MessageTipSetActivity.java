/*
 * Shows one switch bound to the new-message notice preference: it starts from the stored value and
 * writes the new value back on each change. The back button closes the screen.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.constant.Constant;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Message notification setting: whether new messages are notified, kept in the shared preferences
 * under Constant.NEW_NOTIFICTION (Constant.NEW_NOTIFICTION_A "1" when on, "0" when off; on until
 * first set).
 */
public class MessageTipSetActivity extends BaseSwipeBackActivity {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, MessageTipSetActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_switch;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_msg_tip);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.extra_hint)).setText(R.string.extra_new_msg_notice_hint);
        Switch notice = (Switch) findViewById(R.id.extra_switch);
        notice.setText(R.string.extra_new_msg_notice);
        // Any stored value other than NEW_NOTIFICTION_A, not only "0", shows the switch off; with
        // nothing stored the default passed here turns it on.
        notice.setChecked(Constant.NEW_NOTIFICTION_A.equals(
                SharedPreferencesUtils.getParam(this, Constant.NEW_NOTIFICTION, Constant.NEW_NOTIFICTION_A)));
        // The listener is attached after setChecked, so setting the start state does not write the
        // preference back.
        notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is written at once on each toggle; there is no separate save step, and
                // leaving the screen keeps it.
                SharedPreferencesUtils.setParam(MessageTipSetActivity.this, Constant.NEW_NOTIFICTION,
                        isChecked ? Constant.NEW_NOTIFICTION_A : "0");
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
