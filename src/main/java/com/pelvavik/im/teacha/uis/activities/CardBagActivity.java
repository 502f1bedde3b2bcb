/*
 * Shows the card bag menu and opens either the user's cards or the bank card list from its two
 * rows.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Card bag: opens my cards and my bank cards.
 */
public class CardBagActivity extends BaseSwipeBackActivity {

    /**
     * Starts this screen from any activity; no extras are needed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CardBagActivity.class));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_card_bag);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_card_bag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both rows report to this activity's onClick.
        findViewById(R.id.card_bag_my_card).setOnClickListener(this);
        findViewById(R.id.card_bag_bank_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row opens its own screen; this one stays open underneath.
        switch (v.getId()) {
            case R.id.card_bag_my_card:
                MyCardActivity.start(this);
                break;
            case R.id.card_bag_bank_card:
                BankCardListActivity.startActivity(this);
                break;
        }
    }
}
