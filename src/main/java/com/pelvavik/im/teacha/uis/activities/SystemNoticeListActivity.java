package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.MessageEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.SystemNoticeAdapter;
import com.pelvavik.im.teacha.uis.beans.SystemNoticeListBean;
import com.pelvavik.im.teacha.uis.beans.SystemNoticeListData;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Official notice list. A pull down reloads page 1, and a pull up appends the next page.
 */
public class SystemNoticeListActivity extends BaseSwipeBackActivity {
    RecyclerView recycler_view;
    PullToRefreshLayout pull_refresh;
    SystemNoticeAdapter systemNoticeAdapter;
    /**
     * Pages are 1-based and sent to the server as a string.
     */
    private int page = 1;
    List<SystemNoticeListBean> datas = new ArrayList<SystemNoticeListBean>();

    public static void start(Activity context) {
        Intent intent = new Intent(context, SystemNoticeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_system_notice_list;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.official_notice);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        systemNoticeAdapter = new SystemNoticeAdapter(this, datas);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(systemNoticeAdapter);
        pull_refresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                getSystemNotice();
            }

            @Override
            public void onPullUpToRefresh() {
                // page is advanced before the request and is stepped back when the request
                // fails, not when it returns no items.
                page++;
                getSystemNotice();
            }
        });
        pull_refresh.autoRefresh();
    }

    public void getLocalData() {

    }

    public void getSystemNotice() {
        PGService.getInstance().getSystemNotice(ToolsUtils.getMyUserId(), page + "").
                subscribe(new AbsAPICallback<SystemNoticeListData>() {
                    @Override
                    public void onNext(SystemNoticeListData data) {
                        if (data != null) {
                            if(data.getList()!=null){
                                if (1 == page) {//第一页
                                    datas.clear();
                                }
                                if (data.getList().size() > 0) {
                                    datas.addAll(data.getList());
                                }
                                systemNoticeAdapter.notifyDataSetChanged();
                            }
                        }
                        pull_refresh.stopLoading();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        pull_refresh.stopLoading();
                        if (page > 1)
                            page--;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. The reset itself happens on a separate thread, which may
        // finish after the activity is gone.
        clearMessage();
        super.onDestroy();
    }

    // reset the unread count of the system notice conversation
    private void clearMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread to keep the database query off the main thread. The system
                // notice conversation is found by the user id, a fixed uniqueness key and type
                // "169". Only the first match is reset, and 1003 is posted even if nothing
                // matched.
                List<MessageEntivity> list = MessageEntivity.find(MessageEntivity.class, "fromid=? and uniqueness=? and type=? ", ToolsUtils.getMyUserId(), "______", "169");
                if (list.size() > 0) {
                    MessageEntivity messageEntivity = list.get(0);
                    messageEntivity.setMessageNum(0L);
                    MessageEntivity.save(messageEntivity);
                }
                EventBus.getDefault().post(1003);
            }
        }).start();
    }
}
