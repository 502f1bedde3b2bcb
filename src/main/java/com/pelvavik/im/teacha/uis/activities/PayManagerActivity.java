/*
 * Offers two wallet entries in a fixed two-row list: the pay password and the bank cards. A tap on
 * the first row opens the set-password screen when the saved user has no pay password yet, and the
 * code-based reset screen otherwise. Any other row opens the bank card list.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Payment management of the wallet: set the pay password (SetPayPasswordActivity, or
 * NewPasswordActivity with a validate code once one is set) and the bank cards (BankCardListActivity).
 */
public class PayManagerActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, PayManagerActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_pay_manage);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.extra_list);
        // Row order is fixed: position 0 is the pay password and 1 is the bank cards, which
        // onItemClick relies on.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.extra_pay_password), getString(R.string.extra_bank_cards)}));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty or null payInfo means no pay password is stored locally yet. Otherwise the
        // set_pay_psd text passed as type is what switches NewPasswordActivity into pay mode.
        if (position == 0 && TextUtils.isEmpty(ToolsUtils.getUser().getPayInfo())) {
            startActivity(SetPayPasswordActivity.class);
        } else if (position == 0) {
            // a pay password already set is changed with a validate code
            startActivity(new Intent(this, NewPasswordActivity.class).putExtra("type", getString(R.string.set_pay_psd)));
        } else {
            // Every position other than 0 lands here; with the two rows shown, that is only the
            // bank cards.
            BankCardListActivity.startActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
