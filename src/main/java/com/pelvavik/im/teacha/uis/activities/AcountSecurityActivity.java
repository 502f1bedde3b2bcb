/*
 * Account-security screen that shows the user's IM number (or a buy entry when there is none),
 * phone number and three switches that link or unlink QQ, WeChat and Weibo, plus rows that open
 * the password, pay-password and real-name screens. initViews fills the views from the locally
 * stored user and only then attaches the switch listeners. Each user toggle calls otherLogin or
 * unbindOtherLogin, and their callbacks go through checkState, which writes the final flag to both
 * the switch and the saved user. The generated view binding assigns the view fields and routes row
 * clicks to onClick.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ErrorEnvity;
import com.pelvavik.im.teacha.entities.LoginEntivity;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.json.JSONObject;

public class AcountSecurityActivity extends BaseSwipeBackActivity {


    /**
     * Assigned by AcountSecurityActivity_ViewBinding before initViews uses them, and set back to
     * null by its unbind.
     */
    Switch is_bind_qq;
    Switch is_bind_wx;
    Switch is_bind_weibo;
    TextView txt_im;
    TextView txt_im_buy;
    TextView txt_phone;
    LinearLayout alter_psd;
    LinearLayout alter_pay_psd;
    LinearLayout real_name_approve;


    public static void start(Activity context) {
        Intent starter = new Intent(context, AcountSecurityActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.account_security);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getUser can return null; then no view is filled and every switch stays as inflated.
        UserEntivity user = ToolsUtils.getUser();
        if (user != null) {
            // A null or empty IM number hides the number and shows the buy entry instead.
            if (user.getIMNo() != null && !TextUtils.isEmpty(user.getIMNo())) {
                txt_im.setText(user.getIMNo());
                txt_im.setVisibility(View.VISIBLE);
                txt_im_buy.setVisibility(View.GONE);
            } else {
                txt_im.setVisibility(View.GONE);
                txt_im_buy.setVisibility(View.VISIBLE);
            }
            txt_phone.setText(user.getMobile());
            // Bind flags are strings, and only the exact value "1" turns a switch on; null, "0" or
            // anything else leaves it unchanged.
            if (TextUtils.equals("1", user.getHas_wexin())) {
                is_bind_wx.setChecked(true);
            }
            if (TextUtils.equals("1", user.getHas_qq())) {
                is_bind_qq.setChecked(true);
            }
            if (TextUtils.equals("1", user.getHas_weibo())) {
                is_bind_weibo.setChecked(true);
            }
        }

        // Listeners are attached after the initial setChecked calls above, so restoring the stored
        // state sends no request.
        is_bind_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is false for programmatic changes, such as the setChecked calls in
                // checkState after a request finishes, so those changes return here instead of
                // sending another request.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Turning the switch on signs in with the third party and binds it (no third-party
                // SDK here, so no ids: the server's stand-in answers "not signed in"); turning it
                // off unbinds. The type string must match a branch in checkState.
                if (!isChecked) {
                    unbindOtherLogin("wexin");
                } else {
                    otherLogin("wexin", "", "", "", "");
                }
            }
        });
        // Same flow as the WeChat switch, with type "qq".
        is_bind_qq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                if (!isChecked) {
                    unbindOtherLogin("qq");
                } else {
                    otherLogin("qq", "", "", "", "");
                }
            }
        });
        // Same flow as the WeChat switch, with type "weibo".
        is_bind_weibo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                if (!isChecked) {
                    unbindOtherLogin("weibo");
                } else {
                    otherLogin("weibo", "", "", "", "");
                }
            }
        });

    }

    /**
     * Only forwards to the base class; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Both password rows open NewPasswordActivity, and the only difference between them is the
        // localized string passed in the "type" extra.
        switch (view.getId()) {
            case R.id.alter_psd:
                Intent intent1 = new Intent(this, NewPasswordActivity.class);
                intent1.putExtra("type", getResources().getString(R.string.alter_psd));
                startActivity(intent1);
                break;
            case R.id.alter_pay_psd:
                Intent intent = new Intent(this, NewPasswordActivity.class);
                intent.putExtra("type", this.getResources().getString(R.string.set_pay_psd));
                startActivity(intent);
                break;
            case R.id.real_name_approve:
                UserEntivity authUser = ToolsUtils.getUser();
                if (authUser == null) {
                    break;
                }
                // Only an isAuth of 0 opens the verification screen; any other value shows the
                // renzheng_old message, and a missing user does nothing.
                if (authUser.getIsAuth() == 0) {
                    startActivity(AutoCheckActvity.class);
                } else {
                    showToast(getResources().getString(R.string.renzheng_old));
                }

                break;
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.txt_im_buy:
                Intent intent2 = new Intent(this, LiangSelecterSortActivity.class);
                // The "type" extra is put as the int 1, so the receiver must read it as an int.
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;

        }
    }


    /**
     * Marks the logout as manual, saves a logged-out state, closes the shared socket and starts
     * LoginActivity. CLEAR_TASK together with NEW_TASK removes every activity in the task, so back
     * cannot return here.
     */
    public void doExit() {
        App.isManualLogout = true;
        Intent intent = new Intent(AcountSecurityActivity.this, LoginActivity.class);
        ToolsUtils.saveLoginstate(this, false, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (App.getInstance().getSocket() != null) {
            // Disconnect comes before close, and the static field is then cleared so the closed
            // socket is not kept.
            App.getInstance().getSocket().disconnect();
            App.getInstance().getSocket().close();
            App.socket = null;
        }
        startActivity(intent);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_security_set;
    }

    /**
     * Shows progress and sends a third-party login or bind for the given type and ids; every call
     * adds the fixed value "1" and App.tokenAfterReady. Both callbacks report through checkState,
     * so the switch ends up showing the server's answer rather than the user's tap.
     */
    private void otherLogin(final String type, final String openid, String unionId, String token, String ua) {

        showProgress("");
        PGService.getInstance().otherLogin(type, openid, unionId, token, ua, "1", App.tokenAfterReady).subscribe(new AbsAPICallback<LoginEntivity>() {
            @Override
            protected void onResultError(ApiException e) {
                // Every error reverts to unbound first, because the user's tap had already turned
                // the switch on.
                checkState(type, false);
                // For code 3 the message is parsed as JSON and its "data" string is shown, and
                // then the raw message is shown as well, so two toasts can appear.
                if (3 == e.getCode()) {
                    try {
                        JSONObject jsonObject = new JSONObject(e.getDisplayMessage());
                        showToast(jsonObject.getString("data"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    showToast(e.getDisplayMessage());
                } else
                    try {
                        // Other codes are parsed as ErrorEnvity and its data.info is shown; if
                        // parsing fails or data is null, the exception is only printed and no
                        // toast appears.
                        ErrorEnvity errorEnvity = new Gson().fromJson(e.getDisplayMessage(), ErrorEnvity.class);
                        showToast(errorEnvity.getData().getInfo());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                // Progress is hidden after both error branches, whatever the parse result.
                hideProgress();
            }

            @Override
            public void onNext(LoginEntivity loginEntivity) {
                showToast("绑定成功！");
                // Stores "1" for this type and keeps its switch on.
                checkState(type, true);
                hideProgress();
                // An account that has no phone yet binds one, then logs in with it.
                UserEntivity info = loginEntivity.getInfo();
                if (TextUtils.isEmpty(info.getMobile())) {
                    ThirdBindPhoneActivity.start(AcountSecurityActivity.this, info.getName(), info.getHeadUrl(), loginEntivity.getToken());
                }
            }
        });
    }

    /**
     * @param type
     * @param b    true 绑定 false 解绑
     */
    private void checkState(String type, boolean b) {
        // Rewrites the has_* flag that matches type as "1" or "0", sets the matching switch, then
        // saves the user. An unknown type changes nothing but still saves. Its setChecked calls
        // are programmatic, so the isPressed guards stop them from sending new requests.
        UserEntivity user1 = ToolsUtils.getUser();
        if (type.equals("qq")) {
            user1.setHas_qq(b ? "1" : "0");
            is_bind_qq.setChecked(b ? true : false);
        } else if (type.equals("wexin")) {
            user1.setHas_wexin(b ? "1" : "0");
            is_bind_wx.setChecked(b ? true : false);

        } else if (type.equals("weibo")) {
            user1.setHas_weibo(b ? "1" : "0");
            is_bind_weibo.setChecked(b ? true : false);
        }
        user1.save();
    }

    /**
     * Sends the unbind for the current user id. Success stores the flag as unbound, and failure
     * restores it to bound, because the tap had already turned the switch off.
     */
    private void unbindOtherLogin(final String type) {
        showProgress("");
        PGService.getInstance().unbindOtherLogin(type, ToolsUtils.getMyUserId()).subscribe(new AbsAPICallback<ValidateEntivity>() {
            @Override
            public void onNext(ValidateEntivity validateEntivity) {
                showToast("解绑成功！");
                checkState(type,false);
                hideProgress();
            }

            @Override
            protected void onResultError(ApiException e) {
                checkState(type, true);
                // Only code -1 carries JSON whose data.info is shown; every other code shows the
                // generic network-error text.
                if (e.getCode() == -1) {
                    try {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(e.getDisplayMessage()).getJSONObject("data");
                        showToast(jsonObject.getString("info"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else
                    showToast(getResources().getString(R.string.net_visit_exception));
                hideProgress();
            }
        });
    }
}
