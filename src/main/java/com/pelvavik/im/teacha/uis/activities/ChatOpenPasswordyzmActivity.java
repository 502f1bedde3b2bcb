/*
 * Checks the typed code against the "code" extra on the device alone, with no request made here.
 * On a match it starts the set screen and closes itself, and on a mismatch it only shows a toast.
 * The "phone" extra is used only in the prompt text.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Second step of resetting a chat's open password: the user types the verification code sent to
 * the phone; the code the server issued opens ChatOpenPasswordSetActivity in reset mode (type 1).
 */
public class ChatOpenPasswordyzmActivity extends BaseSwipeBackActivity {
    private String destid;
    /**
     * Expected value supplied by start; if the extra is null, every non-empty entry fails, because
     * TextUtils.equals returns false against null.
     */
    private String code;
    private EditText etCode;

    public static void start(Activity context, String destid, String code, String phone) {
        Intent intent = new Intent(context, ChatOpenPasswordyzmActivity.class);
        intent.putExtra("destid", destid);
        intent.putExtra("code", code);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_open_password_yzm;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_reset_chat_password);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        destid = getIntent().getStringExtra("destid");
        code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.tv_phone)).setText(getString(R.string.extra_code_sent, getIntent().getStringExtra("phone")));
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.tv_next:
                // Trimmed, so leading or trailing spaces do not cause a mismatch.
                String typed = etCode.getText().toString().trim();
                // Empty input fails before any comparison; otherwise the match must be exact,
                // character for character.
                if (TextUtils.isEmpty(typed) || !TextUtils.equals(typed, code)) {
                    showToast(getString(R.string.extra_code_wrong));
                    return;
                }
                ChatOpenPasswordSetActivity.start(this, destid, 1);
                // Finishing removes this step from the back stack, so pressing back on the set
                // screen skips it.
                finish();
                break;
        }
    }
}
