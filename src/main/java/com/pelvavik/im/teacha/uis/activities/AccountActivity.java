/*
 * Lists the accounts saved on this device, newest login first, and on a tap logs in again with
 * that account's stored country code, account and password. The list is read once when the views
 * are set up.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.entity.LoginAccount;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.view.PullToRefreshRecyclerView;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.List;

/**
 * The accounts that have logged in on this device, newest first; a tap logs in with that account.
 * Views and the back click come from AccountActivity_ViewBinding.
 */
public class AccountActivity extends BaseSwipeBackActivity {
    /**
     * Filled in by the view binding, not in this class.
     */
    ImageView preVBack;
    PullToRefreshRecyclerView recyclerview;

    private List<LoginAccount> accounts;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_accounts);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Reads every saved LoginAccount row, ordered by lastLoginTime descending. An empty table
        // gives an empty list and so no rows.
        accounts = LoginAccount.listAll(LoginAccount.class, "lastLoginTime desc");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new TextRowAdapter<LoginAccount>(accounts) {
            @Override
            protected CharSequence textOf(LoginAccount account) {
                // Each row reads as the country code, a space, then the account.
                return account.getCountryCode() + " " + account.getAccount();
            }

            @Override
            protected void onItemClick(LoginAccount chosen) {
                // Passes the stored password straight to the login helper, so the account is
                // logged in without any prompt.
                ToolsUtils.doLogin(PGService.getInstance(), chosen.getCountryCode(), AccountActivity.this,
                        chosen.getAccount(), chosen.getPwd());
            }
        });
    }

    /**
     * Only closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
