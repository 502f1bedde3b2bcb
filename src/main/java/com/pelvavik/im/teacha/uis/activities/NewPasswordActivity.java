/*
 * Resets either the login password or the pay password after the user proves ownership with a code
 * sent to their phone. The type extra read for the title picks the mode: when it equals the
 * localized set-pay-password text, isPay is true and commit calls setPayPwd with an MD5 hash;
 * otherwise it calls findPwd with the area code joined to the number. Both paths check input
 * locally before any request. On success they update the locally saved user, and then done closes
 * the screen. Failures hide the progress and show an error message.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UpdateProfileEntivity;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.data.safe.MD5;

/**
 * Sets a new password with a validate code sent to the phone. The "type" extra is the localized
 * R.string.alter_psd (login password, findPwd) or R.string.set_pay_psd (pay password, setPayPwd).
 */
public class NewPasswordActivity extends BaseSwipeBackActivity {
    EditText prefix;
    EditText phone;
    EditText code;
    EditText password;
    TextView getCode;

    private String type;
    private boolean isPay;

    @Override
    protected String getTitleText() {
        // type is kept because initViews compares it; if it is still null there, isPay is false
        // and the login-password mode is used.
        type = getIntent().getStringExtra("type");
        return type;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The comparison is against the localized text, so a caller must pass exactly
        // getString(R.string.set_pay_psd) to get pay mode.
        isPay = getString(R.string.set_pay_psd).equals(type);
        ((TextView) findViewById(R.id.pre_tv_title)).setText(type);
        prefix = (EditText) findViewById(R.id.new_pwd_prefix);
        phone = (EditText) findViewById(R.id.new_pwd_phone);
        code = (EditText) findViewById(R.id.new_pwd_code);
        password = (EditText) findViewById(R.id.new_pwd_pwd);
        getCode = (TextView) findViewById(R.id.get_sign);
        getCode.setOnClickListener(this);
        findViewById(R.id.new_pwd_commit).setOnClickListener(this);
        findViewById(R.id.pre_v_back).setOnClickListener(this);

        // Prefills the phone fields from the saved user; a null prefix leaves the prefix field as
        // the layout set it.
        UserEntivity user = ToolsUtils.getUser();
        if (user != null) {
            if (user.getMobilePrefix() != null) {
                prefix.setText(user.getMobilePrefix());
            }
            phone.setText(user.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_sign:
                String mobile = phone.getText().toString().trim();
                // Only an empty number is rejected here; its format is left to the server.
                if (mobile.length() == 0) {
                    showToast(getString(R.string.please_import_correct_phone));
                    return;
                }
                // The code is requested for the prefix followed by the number, the same joined
                // form that findPwd later sends.
                RegisterActivity.sendCode(this, getCode, prefix.getText().toString().trim() + mobile);
                break;
            case R.id.new_pwd_commit:
                commit();
                break;
            case R.id.pre_v_back:
                finish();
                break;
        }
    }

    private void commit() {
        final String mobile = phone.getText().toString().trim();
        String validateNum = code.getText().toString().trim();
        final String pwd = password.getText().toString().trim();
        // Checks run in the order phone, code, password, so only the first missing field is
        // reported.
        if (mobile.length() == 0) {
            showToast(getString(R.string.please_import_correct_phone));
            return;
        } else if (validateNum.length() == 0) {
            showToast(getString(R.string.please_import_auth_code));
            return;
        } else if (pwd.length() == 0) {
            showToast(getString(R.string.please_import_psd));
            return;
        }
        // Progress opens before the mode-specific checks, so each of their early returns must hide
        // it again.
        showProgress("");
        if (isPay) {
            // matches needs the whole string to be six digits: "123456" passes, while "12345" and
            // "12345a" fail.
            if (!pwd.matches("\\d{6}")) {
                hideProgress();
                showToast(getString(R.string.act2_pay_password_six));
                return;
            }
            // Only the MD5 hash of the pay password leaves the device, and onNext stores the same
            // hash locally.
            PGService.getInstance().setPayPwd(MD5.MD532(pwd), ToolsUtils.getMyUserId(), validateNum)
                    .subscribe(new AbsAPICallback<ValidateEntivity>() {
                        @Override
                        public void onNext(ValidateEntivity validateEntivity) {
                            // the local user copy keeps the pay password the payments send (payInfo)
                            UserEntivity user = ToolsUtils.getUser();
                            user.setPayInfo(MD5.MD532(pwd));
                            user.save();
                            done();
                        }

                        @Override
                        protected void onResultError(ApiException ex) {
                            hideProgress();
                            showError(ex);
                        }
                    });
        } else {
            // Login passwords must be 6 to 15 characters after trimming; a 16-character one is
            // rejected before any request.
            if (pwd.length() < 6) {
                hideProgress();
                showToast(getString(R.string.password_least_six));
                return;
            } else if (pwd.length() > 15) {
                hideProgress();
                showToast(getString(R.string.password_out_15));
                return;
            }
            final String areaCode = prefix.getText().toString().trim();
            // The phone goes as area code plus number with no separator, e.g. "44" and "7000"
            // become "447000".
            PGService.getInstance().findPwd(areaCode + mobile, pwd, validateNum)
                    .subscribe(new AbsAPICallback<UpdateProfileEntivity>() {
                        @Override
                        public void onNext(UpdateProfileEntivity entivity) {
                            // The saved user logs in with the stored password on the next start.
                            UserEntivity user = ToolsUtils.getUser();
                            // The saved password is replaced only when the reset was for the saved
                            // account: the same number, and a saved prefix that is null or equal
                            // to the one entered.
                            if (user != null && mobile.equals(user.getMobile())
                                    && (user.getMobilePrefix() == null || user.getMobilePrefix().equals(areaCode))) {
                                user.setPassword(pwd);
                                user.save();
                            }
                            done();
                        }

                        @Override
                        protected void onResultError(ApiException ex) {
                            hideProgress();
                            showError(ex);
                        }
                    });
        }
    }

    /**
     * Shared success ending for both modes: hides progress, confirms, and closes the screen.
     */
    private void done() {
        hideProgress();
        showToast(getString(R.string.act1_saved));
        finish();
    }

    /**
     * The network-error text is passed to ToolsUtils.errorInfo as the fallback message.
     */
    private void showError(ApiException ex) {
        showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
    }
}
