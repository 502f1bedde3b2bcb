/*
 * Reads an amount typed by the user and submits it to the server for the current user, either as a
 * collection or as a payment transfer. The "key" extra, read once in initViews, decides both the
 * confirm view's label and the request made on click. Any key other than "get", including a
 * missing extra, is treated as a payment. On success a toast is shown and the screen closes. On
 * failure the error is shown and the screen stays open with the amount still entered.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Sets an amount in the wallet: "key" "pay" makes a payment of it (paytransfer), "get" a
 * collection of it (getmoney).
 */
public class SetAmoutActivity extends BaseSwipeBackActivity {
    private EditText amount;
    private String key;

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_set_amount);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_amout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // key is read only here and onClick relies on it, so the extra must be present in the
        // starting intent. If it is absent, key stays null.
        key = getIntent().getStringExtra("key");
        amount = (EditText) findViewById(R.id.set_amount_value);
        TextView confirm = (TextView) findViewById(R.id.set_amount_ok);
        // The constant comes first in equals, so a null key gives the pay label instead of
        // throwing.
        confirm.setText("get".equals(key) ? R.string.act2_collect_money : R.string.act2_pay_money);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.set_amount_ok) {
            return;
        }
        String money = amount.getText().toString().trim();
        // trim runs first, so input made only of spaces is rejected like empty input. Any other
        // text is sent as it stands.
        if (TextUtils.isEmpty(money)) {
            showToast(getString(R.string.act2_enter_amount));
            return;
        }
        // One callback serves both requests, so paying and collecting handle success and errors
        // the same way.
        AbsAPICallback<Object> result = new AbsAPICallback<Object>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
            }

            @Override
            public void onNext(Object o) {
                showToast(getString(R.string.act2_trans_done));
                finish();
            }
        };
        if ("get".equals(key)) {
            PGService.getInstance().getmoney(money, ToolsUtils.getMyUserId()).subscribe(result);
        } else {
            PGService.getInstance().paytransfer(money, ToolsUtils.getMyUserId()).subscribe(result);
        }
    }
}
