/*
 * Shows the wallet screen. On creation it tints the status bar and title bar gray with white text.
 * Each time it resumes, it asks the payment service for the current user's balance and puts the
 * reply in the money view. onClick dispatches taps by view id to the recharge, pay, receive,
 * QR-code, detail and payment-management screens, or to a "coming soon" toast for withdrawal and
 * bank cards. getBalance relies on mPGservice having been set in initViews.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.activitys.qrcodepay.SimQRCodeReceiveActivity;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseSwipeBackActivity {
    private static final String TAG = MyWalletActivity.class.getSimpleName();
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.recharge)
    LinearLayout recharge;
    @BindView(R.id.withdraw)
    LinearLayout withdraw;
    @BindView(R.id.payandsend)
    LinearLayout payandsend;
    @BindView(R.id.getmoney)
    LinearLayout getmoney;
    @BindView(R.id.bank_card)
    LinearLayout bank_card;
    @BindView(R.id.payandget)
    LinearLayout payandget;

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.pre_tv_title)
    TextView pre_tv_title;
    @BindView(R.id.pre_v_back)
    ImageView pre_v_back;

    private PGService mPGservice;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21 (LOLLIPOP); older devices keep the base activity's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
            // setStatusBarColor has no visible effect; the layout flags let content sit under the
            // bar with stable insets.
            window.clearFlags(flag);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.gray_wallet));
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_wallet);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The back icon and white title text are swapped in so they stay visible on the
        // gray_wallet title background, which matches the status bar colour.
        pre_v_back.setImageResource(R.mipmap.register_left_b);
        relative_title.setBackgroundColor(getResources().getColor(R.color.gray_wallet));
        // Reuses the title bar's ok view as the "明细" (details) link; a tap on it opens
        // MyWalletDetailsActivity through onClick.
        ok.setText("明细");
        ok.setVisibility(View.VISIBLE);
        pre_tv_title.setTextColor(getResources().getColor(R.color.white));
        ok.setTextColor(getResources().getColor(R.color.white));

        mPGservice = PGService.getInstance();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Integer event) {
        event.intValue();
    }

    /**
     * Each id listed here gets a debounced listener from the binding class; an id handled in the
     * switch but left out of this list would never reach it.
     */
    @OnClick({R.id.pre_v_back, R.id.recharge, R.id.withdraw, R.id.payandsend, R.id.getmoney,
            R.id.bank_card, R.id.payandget, R.id.ok, R.id.pay_manage})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.recharge:
                //充值
                startActivityForResult(SelectRechargeTypeActivity.class, 101);
                break;
            case R.id.withdraw:
                //提现
                ToastTool.showShortToast("敬请期待！");
                break;
            // Pay and receive open the same amount screen; the "key" extra, "pay" or "get", tells
            // it which flow to run.
            case R.id.payandsend: {
                //付款
                Intent intent = new Intent(MyWalletActivity.this, SetAmoutActivity.class);
                intent.putExtra("key", "pay");
                startActivity(intent);
                break;
            }
            case R.id.getmoney: {
                Intent intent = new Intent(MyWalletActivity.this, SetAmoutActivity.class);
                intent.putExtra("key", "get");
                startActivity(intent);
                break;
            }
            case R.id.bank_card:
                showToast("敬请期待！");
                break;
            case R.id.payandget:
                //二维码
                SimQRCodeReceiveActivity.start(MyWalletActivity.this);
                break;
            case R.id.ok:
                //明细
                startActivity(MyWalletDetailsActivity.class);
                break;
            case R.id.pay_manage:
                //支付管理
                PayManagerActivity.start(MyWalletActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * 获取余额
     */
    public void getBalance() {
        // Does nothing if no user is stored; otherwise it sends the user id as a string and fills
        // money asynchronously when the reply arrives.
        UserEntivity mUserEntivity = ToolsUtils.getUser();
        if (mUserEntivity != null) {
            String payerId = mUserEntivity.getId() + "";
            mPGservice.getBalance(payerId).subscribe(new AbsAPICallback<String>() {
                @Override
                protected void onResultError(ApiException ex) {
                    // Error code 1 is treated as carrying the balance in its display message,
                    // possibly wrapped in double quotes. One leading and one trailing quote are
                    // cut, so a message of "25.00" with its quotes shows as 25.00. Any other code
                    // shows a network error toast.
                    if (ex.getCode() == 1) {
                        String result = ex.getDisplayMessage();
                        if(result.startsWith("\"")){
                            result = result.substring(1);
                        }
                        if(result.endsWith("\"")){
                            result = result.substring(0,result.length()-1);
                        }
                        money.setText(result);
                    } else {
                        showToast(getResources().getString(R.string.net_visit_exception));
                    }
                }

                @Override
                public void onNext(String balance) {
                    money.setText(balance);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates the shown balance after returning from recharge,
        // payment or any other screen.
        getBalance();
    }
}
