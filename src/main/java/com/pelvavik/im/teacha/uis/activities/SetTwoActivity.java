/*
 * Settings menu screen. Each row opens another settings screen or a web page. A switch stores a
 * per-user address preference and announces its new state over EventBus. The exit row logs the
 * user out. The view fields are filled by SetTwoActivity_ViewBinding, which also routes every row
 * click into onClick. doExit tears down the shared App session state, both socket references and
 * the push registration, then opens the login screen in a fresh task.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.tencent.android.tpush.XGPushManager;
import com.yuyh.library.manager.AppManager;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

public class SetTwoActivity extends BaseSwipeBackActivity {



    LinearLayout linear_msg_tip; //消息提示
    LinearLayout linear_account_security;  //账号安全
    LinearLayout linear_privacy_set;  //隐私设置
    LinearLayout linear_about_us;  //关于我们

    TextView aboutUsTv;

    LinearLayout linear_help_feedback;  //帮助与反馈
    LinearLayout linear_laboratory;  //实验室
    LinearLayout linear_exit;  //退出登录

    LinearLayout linear_more_lan;

    Switch switch_address;


    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.system_set);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        // The listener is attached before setChecked below, so restoring the saved value fires it
        // whenever that value differs from the layout's initial state, rewriting the same
        // preference and posting the matching event.
        switch_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                SharedPreferences sfer2= getSharedPreferences("myshare", 0);// SharedPreferences的基本用法
                SharedPreferences.Editor ed = sfer2.edit();
                // The key carries the current user id, so each account on the device keeps its own
                // setting; e.g. user id 42 reads and writes "adr_42".
                ed.putBoolean("adr_" + ToolsUtils.getMyUserId(), b);
                // commit writes synchronously, so the value is stored before the event below is
                // posted.
                ed.commit();

                // Subscribers receive a boxed Integer and tell on from off only by comparing its
                // value.
                if(b){
                    EventBus.getDefault().post(9027);
                } else {
                    EventBus.getDefault().post(9028);
                }
            }
        });

        SharedPreferences sfer = getSharedPreferences("myshare", 0);
        // Defaults to true when nothing is stored for this user, so a new account starts with the
        // switch on.
        switch_address.setChecked(sfer.getBoolean("adr_" + ToolsUtils.getMyUserId(), true));

        // The about-us label is a format string filled with the app name.
        aboutUsTv.setText(getString(R.string.label_about_us, getString(R.string.app_name)));
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.linear_msg_tip: //消息提示

                MessageTipSetActivity.start(this);
                break;
            case R.id.linear_account_security:  //账号安全

                AcountSecurityActivity.start(this);
                break;
            case R.id.linear_privacy_set:  //隐私设置

                startActivity(PrivacyActivity.class);

                break;
            case R.id.linear_about_us:  //关于我们

                startActivity(AboutUsActivity.class);

                break;
            case R.id.linear_help_feedback:  //帮助与反馈

                MyWebViewManageActivity.start(this, 1, "http://203.0.113.10/wap/feedback");

                break;
            // Opens the same page as the help-and-feedback row.
            case R.id.linear_bug:  //帮助与反馈

                MyWebViewManageActivity.start(this, 1, "http://203.0.113.10/wap/feedback");

                break;
            case R.id.linear_laboratory:  //实验室
                LaboratoryActivity.start(this);
                break;
            case R.id.linear_exit:  //退出登录

                doExit();

                break;
            case R.id.linear_more_lan: //多语言

                MoreLanguageSetActivity.start(this);
                break;
            // Closes through the swipe-back base's scrollToFinishActivity instead of calling
            // finish directly.
            case R.id.pre_v_back:   //返回
                scrollToFinishActivity();
                break;
            case R.id.linear_universal: //通用
                SetUniversalActivity.start(this);
                break;
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_set_two;
    }



    public void doExit() {
        // Disconnects App.mSocket first; the socket held by App.getInstance() is dealt with
        // further down.
        App.mSocket.disconnect();
        // Saving the logged-out state is best-effort: a failure is only printed and logout
        // continues.
        try {
            App.userEntivity.setLoginState(0);
            App.userEntivity.save();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wipes the in-memory session; from here on App.userEntivity is null for any code that
        // reads it.
        App.userEntivity = null;
        App.imIpAfterReady = "";
        App.tokenAfterReady = "";
        App.isManualLogout = true;


        // Finishes every activity the AppManager tracks before the login screen is launched.
        AppManager.getAppManager().finishAllActivity();
        final Intent intent = new Intent(this, LoginActivity.class);
        //清除登录状态
        ToolsUtils.saveLoginstate(this, false, 1);
        // NEW_TASK with CLEAR_TASK makes login the root of a fresh task, so Back cannot return to
        // screens of the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Guarded because this socket may already be gone; it is disconnected, closed, then
        // cleared on both the App instance and the static field.
        if (App.getInstance().getSocket() != null) {
            App.getInstance().getSocket().disconnect();
            App.getInstance().getSocket().close();
            App.getInstance().cleanSocket();
            App.socket = null;
        }
        // Unregisters push for this application context before leaving the session.
        XGPushManager.unregisterPush(getApplicationContext());

        startActivity(intent);
        finish();
    }

}
