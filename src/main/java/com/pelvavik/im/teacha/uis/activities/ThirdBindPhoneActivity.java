/*
 * Screen reached with a third-party account's name, avatar and token, which asks for a phone
 * number, SMS code and password to bind a phone to that account. Tapping get_sign checks the
 * number, starts a 60-second countdown on the button and requests a code. The countdown runs on a
 * Handler whose TIME_SUB messages come back to handleMessage once a second. Tapping register
 * validates the three inputs and calls updateMobile. That request, on success or on result code 1,
 * logs in with the same phone and password through ToolsUtils.doLogin. onDestroy cancels any
 * pending tick.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implementing Handler.Callback lets the handler field hand each countdown tick straight to
 * handleMessage on the thread that created it.
 */
public class ThirdBindPhoneActivity extends BaseSwipeBackActivity implements Handler.Callback {
    private static final String TAG = "ThirdBindPhoneActivity";

    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.get_sign)
    TextView getSign;
    @BindView(R.id.auth_code)
    EditText authCode;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.registration_protocol)
    TextView registrationProtocol;
    @BindView(R.id.register)
    Button register;


    /**
     * 重新获取验证码
     */
    public static final int TIME_SUB = 1002;
    private Handler handler = new Handler(this);
    /**
     * 时间减
     */
    private int timeNum = 60;
    private String name;
    private String head;
    private String thirdtoken;

    /**
     * The extras keys "name", "head" and "thirdtoken" are read back in initViews, so both places
     * must use the same keys.
     */
    public static void start(Activity mActivity,String name, String head, String thirdtoken) {
        Intent intent = new Intent(mActivity, ThirdBindPhoneActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("head",head);
        intent.putExtra("thirdtoken",thirdtoken);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");
        thirdtoken = getIntent().getStringExtra("thirdtoken");

        // The nickname and circular avatar only show which third-party account is being bound;
        // name and head are not used again after this.
        nick.setText(name);
        GlideUtils.loadCircleImage(this, head, head_img);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_third_bind_phone;
    }

    @Override
    protected String getTitleText() {
        return "绑定账户";
    }


    @Override
    public boolean handleMessage(Message msg) {
        // The count is decremented before it is tested. After the click shows "60s", the ticks
        // show 59s down to 1s, and the tick that brings timeNum to 0 restores the label, colour
        // and enabled state and resets timeNum to 60.
        if (msg.what == TIME_SUB) {
            if (--timeNum > 0) {
                getSign.setText(timeNum + "s");
                // Each tick posts the next one, so only one tick is pending at a time, and the
                // chain ends when the count reaches zero.
                handler.sendEmptyMessageDelayed(TIME_SUB, 1000);
            } else {
                getSign.setText(R.string.get_auth_code);
                getSign.setTextColor(getResources().getColor(R.color.colorAccent));
                timeNum = 60;
                getSign.setEnabled(true);
            }
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing extra here.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the countdown from updating getSign after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.get_sign,R.id.registration_protocol,R.id.register,R.id.pre_v_back})
    @Override
    public void onClick(View v){
        switch (v.getId()) {
            // An empty field is ignored with no toast. A non-empty number that fails
            // ToolsUtils.isMobile gets an error toast and starts no countdown.
            case R.id.get_sign: //获取验证码
                String phone = phoneNumber.getText().toString().trim();
                boolean mobile = ToolsUtils.isMobile(phone);
                // 验证手机号
                if (phone.length() > 0) {
                    if (!mobile) {
                        Log.i("info", "phone==" + phone);
                        showToast(getResources().getString(R.string.error_phone));
                        return;
                    }
                    // The button stays disabled until the countdown ends, even if the code request
                    // fails, so a second request cannot start mid-countdown.
                    getSign.setEnabled(false);
                    getSign.setText(timeNum + "s");
                    getSign.setTextColor(getResources().getColor(R.color.middle_gray_2));
                    handler.sendEmptyMessageDelayed(TIME_SUB, 1000);     // 重新获取计时
                    // The country prefix is added to the trimmed input, so 12345678901 is sent as
                    // +8612345678901.
                    getValidateNum("+86"+phone);
                }
                break;
            case R.id.registration_protocol:
                startActivity(RegisterAgreementActivity.class);
                break;
            case R.id.register:
                judgeDataEntire();
                break;
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
        }
    }

    private void getValidateNum(String phone) {
        Log.i("info", "===" + phone);
        PGService.getInstance().getValidateNum(phone).subscribe(new AbsAPICallback<ValidateEntivity>(){
            @Override
            public void onNext(ValidateEntivity validateEntivity) {
                // Success is only logged; the screen is unchanged because the countdown was
                // already started before the request.
                Log.d(TAG, "onNext: "+validateEntivity.getInfo().toString());
            }

            @Override
            protected void onResultError(ApiException ex) {
                // Code -1 carries a JSON body whose data.info is shown as the toast; if the body
                // is not in that shape the generic network error toast is shown.
                if (ex.getCode() == -1) {
                    try {
                        JSONObject obj = JSON.parseObject(ex.getDisplayMessage());
                        JSONObject objData = obj.getJSONObject("data");
                        showToast(objData.getString("info"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getResources().getString(R.string.net_visit_exception));
                    }
                } else {
                    showToast(getResources().getString(R.string.net_visit_exception));
                }
            }

        });
    }

    /**
     * 判断注册数据的完整性
     */
    private void judgeDataEntire() {
        // With no network, the tap returns here without any toast of its own.
        if (!ToolsUtils.currentNetState(this)) { // 当前无网络
            return;
        }
        final String phone_number = phoneNumber.getText().toString().trim();
        final String validateNum = authCode.getText().toString().trim();   // 验证码
        final String password = pwd.getText().toString().trim();           // 密码
        // Checks run in order and stop at the first failure, so only one toast appears. The phone
        // is only checked for emptiness here, and the trimmed password must be 6 to 15 characters,
        // for example a 5-character password gets password_least_six.
        if ("".equals(phone_number)) {
            showToast(getResources().getString(R.string.please_import_correct_phone));
            return;
        } else if (validateNum.equals("")) {
            showToast(getResources().getString(R.string.please_import_auth_code));
            return;
        } else if ("".equals(password)) {
            showToast(getResources().getString(R.string.please_import_psd));
            return;
        } else if (password.length() < 6) {
            showToast(getResources().getString(R.string.password_least_six));
            return;
        } else if (password.length() > 15) {
            showToast(getResources().getString(R.string.password_out_15));
            return;
        }

        else {
            updateMobile(password, validateNum, phone_number);
        }
    }

    /**
     * 绑定手机号网络请求
     *
     * @param password    密码
     * @param validateNum 验证码
     * @param phone       手机号
     */
    private void updateMobile(final String password, final String validateNum, final String phone) {
        // Started here; an error hides it, and on success it goes with the screen.
        showProgress("");
        Log.i("wgd0409", "updateMobile: =================mobile======"+phone);
        // The server gets the +86-prefixed number together with the third-party token. doLogin
        // instead gets the bare number, with "+86" passed as a separate argument.
        PGService.getInstance().updateMobile(password, validateNum, "+86"+phone,thirdtoken)
                .subscribe(new AbsAPICallback<ValidateEntivity>(){
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        ToolsUtils.doLogin(PGService.getInstance(), "+86", ThirdBindPhoneActivity.this, phone, password);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        // Code 3 shows a toast saying the number is already registered. Code 1 is
                        // handled like success and logs in, and any other code shows the generic
                        // network error.
                        if (ex.getCode() == -1) {
                            try {
                                JSONObject obj = JSON.parseObject(ex.getDisplayMessage());
                                JSONObject objData = obj.getJSONObject("data");
                                showToast(objData.getString("info"));

                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast(getResources().getString(R.string.net_visit_exception));
                            }
                        } else if (ex.getCode() == 3) {
                            showToast("手机号已注册，请换一个手机号！");
                        }
                        else if (ex.getCode() == 1) {
                            ToolsUtils.doLogin(PGService.getInstance(), "+86", ThirdBindPhoneActivity.this, phone, password);
                        } else {
                            showToast(getResources().getString(R.string.net_visit_exception));
                        }
                    }
                });
    }

}
