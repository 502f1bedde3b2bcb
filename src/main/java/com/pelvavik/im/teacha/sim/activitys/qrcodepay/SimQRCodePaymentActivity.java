/*
 * Shows a full-screen page with a QR code built from a value returned by `createPayment`.
 * `initData` starts the request on an IO thread, and the callback decides between two layouts. On
 * success it posts the new bitmap and swaps the error container for the success container. On any
 * failure it hides the spinner and shows the error text, and tapping that text calls `getCodeData`
 * again. View changes in the callback are wrapped in `post`, so they run on the main thread
 * whatever thread delivers the response.
 */
package com.pelvavik.im.teacha.sim.activitys.qrcodepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.activitys.SimBaseActivity;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.StateDrawableUtil;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.resultbean.ResponseBaseBean;
import com.yuyh.library.utils.ThreadManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SimQRCodePaymentActivity extends SimBaseActivity {
    @BindView(R.id.sim_base_head_title)
    TextView simBaseHeadTitle;
    @BindView(R.id.sim_base_head_back_icon)
    ImageView simBaseHeadBackIcon;
    @BindView(R.id.sim_base_head_back)
    LinearLayout simBaseHeadBack;
    @BindView(R.id.sim_base_head_menu_icon)
    ImageView simBaseHeadMenuIcon;
    @BindView(R.id.sim_base_head_menu)
    LinearLayout simBaseHeadMenu;
    @BindView(R.id.sim_base_head_container)
    RelativeLayout simBaseHeadContainer;
    @BindView(R.id.qr_code_image)
    ImageView qrCodeImage;
    @BindView(R.id.qr_code_switch)
    LinearLayout qrCodeSwitch;
    @BindView(R.id.sim_qr_code_container)
    RelativeLayout simQrCodeContainer;
    @BindView(R.id.sim_qr_code_success_container)
    LinearLayout simQrCodeSuccessContainer;
    @BindView(R.id.sim_qr_code_error_text)
    TextView simQrCodeErrorText;
    @BindView(R.id.sim_qr_code_error_progress)
    ProgressBar simQrCodeErrorProgress;
    @BindView(R.id.sim_qr_code_error_container)
    RelativeLayout simQrCodeErrorContainer;

    private Context mContext;

    /**
     * Launches the page with no extras, so a caller needs nothing but a running Activity.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SimQRCodePaymentActivity.class));
    }

    @Override
    public void initView() {
        // Binding must come first, because every later line in `initView` and the request
        // callbacks read the annotated view fields.
        ButterKnife.bind(this);
        mContext = this;

        setFullscreen(simQrCodeContainer);

        // The single-colour `ColorStateList` tints the back arrow opaque white in every state, to
        // match the white title set below.
        simBaseHeadBackIcon.setImageDrawable(StateDrawableUtil.getTintListDrawable(
                ContextCompat.getDrawable(this, R.mipmap.icon_back), ColorStateList.valueOf(0xffffffff)));
        simBaseHeadTitle.setText(getString(R.string.label_qr_code_payment_title));
        simBaseHeadTitle.setTextColor(0xffffffff);

    }

    @Override
    public void initData() {

        // The request is issued from the `ThreadManager` IO pool instead of the main thread.
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                getCodeData();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sim_qr_code_payment;
    }

    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.sim_base_head_back, R.id.qr_code_switch, R.id.sim_qr_code_error_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sim_base_head_back:
                finish();
                break;

            // Tapping the error text requests a new code. The containers change again only when
            // the new callback fires.
            case R.id.sim_qr_code_error_text:
                getCodeData();
                break;

            // The receive page opens on top of this one without finishing it, so back returns
            // here.
            case R.id.qr_code_switch:
                SimQRCodeReceiveActivity.start(this);
                break;
        }
    }

    /**
     * Sends `createPayment` with an empty-string argument and leaves every outcome to the
     * callback. The outer catch swallows anything thrown while issuing the call, and in that case
     * the screen stays as it was.
     */
    private void getCodeData() {
        try {
            ApiService.getInstance().createPayment("", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    simQrCodeErrorProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            simQrCodeErrorProgress.setVisibility(View.GONE);
                            simQrCodeErrorText.setVisibility(View.VISIBLE);
                        }
                    });
                    ToastTool.showShortToast(getString(R.string.net_busy_please_wait_try));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // `isPage` stays false unless the success branch is reached. So a non-2xx
                    // status, an unparsable body, or a code other than 1 all fall through to the
                    // shared error block at the end.
                    boolean isPage = false;
                    if (response.isSuccessful()) {
                        // `string()` reads the whole body and closes it, so this branch needs no
                        // separate close.
                        String resp = response.body().string();
                        ResponseBaseBean parsed = null;
                        // A parse error is swallowed and leaves `parsed` null, which the check
                        // below treats as failure.
                        try {
                            parsed = JSON.parseObject(resp, ResponseBaseBean.class);
                        } catch (Exception e) {
                        }
                        final ResponseBaseBean result = parsed;
                        if (result != null && result.getCode() == 1) {

                            // The bitmap is built on the callback thread before posting, so only
                            // `setImageBitmap` runs on the main thread. The encoded text is "d_"
                            // plus the data, e.g. data "abc" gives "d_abc", and the size is taken
                            // in pixels from a dimension resource.
                            final Bitmap bitmap = UITools.create2Code("d_" + result.getData(), getResources().getDimensionPixelSize(R.dimen.sim_qr_code_image_size));
                            qrCodeImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    qrCodeImage.setImageBitmap(bitmap);
                                    simQrCodeErrorContainer.setVisibility(View.GONE);
                                    simQrCodeSuccessContainer.setVisibility(View.VISIBLE);
                                    simQrCodeErrorProgress.setVisibility(View.GONE);
                                }
                            });
                            isPage = true;
                        }
                    } else {
                        // An unsuccessful body is never read, so it is closed here to release the
                        // connection.
                        response.body().close();
                    }
                    if (!isPage) {
                        simQrCodeErrorProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                simQrCodeErrorProgress.setVisibility(View.GONE);
                                simQrCodeErrorText.setVisibility(View.VISIBLE);
                            }
                        });
                        ToastTool.showShortToast(getString(R.string.net_busy_please_wait_try));
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
