/*
 * Runs a two-step entry: the first input of LENGTH characters is held, and the second must match
 * it before anything is sent. firstPassword doubles as the step marker, and a mismatch returns to
 * step one. After a match, the MD5 hash is sent with the validate code. On success the same hash
 * is saved into the stored local user, and RESULT_OK goes back to the caller.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.data.safe.MD5;
import com.yuyh.library.view.text.PasswordEditText;

/**
 * Sets the six-digit pay password: typed once, then again to confirm; the server stores it with the
 * validate code given as "validateNum".
 */
public class SetPayPasswordActivity extends BaseSwipeBackActivity {
    private static final int LENGTH = 6;

    /**
     * These three views are not assigned in this class, so they must already be bound when
     * initViews and onClick run.
     */
    TextView hintContent;
    PasswordEditText passwordEditText;
    Button nextFinish;

    /**
     * null while the first entry is awaited; it holds the first entry while the confirmation is
     * awaited.
     */
    private String firstPassword;

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_pay_password);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hintContent.setText(R.string.act2_pay_password_enter);
        nextFinish.setText(R.string.act2_next);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.next_finish) {
            return;
        }
        String password = passwordEditText.getText().toString();
        // Input of any other length, say 5 or 7 characters, is refused and the current step stays
        // as it is.
        if (password.length() != LENGTH) {
            showToast(getString(R.string.act2_pay_password_six));
            return;
        }
        // First step: keep the entry, clear the field, and switch the hint and button to the
        // confirm step.
        if (firstPassword == null) {
            firstPassword = password;
            passwordEditText.setText("");
            hintContent.setText(R.string.act2_pay_password_again);
            nextFinish.setText(R.string.act2_done);
            return;
        }
        // On a mismatch, all three pieces of state go back to the first step, so the user types
        // both entries again.
        if (!firstPassword.equals(password)) {
            firstPassword = null;
            passwordEditText.setText("");
            hintContent.setText(R.string.act2_pay_password_enter);
            nextFinish.setText(R.string.act2_next);
            showToast(getString(R.string.act2_pay_password_differ));
            return;
        }
        // A missing extra is sent as "" rather than null.
        String code = getIntent().getStringExtra("validateNum");
        // The hash is final because the callback below stores this same value in the local user
        // after the server accepts it.
        final String payPwd = MD5.MD532(password);
        PGService.getInstance().setPayPwd(payPwd, ToolsUtils.getMyUserId(), code == null ? "" : code)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        // the local user copy keeps the pay password the payments send (payInfo)
                        UserEntivity user = ToolsUtils.getUser();
                        user.setPayInfo(payPwd);
                        user.save();
                        showToast(getString(R.string.act2_pay_password_set));
                        // The error path sets no result, so the caller only sees RESULT_OK after a
                        // successful save.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
