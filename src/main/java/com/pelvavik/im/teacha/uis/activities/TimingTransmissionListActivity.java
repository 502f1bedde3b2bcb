/*
 * Lists the current user's scheduled messages fetched from the server, filtered by y_n. The
 * timing_tv_not tab sets "0" and the timing_tv_yes tab sets "1". Pull-to-refresh and returning to
 * the screen reload with the current filter. The add buttons open TimingTransmissionActivity in
 * create mode (type 1). Tapping an item while the filter is not "1" opens the same screen in edit
 * mode (type 2), but only if the item's editable value is 1. Both paths pass destId and destType
 * through from this screen's own intent.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.TimingTransmissionListAdapter;
import com.pelvavik.im.teacha.uis.beans.TimingTransmissionListBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时转发任务
 */

public class TimingTransmissionListActivity extends BaseSwipeBackActivity {
    SuperRecyclerView tt_list;
    TextView timing_tv_yes;
    TextView timing_tv_not;

    TextView tv_prompt;

    /**
     * Replaced by the server's list on each successful load. The clear calls empty whichever list
     * is current.
     */
    private List<TimingTransmissionListBean.ListBean> list = new ArrayList<>();
    private TimingTransmissionListAdapter adapter;

    private String destId;
    private String destType;

    /**
     * Current filter sent to the server. It starts at "0", and only the tab clicks change it.
     */
    private String y_n = "0";

    /**
     * Kept as a field so onRestart can run the same clear-and-reload as a pull-to-refresh.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_timing_transmission_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        destId = getIntent().getStringExtra("destId");
        destType = getIntent().getStringExtra("destType");
        getAlertSender(y_n);

        adapter = new TimingTransmissionListAdapter(TimingTransmissionListActivity.this, list);
        tt_list.setAdapter(adapter);
        tt_list.setLayoutManager(new LinearLayoutManager(TimingTransmissionListActivity.this));
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                getAlertSender(y_n);
            }
        };
        tt_list.setRefreshListener(refreshListener);
        //点击事件的回调
        adapter.setOnItemClickListenler(new TimingTransmissionListAdapter.OnItemClickListenler() {
            @Override
            public void onItemclick(View v, int position) {
                // Items are not opened under filter "1". getEditable is parsed as a long, so a
                // null or non-numeric value throws, and only the value 1 opens the editor.
                if (!TextUtils.equals("1", y_n)) {
                    if (1 == (Long.parseLong(list.get(position).getEditable()))) {
                        Intent i = new Intent(getApplicationContext(), TimingTransmissionActivity.class);

                        // type 2 makes TimingTransmissionActivity prefill from the item. "date"
                        // carries the send time that it parses as milliseconds.
                        i.putExtra("type",2);
                        i.putExtra("destId", destId);
                        i.putExtra("destType", destType);
                        i.putExtra("alertId", list.get(position).getId());
                        i.putExtra("content", list.get(position).getContent());
                        i.putExtra("date", list.get(position).getSendTime());
                        startActivity(i);
                    }
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        // Reloads whenever the activity comes back to the foreground, for example after the create
        // or edit form finishes, so saved changes appear.
        refreshListener.onRefresh();
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both add views start the same create flow.
            case R.id.tv_add:
            case R.id.timing_iv_add:
                Intent intent = new Intent(this, TimingTransmissionActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("destId", destId);
                Log.i("wgd_ds", "onClick: =====02===========" + destType);
                intent.putExtra("destType", destType);
                startActivity(intent);
                break;
            case R.id.timing_iv_back:
                finish();
                break;
            // Switching tabs swaps the two tabs' colours, empties the list, stores the new filter
            // and reloads.
            case R.id.timing_tv_yes:
                timing_tv_yes.setTextColor(getResources().getColor(R.color.white));
                timing_tv_yes.setBackgroundResource(R.drawable.txt_black_right8);
                timing_tv_not.setTextColor(getResources().getColor(R.color.ol_tv_colorAccent));
                timing_tv_not.setBackgroundColor(getResources().getColor(R.color.transparent));
                list.clear();
                y_n = "1";
                //查询已经执行的
                getAlertSender(y_n);
                break;
            case R.id.timing_tv_not:
                timing_tv_not.setTextColor(getResources().getColor(R.color.white));
                timing_tv_not.setBackgroundResource(R.drawable.txt_black_left8);
                timing_tv_yes.setTextColor(getResources().getColor(R.color.ol_tv_colorAccent));
                timing_tv_yes.setBackgroundColor(getResources().getColor(R.color.transparent));
                list.clear();
                y_n = "0";
                //查询未执行的
                getAlertSender(y_n);
                break;
        }
    }

    // 获取定时转发列表
    private void getAlertSender(String y_n) {
        showProgress(null);
        Log.i("wgd_ds", "onClick: =====03===========" + destType);
        // Sends the user id, the filter and a fixed "1". The response replaces the list wholesale,
        // with no paging.
        PGService.getInstance().getAlertSender(ToolsUtils.getMyUserId(), y_n, "1").subscribe(new AbsAPICallback<TimingTransmissionListBean>() {
            @Override
            public void onNext(TimingTransmissionListBean timingTransmissionListBean) {
                // The list field now refers to the response's list, and the adapter is refreshed
                // with that same reference.
                list = timingTransmissionListBean.getList();
                adapter.refresh(list);
                hideProgress();
            }

            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                // On failure the list is left as it was, which is empty when the caller cleared it
                // first.
                showToast("失败");
            }
        });
    }
}
