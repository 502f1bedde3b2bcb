/*
 * Lets the signed-in user approve a PC login after scanning its code. start passes the scanned
 * uuid as an extra, and initViews stores it and wires the buttons. Confirm sends the uuid with the
 * user id and the current time in seconds. On success the screen closes with a confirmation. On
 * failure it stays open so the user can try again.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Confirms the PC login whose code ("uuid:" + uuid) was scanned: confirm sends authLogin with the
 * uuid as sn, cancel just closes.
 */
public class PCLoginApplyActivity extends BaseSwipeBackActivity {
    private String uuid;

    public static void start(Activity activity, String uuid) {
        Intent intent = new Intent(activity, PCLoginApplyActivity.class);
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_pc_login);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pc_login_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        uuid = getIntent().getStringExtra("uuid");
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        findViewById(R.id.pc_login_confirm).setOnClickListener(this);
        findViewById(R.id.pc_login_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pc_login_confirm:
                showProgress("");
                // Division binds tighter than string concatenation, so the time is sent as whole
                // seconds, e.g. 12345678 ms gives "12345".
                PGService.getInstance().authLogin("" + System.currentTimeMillis() / 1000, "", "",
                        ToolsUtils.getMyUserId(), uuid)
                        .subscribe(new AbsAPICallback<ValidateEntivity>() {
                            @Override
                            public void onNext(ValidateEntivity validateEntivity) {
                                hideProgress();
                                showToast(getString(R.string.act1_pc_login_done));
                                finish();
                            }

                            // The screen stays open on failure, so confirm can be pressed again.
                            @Override
                            protected void onResultError(ApiException ex) {
                                hideProgress();
                                showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
                            }
                        });
                break;
            // Back and cancel both close the screen without telling the server anything.
            case R.id.pre_v_back:
            case R.id.pc_login_cancel:
                finish();
                break;
        }
    }
}
