/*
 * Shows a full-screen QR code for receiving money, optionally tied to a fixed amount. The `amount`
 * field drives everything. `getCodeData` sends it to `createReceive`, draws the returned value as
 * a QR code and shows the rounded amount when it is positive. The set-money button either clears
 * the amount or opens an amount-entry page for a result, and a positive result sets the amount and
 * regenerates the code. An EventBus subscription shows a notice about the payer: an event of type
 * 42 sets `isPaying`, and later failure or success notices appear only once that flag is set.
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
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.activitys.SimBaseActivity;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.SavePhoto;
import com.pelvavik.im.teacha.tools.StateDrawableUtil;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.resultbean.ResponseBaseBean;
import com.yuyh.library.utils.ThreadManager;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimQRCodeReceiveActivity extends SimBaseActivity {

    /**
     * `onActivityResult` checks for this code to recognise the reply from the amount-entry page.
     */
    private static final int REQUEST_CODE = 101;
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
    @BindView(R.id.qr_code_amount)
    TextView qrCodeAmount;
    @BindView(R.id.qr_code_set_money)
    TextView qrCodeSetMoney;
    @BindView(R.id.qr_code_amount_container)
    LinearLayout qrCodeAmountContainer;
    @BindView(R.id.qr_code_save_album)
    TextView qrCodeSaveAlbum;
    @BindView(R.id.sim_qr_code_success_option)
    LinearLayout simQrCodeSuccessOption;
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
    @BindView(R.id.qr_code_pay_notice_icon)
    ImageView qrCodePayNoticeIcon;
    @BindView(R.id.qr_code_pay_notice_nick)
    TextView qrCodePayNoticeNick;
    @BindView(R.id.qr_code_pay_notice_status)
    TextView qrCodePayNoticeStatus;
    @BindView(R.id.qr_code_pay_notice)
    LinearLayout qrCodePayNotice;
    @BindView(R.id.sim_base_head_main_container)
    RelativeLayout simBaseHeadMainContainer;
    private Context mContext;

    /**
     * 0 means no fixed amount. It is set only from a positive activity result and is reset to 0 by
     * the set-money button.
     */
    private double amount;
    /**
     * Starts false in `initView` and becomes true only on a type-42 progress event. It gates the
     * failure and success notices.
     */
    private boolean isPaying;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SimQRCodeReceiveActivity.class));
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        isPaying = false;
        // Registration comes after `bind`, so events delivered from now on find the notice views
        // already set.
        EventBus.getDefault().register(this);
        mContext = this;


        setFullscreen(simQrCodeContainer);

        simBaseHeadBackIcon.setImageDrawable(StateDrawableUtil.getTintListDrawable(
                ContextCompat.getDrawable(this, R.mipmap.icon_back), ColorStateList.valueOf(0xffffffff)));

        // With no amount yet, the first request sends "0.0".
        amount = 0;
    }

    @Override
    public void initData() {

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
        return R.layout.activity_sim_qr_code_receive;
    }

    @OnClick({R.id.sim_base_head_back, R.id.qr_code_save_album, R.id.qr_code_set_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sim_base_head_back:
                finish();
                break;

            // Runs on the IO pool and saves whatever drawable the QR image currently holds. Any
            // exception, including a missing image, ends in the error toast.
            case R.id.qr_code_save_album:
                final SavePhoto savePhoto = new SavePhoto(this);
                ThreadManager.getIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = SavePhoto.drawableToBitmap(qrCodeImage.getDrawable());
                            // The file name is the bitmap object's string form plus ".jpeg".
                            savePhoto.saveBitmap(bitmap, bitmap.toString() + ".jpeg");
                            ToastTool.showShortToast(getString(R.string.tips_popup_menu_saved));
                        } catch (Exception e) {
                            ToastTool.showShortToast(getString(R.string.tips_popup_menu_saved_error));
                        }
                    }
                });
                break;

            // The button toggles. With an amount set it clears the amount, restores the label and
            // regenerates the code. With no amount it opens the entry page and waits for
            // `onActivityResult`.
            case R.id.qr_code_set_money:
                if (amount > 0) {
                    amount = 0;
                    qrCodeSetMoney.setText(R.string.label_qr_code_set_money);
                    resetCodeData();
                } else {
                    SimQRCodePayActivity.startForResult(this, REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * `amount + ""` uses the double's default text, e.g. 0 gives "0.0" and 12.5 gives "12.5". The
     * outer catch swallows errors raised while issuing the call.
     */
    private void getCodeData() {
        try {
            String moneyStr =  amount + "";
            ApiService.getInstance().createReceive(moneyStr, new Callback() {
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
                    boolean isPage = false;
                    if (response.isSuccessful()) {
                        String resp = response.body().string();
                        ResponseBaseBean parsed = null;
                        try {
                            parsed = JSON.parseObject(resp, ResponseBaseBean.class);
                        } catch (Exception e) {
                        }
                        final ResponseBaseBean result = parsed;
                        if (result != null && result.getCode() == 1) {

                            // The encoded text is "c_" plus the returned data.
                            final Bitmap bitmap = UITools.create2Code("c_" + result.getData(), getResources().getDimensionPixelSize(R.dimen.sim_qr_code_image_size));
                            qrCodeImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    qrCodeImage.setImageBitmap(bitmap);
                                    simQrCodeErrorContainer.setVisibility(View.GONE);
                                    simQrCodeErrorProgress.setVisibility(View.GONE);
                                    // Starts at zero, so if rounding throws, the amount row is
                                    // hidden.
                                    BigDecimal moneyBigValue = new BigDecimal(0);
                                    try {
                                        // Rounds half up to two places. For example, 12.345
                                        // becomes 12.35 and is shown as "12.35", and 5 is shown as
                                        // "5.00". `amount` is read on the main thread when the
                                        // post runs, not when the request was sent.
                                        moneyBigValue = BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } catch (Exception e) {
                                    }
                                    // Only a positive rounded amount shows the amount row. A zero
                                    // amount clears the text and hides the row.
                                    if (moneyBigValue.doubleValue() > 0) {
                                        qrCodeAmount.setText(moneyBigValue.toString());
                                        qrCodeAmountContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        qrCodeAmount.setText("");
                                        qrCodeAmountContainer.setVisibility(View.GONE);
                                    }
                                    simQrCodeSuccessOption.setVisibility(View.VISIBLE);
                                    simQrCodeSuccessContainer.setVisibility(View.VISIBLE);
                                }
                            });
                            isPage = true;
                        }
                    } else {
                        // Closes the unread response so its connection is released.
                        response.close();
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

    /**
     * Reacts only to `RESULT_OK` with `REQUEST_CODE`. The money extra defaults to 0 and is ignored
     * unless positive, so an empty or missing reply leaves the amount unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    if (data != null) {
                        double money = data.getDoubleExtra("Q_R_CODE_PAY_PARAM_4", 0);
                        if (money > 0) {
                            amount = money;
                            // The label switches to the clear-money text, so the next tap on the
                            // button takes the clearing path.
                            qrCodeSetMoney.setText(R.string.label_qr_code_clean_money);
                            resetCodeData();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the error container with its spinner as a loading state and hides the old code, then
     * requests a new one. It is reached from both the set-money click and the activity result.
     */
    private void resetCodeData() {
        simQrCodeSuccessContainer.setVisibility(View.GONE);
        simQrCodeErrorContainer.setVisibility(View.VISIBLE);
        simQrCodeErrorProgress.setVisibility(View.VISIBLE);
        getCodeData();
    }

    /**
     * Every view change goes through `runOnUiThread`, so this can be called from any thread. The
     * avatar is loaded by `UITools.preloadUserImage` into the notice icon.
     */
    private void setPayNotice(final String nick, final String avater, final String state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrCodePayNoticeNick.setText(nick);
                qrCodePayNoticeStatus.setText(state);
                UITools.preloadUserImage(mContext, avater, qrCodePayNoticeIcon, 5);
                qrCodePayNotice.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * `ThreadMode.MAIN` delivers each event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recEventMsg(final MessageEvent event) {
        // Message type 42 sets `isPaying` and shows the paying status. Type 43 shows the failure
        // status only if a type-42 event came first. Other message types and non-`ChatMessage`
        // payloads are ignored.
        if (event.getEventType() == ChatConstant.EVENT_MSG_TRANSFER_PAY_PROGRESS) {//支付状态变更 支付中
            if (event.getMessage() instanceof ChatMessage) {
                ChatMessage chatMessage = (ChatMessage)event.getMessage();
                if (chatMessage.getMessageType() == 42) {
                    isPaying = true;
                    setPayNotice(chatMessage.getFromName(), chatMessage.getImageIconUrl(), getString(R.string.label_qr_code_state_paying));
                } else if (chatMessage.getMessageType() == 43) {
                    if (isPaying) {
                        setPayNotice(chatMessage.getFromName(), chatMessage.getImageIconUrl(), getString(R.string.label_qr_code_state_fail));
                    }
                }
            }
        } else if (event.getEventType() == ChatConstant.EVENT_MSG_TRANSFER_WALLET_NOTICE) {//支付成功
            if (event.getMessage() instanceof ChatMessage) {
                ChatMessage chatMessage = (ChatMessage)event.getMessage();
                if (chatMessage.getMessageType() == 39) {
                    if (isPaying) {
                        setPayNotice(chatMessage.getFromName(), chatMessage.getImageIconUrl(), getString(R.string.label_qr_code_state_success));
                    }
                }
            }
        }
    }
}
