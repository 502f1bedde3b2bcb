/*
 * Collects the real-name check: the user fills in name, ID number and mobile, asks for a code and
 * picks three ID card photos. On submit the photos are uploaded one by one on a background thread.
 * The returned URLs are then sent with the form to the server on the main thread, and on success
 * the saved user is marked as checked. The photos array links picking and submitting: each slot
 * stays null until its photo is chosen.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.HttpAssist;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.view.EditTextWithDel;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import java.io.File;
import java.util.List;

/**
 * Real-name check: name, ID number, mobile with its validate code and three ID card photos (front,
 * back, holding it). The photos are uploaded, then the check goes to the server.
 */
public class AutoCheckActvity extends BaseSwipeBackActivity {
    ImageView preVBack;
    TextView preTvTitle;
    EditTextWithDel edittext;
    ImageView right;
    TextView ok;
    TextView country;
    TextView countryCode;
    EditText phoneNumber;
    TextView getSign;
    EditText authCode;
    EditText usernameEd;
    EditText idcard;
    Button docheck;
    ImageView iv_1;
    ImageView iv_2;
    ImageView iv_3;

    /**
     * Slot 0 is the front, 1 the back and 2 the holding photo, matching the three picker rows.
     * Each holds a local file path.
     */
    private final String[] photos = new String[3];

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_real_name);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_auto_check;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The shared header gets the same title text as getTitleText.
        preTvTitle.setText(R.string.act2_real_name);
        // Hides the header's search field, right icon and confirm text, which this screen does not
        // use.
        edittext.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        ok.setVisibility(View.GONE);
    }

    /**
     * Click target for the bound views; any id not listed is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.get_sign:
                sendCode();
                break;
            case R.id.docheck:
                check();
                break;
            case R.id.ll_image_1:
                pick(0);
                break;
            case R.id.ll_image_2:
                pick(1);
                break;
            case R.id.ll_image_3:
                pick(2);
                break;
            default:
                break;
        }
    }

    /**
     * Encodes the slot in the request code: slot 2 opens the gallery with code 502. Only one image
     * may be picked.
     */
    private void pick(int index) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(500 + index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reverses the encoding from pick. For example 501 gives slot 1, while any request code
        // outside 500 to 502 gives a slot outside 0 to 2.
        int index = requestCode - 500;
        // Ignores cancelled picks and results meant for other requests, so photos is only written
        // at a valid slot.
        if (resultCode != RESULT_OK || index < 0 || index > 2) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (!result.isEmpty()) {
            // Only the first selected item is used; a later pick for the same slot overwrites the
            // earlier path.
            photos[index] = result.get(0).getPath();
            // Shows the picked image in the preview for that slot: 0 goes to iv_1, 1 to iv_2, 2 to
            // iv_3.
            GlideUtils.loadImage(this, photos[index], index == 0 ? iv_1 : (index == 1 ? iv_2 : iv_3));
        }
    }

    private void sendCode() {
        String mobile = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.act2_enter_mobile));
            return;
        }
        // The number sent is the country code text joined to the mobile with no separator; country
        // code "44" and mobile "7000" give "447000".
        PGService.getInstance().getValidateNum(countryCode.getText().toString().trim() + mobile)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        // Only tells the user the code was sent; nothing from the reply is kept.
                        showToast(getString(R.string.act2_code_sent));
                    }
                });
    }

    private void check() {
        final String name = usernameEd.getText().toString().trim();
        final String idNo = idcard.getText().toString().trim();
        // Built the same way as in sendCode, so the number the code went to matches the number
        // checked.
        final String mobile = countryCode.getText().toString().trim() + phoneNumber.getText().toString().trim();
        final String code = authCode.getText().toString().trim();
        // All three photos are required as well as name, ID number and code; any one missing stops
        // before any upload starts.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo) || TextUtils.isEmpty(code)
                || photos[0] == null || photos[1] == null || photos[2] == null) {
            showToast(getString(R.string.act2_fill_all));
            return;
        }
        // The progress shown here is hidden on every later exit: upload failure, server error or
        // success.
        showProgress("");
        // Uploads run off the main thread because Android forbids network calls on it.
        new Thread() {
            @Override
            public void run() {
                final String[] urls = new String[3];
                try {
                    // Uploads go in slot order and stop at the first failure, so no server call is
                    // made with a partial set of URLs.
                    for (int i = 0; i < 3; i++) {
                        urls[i] = HttpAssist.uploadFile(new File(photos[i]));
                        // An empty URL counts as a failed upload. A null one would throw here and
                        // also end in the failure branch below.
                        if (urls[i].isEmpty()) {
                            throw new Exception("upload failed: " + photos[i]);
                        }
                    }
                } catch (Exception e) {
                    // Dialogs and toasts must be touched on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            showToast(getString(R.string.act2_upload_failed));
                        }
                    });
                    // Leaves the thread so the check request is never sent.
                    return;
                }
                // The request is built and subscribed on the main thread, where its callbacks show
                // toasts and close the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the form fields, the current user id and the three uploaded URLs
                        // in front, back, holding order.
                        PGService.getInstance().updateAuth(name, code, ToolsUtils.getMyUserId(), idNo, mobile,
                                urls[0], urls[1], urls[2]).subscribe(new AbsAPICallback<ValidateEntivity>() {
                            @Override
                            protected void onResultError(ApiException ex) {
                                hideProgress();
                                showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                            }

                            @Override
                            public void onNext(ValidateEntivity entivity) {
                                // Hidden first in both callbacks so the progress never stays up
                                // after a reply.
                                hideProgress();
                                // the saved user is checked from now on, under the name checked
                                UserEntivity user = ToolsUtils.getUser();
                                user.setIsAuth(1);
                                user.setRealName(name);
                                user.save();
                                showToast(getString(R.string.act2_check_sent));
                                // Closes the screen only on success; on an error the form stays
                                // filled for another try.
                                finish();
                            }
                        });
                    }
                });
            }
        }.start();
    }
}
