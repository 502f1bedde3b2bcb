/*
 * Validates the registration form in a fixed order, uploads the optional head image on a worker
 * thread, then calls the register API and on success logs in with the same phone and password. The
 * phone field holds only the local number; PREFIX is added only when talking to the server, and
 * doLogin gets it separately. sendCode is static and takes the activity and button as arguments,
 * so it touches no field of this class. headFile is the only state carried from picking an image
 * to submitting.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.HttpAssist;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseActivity;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import java.io.File;
import java.util.List;

/**
 * Registers a new account: phone validate code (with a resend countdown), nick, password, optional
 * referrer and head image, agreement accepted; then logs in with the new account. Views and clicks
 * come from RegisterActivity_ViewBinding.
 */
public class RegisterActivity extends BaseSwipeBackActivity {
    /**
     * Request code that ties the gallery result in onActivityResult back to the head-image pick.
     */
    private static final int CHOSE_IMG = 1003;
    /**
     * Country prefix put before the phone for the code request and for registration.
     */
    private static final String PREFIX = "+86";

    EditText nick;
    TextView getSign;
    EditText authCode;
    EditText phoneNumber;
    EditText pwd;
    CheckBox isAgree;
    TextView registrationProtocol;
    Button register;
    RelativeLayout activityRegister;
    ImageView preVBack;
    ImageView headImg;
    EditText referrer;

    /**
     * Picked head image; null until a pick succeeds, and while null registration sends an empty
     * head URL without uploading anything.
     */
    private File headFile;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_register);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_sign:
                // Only the code button checks the number with isMobile; checkAndRegister later
                // checks only that the phone field is not empty.
                String phone = phoneNumber.getText().toString().trim();
                if (!ToolsUtils.isMobile(phone)) {
                    showToast(getString(R.string.error_phone));
                    return;
                }
                sendCode(this, getSign, PREFIX + phone);
                break;
            case R.id.registration_protocol:
                startActivity(RegisterAgreementActivity.class);
                break;
            case R.id.register:
                checkAndRegister();
                break;
            case R.id.head_img:
                // Single pick, cropped to a square; the crop is why onActivityResult prefers the
                // cut path.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(2)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .forResult(CHOSE_IMG);
                break;
            case R.id.pre_v_back:
            // Both back views close the screen without setting a result.
            case R.id.register_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, so any earlier headFile is kept.
        if (requestCode == CHOSE_IMG && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                // When the picker cropped the image, the cropped copy is used; otherwise the
                // original path.
                String path = result.get(0).isCut() ? result.get(0).getCutPath() : result.get(0).getPath();
                headFile = new File(path);
                GlideUtils.loadHeadCircularImage(this, path, headImg);
            }
        }
    }

    private void checkAndRegister() {
        // With no network the method returns at once and nothing is validated.
        if (!ToolsUtils.currentNetState(this)) {
            return;
        }
        final String phone = phoneNumber.getText().toString().trim();
        final String code = authCode.getText().toString().trim();
        final String password = pwd.getText().toString().trim();
        final String name = nick.getText().toString().trim();
        // Checks run in this order and only the first failure is shown, e.g. an empty nick hides a
        // too-short password. Length is counted after trim: 6 to 15 characters pass, so "abc12"
        // (5) fails, as does any 16-character password.
        if ("".equals(name)) {
            showToast(getString(R.string.please_input_nick));
        } else if ("".equals(phone)) {
            showToast(getString(R.string.please_import_correct_phone));
        } else if ("".equals(code)) {
            showToast(getString(R.string.please_import_auth_code));
        } else if ("".equals(password)) {
            showToast(getString(R.string.please_import_psd));
        } else if (password.length() < 6) {
            showToast(getString(R.string.password_least_six));
        } else if (password.length() > 15) {
            showToast(getString(R.string.password_out_15));
        } else if (!isAgree.isChecked()) {
            showToast(getString(R.string.act1_agree_first));
        } else if (headFile == null) {
            doRegister("", phone, password, name, code);
        } else {
            showProgress("");
            // The upload is network I/O, which Android refuses on the main thread, so it runs on a
            // plain thread and hands the URL back through runOnUiThread before any view is
            // touched.
            new Thread() {
                @Override
                public void run() {
                    final String headUrl = HttpAssist.uploadFile(headFile);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doRegister(headUrl, phone, password, name, code);
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * phone arrives without the prefix: the API gets PREFIX + phone, while doLogin receives the
     * prefix and the bare phone separately. The referrer field is read at call time, after any
     * upload, and may be empty.
     */
    private void doRegister(String headUrl, final String phone, final String password, String name, String code) {
        showProgress("");
        PGService.getInstance().register(headUrl, PREFIX + phone, password, name, code, referrer.getText().toString().trim())
                .subscribe(new AbsAPICallback<ImFriendEntivity>() {
                    @Override
                    public void onNext(ImFriendEntivity imFriendEntivity) {
                        hideProgress();
                        // A successful registration leads straight into login with the credentials
                        // just typed; what follows the login is up to doLogin.
                        ToolsUtils.doLogin(PGService.getInstance(), PREFIX, RegisterActivity.this, phone, password);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showError(ex);
                    }
                });
    }

    /**
     * Asks the server to send a validate code to mobile and counts the code button down from 60 s,
     * disabled meanwhile; a refusal shows data.info of the server's error body.
     */
    static void sendCode(final BaseActivity activity, final TextView button, String mobile) {
        // The countdown begins before the request is sent and runs its full course whether the
        // request succeeds or fails.
        button.setEnabled(false);
        final Handler handler = new Handler();
        // The first run() is called directly, so "60s" appears at once; each tick posts the next
        // one a second later. timeNum is shown and then decremented, so the button reads 60s down
        // to 1s and is restored on the 61st run, about 60 seconds after the tap.
        new Runnable() {
            private int timeNum = 60;

            @Override
            public void run() {
                if (timeNum > 0) {
                    button.setText(timeNum-- + "s");
                    handler.postDelayed(this, 1000);
                } else {
                    button.setText(R.string.get_auth_code);
                    button.setEnabled(true);
                }
            }
        }.run();
        // A successful reply needs no handling; only a refusal reaches the user.
        PGService.getInstance().getValidateNum(mobile).subscribe(new AbsAPICallback<ValidateEntivity>() {
            @Override
            public void onNext(ValidateEntivity validateEntivity) {
            }

            @Override
            protected void onResultError(ApiException ex) {
                activity.showToast(ToolsUtils.errorInfo(ex, activity.getString(R.string.net_visit_exception)));
            }
        });
    }

    /**
     * Shows data.info of the server's error body, or the generic network message.
     */
    private void showError(ApiException ex) {
        showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
    }
}
