/*
 * Reads the three login fields, checks that phone and password are filled and that the network is
 * up, then hands over to ToolsUtils.doLogin. The other buttons open registration, password reset
 * and the account list.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.entity.LoginAccount;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseActivity;

/**
 * Login screen: phone prefix, number and password go to ToolsUtils.doLogin, which saves the user,
 * connects the IM socket and opens the main screen, or shows the server's message. The last account
 * used on this device is filled in.
 */
public class LoginActivity extends BaseActivity {

    EditText prefix;
    EditText phone;
    EditText password;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        prefix = (EditText) findViewById(R.id.login_prefix);
        phone = (EditText) findViewById(R.id.login_phone);
        password = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
        findViewById(R.id.login_accounts).setOnClickListener(this);

        // Only country code and phone come from the stored account; the password field is always
        // left for the user to type.
        LoginAccount account = SugarDBHelper.getInstance().getRecentAccount();
        if (account != null) {
            prefix.setText(account.getCountryCode());
            phone.setText(account.getAccount());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                doLogin();
                break;
            case R.id.login_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.login_forget:
                Intent intent = new Intent(this, NewPasswordActivity.class);
                // The reset screen learns its purpose from the "type" extra, carried as the
                // localized alter_psd string rather than a code.
                intent.putExtra("type", getString(R.string.alter_psd));
                startActivity(intent);
                break;
            case R.id.login_accounts:
                startActivity(AccountActivity.class);
                break;
        }
    }

    private void doLogin() {
        // All three inputs are trimmed, so a password of only spaces counts as empty and
        // surrounding spaces never reach the server.
        String code = prefix.getText().toString().trim();
        String mobile = phone.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        // The prefix is not checked, so an empty one is passed on as it is.
        if (mobile.length() == 0) {
            showToast(getString(R.string.please_import_correct_phone));
            return;
        }
        if (pwd.length() == 0) {
            showToast(getString(R.string.please_import_psd));
            return;
        }
        // With no network the method stops here without a toast of its own.
        if (!ToolsUtils.currentNetState(this)) {
            return;
        }
        ToolsUtils.doLogin(PGService.getInstance(), code, this, mobile, pwd);
    }
}
