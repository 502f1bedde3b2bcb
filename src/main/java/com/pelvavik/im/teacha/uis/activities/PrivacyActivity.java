/*
 * Keeps three privacy switches in step with the server and with local preferences. initViews
 * restores each switch from preferences keyed by user id, and only then attaches the listener, so
 * restoring sends nothing. Every toggle sends all three current flags at once. Success stores all
 * three; failure flips the toggled switch back without triggering another request.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Privacy settings: whether adding me needs my consent, whether I can be found by phone number or by
 * QR code (sent with updatePrivateSetting and kept per user), and the blacklist.
 */
public class PrivacyActivity extends BaseSwipeBackActivity implements CompoundButton.OnCheckedChangeListener {
    Switch needAuth;
    Switch searchMobile;
    Switch searchQrcode;

    /**
     * File "myshare" with keys such as "needAuth_" plus the user id, so each account on the device
     * keeps its own settings.
     */
    private SharedPreferences prefs;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_privacy);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        findViewById(R.id.privacy_black).setOnClickListener(this);
        needAuth = (Switch) findViewById(R.id.privacy_need_auth);
        searchMobile = (Switch) findViewById(R.id.privacy_search_mobile);
        searchQrcode = (Switch) findViewById(R.id.privacy_search_qrcode);
        prefs = getSharedPreferences("myshare", 0);
        String uid = ToolsUtils.getMyUserId();
        // Settings never saved for this user default to on.
        needAuth.setChecked(prefs.getBoolean("needAuth_" + uid, true));
        searchMobile.setChecked(prefs.getBoolean("searchMobile_" + uid, true));
        searchQrcode.setChecked(prefs.getBoolean("searchQrcode_" + uid, true));
        // Listeners are attached after the initial setChecked calls; attaching them first would
        // send a request for each switch when the screen opens.
        needAuth.setOnCheckedChangeListener(this);
        searchMobile.setOnCheckedChangeListener(this);
        searchQrcode.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The full state goes on every change, with the toggled switch already showing its new
        // value. For example, needAuth on, phone search off and QR on sends "1", "1", "0", the
        // user id, "1".
        PGService.getInstance().updatePrivateSetting(flag(needAuth), "1", flag(searchMobile),
                ToolsUtils.getMyUserId(), flag(searchQrcode))
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        String uid = ToolsUtils.getMyUserId();
                        // All three values are saved, not only the toggled one, so the preferences
                        // mirror what was just sent.
                        prefs.edit().putBoolean("needAuth_" + uid, needAuth.isChecked())
                                .putBoolean("searchMobile_" + uid, searchMobile.isChecked())
                                .putBoolean("searchQrcode_" + uid, searchQrcode.isChecked()).commit();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        // Not saved on the server: the switch goes back.
                        buttonView.setOnCheckedChangeListener(null);
                        // The listener is off during this call, so the revert sends no request; it
                        // is reattached right after.
                        buttonView.setChecked(!isChecked);
                        buttonView.setOnCheckedChangeListener(PrivacyActivity.this);
                        showToast(getString(R.string.net_visit_exception));
                    }
                });
    }

    /**
     * Flags go to the server as "1" for checked and "0" otherwise.
     */
    private static String flag(Switch s) {
        return s.isChecked() ? "1" : "0";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.privacy_black:
                startActivity(BlackFriendActivity.class);
                break;
        }
    }
}
