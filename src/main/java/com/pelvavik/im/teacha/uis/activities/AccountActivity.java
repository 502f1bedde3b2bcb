package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.entity.LoginAccount;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.view.PullToRefreshRecyclerView;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.List;

/**
 * The accounts that have logged in on this device, newest first; a tap logs in with that account.
 * Views and the back click come from AccountActivity_ViewBinding.
 */
public class AccountActivity extends BaseSwipeBackActivity {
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
        accounts = LoginAccount.listAll(LoginAccount.class, "lastLoginTime desc");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                LoginAccount account = accounts.get(position);
                ((TextView) holder.itemView).setText(account.getCountryCode() + " " + account.getAccount());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginAccount chosen = accounts.get(holder.getAdapterPosition());
                        ToolsUtils.doLogin(PGService.getInstance(), chosen.getCountryCode(), AccountActivity.this,
                                chosen.getAccount(), chosen.getPwd());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return accounts.size();
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
