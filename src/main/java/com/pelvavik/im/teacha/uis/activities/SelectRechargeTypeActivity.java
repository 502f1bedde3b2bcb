/*
 * Validates a typed amount and sends a create-order request for the current user, with the type
 * chosen by which button was tapped; a successful reply only updates the state label. The result
 * is set to RESULT_CANCELED once at start and nothing here changes it.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.RechargeOrderBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Recharge: an amount and a payment method make a recharge order on the server. Paying it is an
 * outside payment service, a stand-in here that answers unpaid, so the order stays unpaid and the
 * screen returns RESULT_CANCELED.
 */
public class SelectRechargeTypeActivity extends BaseSwipeBackActivity {
    private EditText amount;
    private TextView state;

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_recharge);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_recharge_type;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        amount = (EditText) findViewById(R.id.recharge_amount);
        state = (TextView) findViewById(R.id.recharge_state);
        findViewById(R.id.recharge_wechat).setOnClickListener(this);
        findViewById(R.id.recharge_alipay).setOnClickListener(this);
        // Set up front so that leaving by any path reports a cancel to the caller.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        // Each button sends its own type code, "1" or "2", to the order request.
        if (v.getId() == R.id.recharge_wechat) {
            order("1");
        } else if (v.getId() == R.id.recharge_alipay) {
            order("2");
        }
    }

    private void order(String type) {
        final String money = amount.getText().toString().trim();
        // Only an empty amount is refused here; any other trimmed text is sent to the server as
        // typed.
        if (TextUtils.isEmpty(money)) {
            showToast(getString(R.string.act2_enter_amount));
            return;
        }
        // The recharge title string fills two of the request's text arguments.
        PGService.getInstance().createRechargeOrder(ToolsUtils.getMyUserId(), getString(R.string.act2_recharge), money,
                type, getString(R.string.act2_recharge)).subscribe(new AbsAPICallback<RechargeOrderBean>() {
            @Override
            protected void onResultError(ApiException ex) {
                // Falls back to the exception's own display message when the error body carries no
                // info.
                showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
            }

            @Override
            public void onNext(RechargeOrderBean order) {
                // no payment service here: the order is not paid
                state.setText(R.string.act2_recharge_unpaid);
            }
        });
    }
}
