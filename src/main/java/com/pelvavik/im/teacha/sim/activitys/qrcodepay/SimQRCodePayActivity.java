/*
 * Runs one screen in three modes chosen by the launch extras: entering an amount to hand back to
 * the caller, sending a transfer to another user, or asking another user to pay. The static start
 * methods write the extras. initView reads them into fields and styles the header and text.
 * initData resets the paid flag, calls initPayDialog and, for transfers, sends a socket message of
 * type 42. A transfer runs doTrans, showPayDialog, validatePayPwd, submitTrans and paySuccess,
 * while a request runs doReceive and then waits for recEventMsg; onDestroy sends type 43 for a
 * transfer that was never paid.
 */
package com.pelvavik.im.teacha.sim.activitys.qrcodepay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.ViewClickListener;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.activitys.SimBaseActivity;
import com.pelvavik.im.teacha.sim.plugins.MoneyCashierInputFilter;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.StateDrawableUtil;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.tools.resultbean.ResponseInfoBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.utils.data.safe.MD5;
import com.yuyh.library.utils.toast.ToastUtils;
import com.yuyh.library.view.text.PasswordEditText;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimQRCodePayActivity extends SimBaseActivity {

    /**
     * Mode values read from Q_R_CODE_PAY_PARAM_5: onClick sends CODE_TYPE_1 to doTrans and
     * CODE_TYPE_2 to doReceive, and any other value, CODE_TYPE_0 included, returns the typed
     * amount to the caller.
     */
    public static final int CODE_TYPE_0 = 0;
    public static final int CODE_TYPE_1 = 1;
    public static final int CODE_TYPE_2 = 2;

    /**
     * Intent extra keys: PARAM_0 is the scan flag, 1 the other user's id, 2 the avatar url, 3 the
     * nickname, 4 the amount (also the key of the returned result), 5 the mode and 6 the request
     * code.
     */
    public static final String Q_R_CODE_PAY_PARAM_0 = "Q_R_CODE_PAY_PARAM_0";
    public static final String Q_R_CODE_PAY_PARAM_1 = "Q_R_CODE_PAY_PARAM_1";
    public static final String Q_R_CODE_PAY_PARAM_2 = "Q_R_CODE_PAY_PARAM_2";
    public static final String Q_R_CODE_PAY_PARAM_3 = "Q_R_CODE_PAY_PARAM_3";
    public static final String Q_R_CODE_PAY_PARAM_4 = "Q_R_CODE_PAY_PARAM_4";
    public static final String Q_R_CODE_PAY_PARAM_5 = "Q_R_CODE_PAY_PARAM_5";
    public static final String Q_R_CODE_PAY_PARAM_6 = "Q_R_CODE_PAY_PARAM_6";

    TextView simBaseHeadTitle;
    ImageView simBaseHeadBackIcon;
    LinearLayout simBaseHeadBack;
    ImageView simBaseHeadMenuIcon;
    LinearLayout simBaseHeadMenu;
    RelativeLayout simBaseHeadContainer;
    RelativeLayout simBaseHeadMainContainer;
    TextView simQrCodeTransText;
    ImageView simQrCodeTransIcon;
    LinearLayout simQrCodeInfoContainer;
    TextView simQrCodeTopTitle;
    EditText simQrCodeEditor;
    TextView simQrCodePayBtn;
    LinearLayout simQrCodePayContainer;
    LinearLayout simQrCodeOptionContainer;
    LinearLayout simQrCodeResultContainer;
    ImageView simQrCodeResultIcon;
    TextView simQrCodeResultText;

    private Context mContext;
    private String headUrl;
    private String nick;
    private String toId;
    /**
     * Amount shown in the editor when preset, and the figure sent by submitTrans and by the socket
     * messages; doTrans overwrites it with the parsed entry.
     */
    private double amount;
    private int codeType;
    /**
     * True only after the six-argument start; it picks the white header styling, shows the payee
     * info block and lets a preset amount lock the editor.
     */
    private boolean isScan = false;
    private int RESULT_CODE = -1;//回调

    UserEntivity user;//当前登录用户
    private AlertDialog payDialog;//支付对话框
    PasswordEditText payPSD;
    /**
     * Both dialog buttons use touch listeners that report a single click through oneClick; double
     * clicks do nothing.
     */
    private ViewClickListener payCancelListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            // Hides the keyboard from the PIN field before closing so it does not stay open over
            // the screen.
            hideSoftInput(payPSD);
            payDialog.dismiss();
        }

        @Override
        public void doubleClick() {
        }
    });//对话框取消事件
    private ViewClickListener payConfirmListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            // A blank or all-space PIN stops here with a toast and leaves the dialog open for
            // another try.
            String password = payPSD.getText().toString().trim();
            if ("".equals(password)) {
                new ToastUtils()
                        .showLongToast(getResources().getString(R.string.please_import_pay_psd));
            } else {
                validatePayPwd(password);
            }
        }

        @Override
        public void doubleClick() {
        }
    });//对话框确定事件
    /**
     * Holds the delayed keyboard task from popupKeyboard; it is cancelled when a new one is
     * scheduled, in paySuccess and on destroy.
     */
    Timer timer;
    /**
     * Static, so one flag is shared by every instance; initData resets it, submitTrans sets it on
     * a code 1 reply, and doFinish reads it to decide whether to send type 43.
     */
    private static boolean isPaid = false;

    /**
     * Launches with the scan flag false and mode CODE_TYPE_0, so the header gets the coloured
     * receive styling and the payee info block is hidden.
     */
    public static void start(Context context, double amount, String toId, String headUrl, String nick) {
        Intent starter = new Intent(context, SimQRCodePayActivity.class);
        starter.putExtra(Q_R_CODE_PAY_PARAM_0, false);
        starter.putExtra(Q_R_CODE_PAY_PARAM_1, toId);
        starter.putExtra(Q_R_CODE_PAY_PARAM_2, headUrl);
        starter.putExtra(Q_R_CODE_PAY_PARAM_3, nick);
        starter.putExtra(Q_R_CODE_PAY_PARAM_4, amount);
        starter.putExtra(Q_R_CODE_PAY_PARAM_5, CODE_TYPE_0);
        context.startActivity(starter);
    }

    /**
     * Opens the amount-entry mode with empty user fields and a zero amount; the entered amount
     * comes back to onActivityResult under Q_R_CODE_PAY_PARAM_4.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, SimQRCodePayActivity.class);
        starter.putExtra(Q_R_CODE_PAY_PARAM_0, false);
        starter.putExtra(Q_R_CODE_PAY_PARAM_1, "");
        starter.putExtra(Q_R_CODE_PAY_PARAM_2, "");
        starter.putExtra(Q_R_CODE_PAY_PARAM_3, "");
        starter.putExtra(Q_R_CODE_PAY_PARAM_4, (double)0);
        starter.putExtra(Q_R_CODE_PAY_PARAM_5, CODE_TYPE_0);
        starter.putExtra(Q_R_CODE_PAY_PARAM_6, requestCode);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * The only launcher that sets the scan flag, so only it reaches the transfer (CODE_TYPE_1) or
     * request (CODE_TYPE_2) paths with the payee block shown.
     */
    public static void start(Context context, double amount, String toId, String headUrl, String nick, int codeType) {
        Intent starter = new Intent(context, SimQRCodePayActivity.class);
        starter.putExtra(Q_R_CODE_PAY_PARAM_0, true);
        starter.putExtra(Q_R_CODE_PAY_PARAM_1, toId);
        starter.putExtra(Q_R_CODE_PAY_PARAM_2, headUrl);
        starter.putExtra(Q_R_CODE_PAY_PARAM_3, nick);
        starter.putExtra(Q_R_CODE_PAY_PARAM_4, amount);
        starter.putExtra(Q_R_CODE_PAY_PARAM_5, codeType);
        context.startActivity(starter);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sim_qr_code_pay;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered first thing in onDestroy; recEventMsg only receives
        // events while registered.
        EventBus.getDefault().register(this);
        mContext = this;

        setFullscreen(simQrCodePayContainer);
        UITools.setNativeLightStatusBar(this, true);

        Intent starter = getIntent();
        isScan = starter.getBooleanExtra(Q_R_CODE_PAY_PARAM_0, false);
        headUrl = starter.getStringExtra(Q_R_CODE_PAY_PARAM_2);
        nick = starter.getStringExtra(Q_R_CODE_PAY_PARAM_3);
        toId = starter.getStringExtra(Q_R_CODE_PAY_PARAM_1);
        amount = starter.getDoubleExtra(Q_R_CODE_PAY_PARAM_4, 0);
        codeType = starter.getIntExtra(Q_R_CODE_PAY_PARAM_5, CODE_TYPE_0);
        RESULT_CODE = starter.getIntExtra(Q_R_CODE_PAY_PARAM_6, -1);

        // Nested choice: scanning with CODE_TYPE_1 gives the pay label, scanning with any other
        // mode gives the receive label, and not scanning gives the set-amount label; the header
        // title below is picked the same way.
        simQrCodeTopTitle.setText(getString(isScan ? codeType == CODE_TYPE_1 ? R.string.label_qr_code_money : R.string.label_qr_code_receive_money : R.string.label_qr_code_set_money));
        simQrCodePayContainer.setBackgroundResource(isScan ? R.color.white : R.color.qr_code_receive_background);
        simBaseHeadMainContainer.setBackgroundResource(!isScan ? R.color.qr_code_receive_background : R.color.white);
        // Tints the back arrow black over the white scan background and white over the coloured
        // one so it stays visible.
        simBaseHeadBackIcon.setImageDrawable(StateDrawableUtil.getTintListDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_back),
                ColorStateList.valueOf(isScan ? Color.BLACK : Color.WHITE)));
        simBaseHeadTitle.setText(getString(isScan ? codeType == CODE_TYPE_1 ? R.string.label_qr_code_pay_title : R.string.label_qr_code_receive_title : R.string.label_qr_code_receive));
        simBaseHeadTitle.setTextColor(isScan ? Color.BLACK : Color.WHITE);

        UITools.preloadUserImage(this, headUrl, simQrCodeTransIcon, 10);
        simQrCodeTransText.setText(String.format(getString(codeType == CODE_TYPE_1 ? R.string.label_qr_code_trans_tips : R.string.label_qr_code_trans_receive_tips), nick));

        simQrCodeInfoContainer.setVisibility(isScan ? View.VISIBLE : View.GONE);

        // MoneyCashierInputFilter limits what can be typed as a money amount; the parsers below
        // still guard against text that BigDecimal rejects.
        InputFilter[] filters = {new MoneyCashierInputFilter()};
        simQrCodeEditor.setFilters(filters);

        // A preset positive amount is locked in only when scanning; for example, amount 12.5 shows
        // "12.5" through Double.toString and the field can no longer be edited.
        if (amount > 0 && isScan) {
            simQrCodeEditor.setText(amount + "");
            simQrCodeEditor.setEnabled(false);
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sim_base_head_back:
                finish();
                break;
            case R.id.sim_qr_code_pay_btn:
                if (codeType == CODE_TYPE_1) {
                    doTrans();
                } else if (codeType == CODE_TYPE_2) {
                    doReceive();
                } else {
                    // Mode 0: blank text becomes "0" and unparsable text becomes 0.0, so the
                    // caller always gets a number; -1 is Activity.RESULT_OK.
                    String amtStr = simQrCodeEditor.getText().toString();
                    if (StringUtils.isBlank(amtStr)) {
                        amtStr = "0";
                    }
                    double money;
                    try {
                        money = new BigDecimal(amtStr).doubleValue();
                    } catch (Exception e) {
                        money = 0D;
                    }

                    Intent intent = new Intent();
                    intent.putExtra(Q_R_CODE_PAY_PARAM_4, money);
                    setResult(-1, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Validates the typed amount, then sends a socket message of type 41 with the raw text and the
     * payee id. It then swaps the options panel for the result panel, which recEventMsg later
     * marks as paid.
     */
    private void doReceive() {
        String money = simQrCodeEditor.getText().toString();
        if (StringUtils.isBlank(money)) {
            ToastTool.showShortToast(getString(R.string.tips_money_empty));
            return;
        }

        double superMoney;
        try {
            superMoney = new BigDecimal(money).doubleValue();
        } catch (Exception e) {
            ToastTool.showShortToast(getString(R.string.tips_money_error));
            return;
        }

        // Amounts under one cent, such as "0.001" or "0", get the empty-amount toast rather than
        // the error toast.
        if (superMoney < 0.01) {
            ToastTool.showShortToast(getString(R.string.tips_money_empty));
            return;
        }

        hideSoftInput(simQrCodeEditor);

        // Sends the text as typed, not the parsed value, so "5.50" goes out as "5.50".
        App.mSocket.sendMsg(money, 41, 1, toId);

        simQrCodeOptionContainer.setVisibility(View.GONE);
        simQrCodeResultContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Runs the same checks as doReceive but stores the parsed value in amount for submitTrans,
     * then branches on whether the current user has pay info: when it is blank, setPayPwdDialog
     * opens; otherwise the PIN dialog opens.
     */
    private void doTrans() {
        String str = simQrCodeEditor.getText().toString();
        if (StringUtils.isBlank(str)) {
            ToastTool.showShortToast(getString(R.string.tips_money_empty));
            return;
        }

        try {
            amount = new BigDecimal(str).doubleValue();
        } catch (Exception e) {
            ToastTool.showShortToast(getString(R.string.tips_money_error));
            return;
        }

        str = simQrCodeEditor.getText().toString();

        if (amount < 0.01) {
            ToastTool.showShortToast(getString(R.string.tips_money_empty));
            return;
        }

        // Refetched on each press; submitTrans later sends this user's getPayInfo.
        user = ToolsUtils.getUser();
        if (StringUtils.isBlank(user.getPayInfo())) {
            //没有支付密码
            setPayPwdDialog.show();
        } else {
            //已设置支付密码
            showPayDialog();
        }
    }

    /**
     * 显示支付对话框
     */
    private void showPayDialog() {
        // A new dialog and view are built on each call, replacing payDialog and payPSD; the
        // listener fields read them at click time.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.transfer_account_dialog, null);

        payDialog = builder.setView(view).create();
        payDialog.show();
        payDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        payDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

        TextView cancel = view.findViewById(R.id.pay_cancel);
        TextView confirm = view.findViewById(R.id.pay_commit);
        payPSD = view.findViewById(R.id.passwordInputView);
        payPSD.setSpacingWidth(0);
        // The keyboard request is delayed through popupKeyboard rather than made at once.
        popupKeyboard(payPSD);
        cancel.setOnTouchListener(payCancelListener);
        confirm.setOnTouchListener(payConfirmListener);
    }

    /**
     * Automatically popup keyboard
     *
     * @param editText
     */
    private void popupKeyboard(final PasswordEditText editText) {
        // Cancels any pending request first, so repeated calls leave only one timer alive.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Shows the soft keyboard on the PIN field 200 ms later, from the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * 验证支付密码
     */
    private void validatePayPwd(String pwd) {
        // The PIN is hashed with MD5.MD532 before it is sent. Either outcome dismisses the dialog
        // and hides the keyboard, so after a wrong PIN the user must press pay again.
        showProgress(getString(R.string.tips_validate_ing), "");
        //验证支付密码是否正确
        ApiService.getInstance().validPayPwd(MD5.MD532(pwd), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgress();
                hideSoftInput(payPSD);
                payDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgress();
                hideSoftInput(payPSD);
                payDialog.dismiss();
                if (response.isSuccessful()) {
                    ResponseInfoBean payInfo = Util.parseRequest(response.body().string());
                    // Only a parsed reply with code 1 leads on to submitTrans; a null parse counts
                    // as a failed check.
                    if (payInfo != null && payInfo.getCode() == 1) {
                        //支付密码正确，发起转账
                        submitTrans();
                    } else {
                        //支付密码验证未通过
                        ToastTool.showShortToast(getString(R.string.pay_psd_verify_defeat));
                    }
                } else {
                    //验证支付密码失败
                    response.close();
                    ToastTool.showShortToast(getString(R.string.pay_psd_verify_defeat));
                }
            }
        });
    }

    /**
     * Posts amount as a string (20.0 becomes "20.0") with toId and the user's pay info. Reply code
     * 1 marks the payment done; code 3 shows goToPayDialog on the UI thread, or a toast if it is
     * null; any other code shows the server's info text.
     */
    private void submitTrans() {
        try {
            showProgress(getString(R.string.tips_send_ing), "");
            ApiService.getInstance().postPayment(amount + "", toId, user.getPayInfo(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgress();
                    ToastTool.showShortToast(getString(R.string.net_busy_please_wait_try));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    hideProgress();
                    ResponseInfoBean resultBean = Util.parseRequest(response.body().string());
                    if (resultBean != null) {
                        if (resultBean.getCode() == 1) {
                            isPaid = true;

                            paySuccess();
                        } else if (resultBean.getCode() == 3) {

                            if (goToPayDialog != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        goToPayDialog.show();
                                    }
                                });
                            } else {
                                ToastTool.showShortToast(getString(R.string.yue_nozu));
                            }
                        } else {
                            ToastTool.showShortToast(resultBean.getData().getInfo());
                        }
                    } else {
                        ToastTool.showShortToast(getString(R.string.net_busy_please_wait_try));
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are logged, not shown.
            LogHelper.save(e);
        }
    }

    /**
     * Closes the screen; the payment's wallet notice (type 39) comes from the server, one a payment.
     */
    private void paySuccess() {
        // Cancels the keyboard timer and closes; isPaid is already set, so doFinish in onDestroy
        // sends no type 43 message.
        ToastTool.showShortToast(getString(R.string.tips_trans_aa_pay_success));

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        finish();

    }

    /**
     * Runs on the main thread through EventBus. Only a wallet notice carrying a ChatMessage of
     * type 39 whose sender id, as text, matches toId ignoring case marks the result panel as
     * successful; for example, sender 1024 is compared as "1024".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recEventMsg(MessageEvent event) {
        if (event.getEventType() == ChatConstant.EVENT_MSG_TRANSFER_WALLET_NOTICE) {
            Object mObj = event.getMessage();
            if (mObj instanceof ChatMessage) {
                ChatMessage message = (ChatMessage) mObj;
                if (message.getMessageType() == 39 && StringUtils.equalsIgnoreCase(message.getFromtId() + "", toId)) {
                    //支付成功
                    simQrCodeResultIcon.setImageResource(R.mipmap.sure);
                    simQrCodeResultText.setText(R.string.label_qr_code_success);
                }
            }
        }
    }

    private void doFinish() {
        // Type 43 is sent only in scan transfer mode when no payment went through, pairing with
        // the type 42 sent in initData.
        if (!isPaid && isScan && codeType == CODE_TYPE_1) App.mSocket.sendMsg(amount + "", 43, 1, toId);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before doFinish and timer cleanup, so no event reaches the views once
        // teardown starts.
        EventBus.getDefault().unregister(this);
        doFinish();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    @Override
    public void initData() {
        // Resets the shared static flag for this screen before any payment.
        isPaid = false;

        // Uses mContext, which initView assigns.
        initPayDialog(mContext);
        if (isScan && codeType == CODE_TYPE_1) App.mSocket.sendMsg(amount + "", 42, 1, toId);
    }

    @Override
    public void setListener() {

    }
}
