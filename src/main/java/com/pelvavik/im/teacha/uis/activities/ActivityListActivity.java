/*
 * Shows one group's activities in a pull-to-refresh list and lets the group's creator open the
 * screen for creating a new one. start passes the group id and group entity as intent extras.
 * initViews sets up the list, posts a first refresh and routes pull-to-refresh to
 * getGroupActivity, which replaces the whole list when it succeeds. An Integer event of 9040
 * received over EventBus reloads the list too, and the generated view binding assigns the views
 * and routes back and ok clicks to onClick.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.ActivityListAdapter;
import com.pelvavik.im.teacha.uis.beans.JPGroupActivityBean;
import com.pelvavik.im.teacha.uis.beans.JPallEntity;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityListActivity extends BaseSwipeBackActivity {
    /**
     * Assigned by ActivityListActivity_ViewBinding before initViews runs.
     */
    SuperRecyclerView recyclerView;
    private ActivityListAdapter adapter;
    /**
     * This list instance is passed to the adapter once; each refresh clears and refills it in
     * place and then notifies the adapter.
     */
    private List<JPGroupActivityBean> data = new ArrayList<>();
    private String groupId;
    private static final String TAG = "wgd_jp";
    /**
     * 刷新
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    TextView ok;
    private ImGroupEntivity mImGroupEntivity;
    ImageView preVBack;

    public static void start(Activity mActivity, String groupId, ImGroupEntivity entivity) {
        Intent intent = new Intent(mActivity, ActivityListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("mImGroupEntivity", entivity);
        mActivity.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        try {
            mImGroupEntivity = (ImGroupEntivity) getIntent().getSerializableExtra("mImGroupEntivity");
            // The create button is shown only when the current user id equals the creator id
            // turned into a string; otherwise it stays as inflated. Any failure while reading the
            // extra is printed and ignored.
            if (mImGroupEntivity != null && mImGroupEntivity.getCreaterId() != null)
                if (ToolsUtils.getMyUserId().equals("" + mImGroupEntivity.getCreaterId())) {
                    ok.setVisibility(View.VISIBLE);
                    ok.setText("创建");
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActivityListAdapter(this, data);
        recyclerView.setAdapter(adapter);
        // The first refresh is posted, so it runs after initViews returns; by then refreshListener
        // has been assigned below, and calling it here directly would hit a null listener.
        recyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);

                refreshListener.onRefresh();
            }
        });

        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGroupActivity();
            }
        };
        recyclerView.setRefreshListener(refreshListener);
        // Item taps are accepted but do nothing.
        adapter.setOnItemClickListenler(new ActivityListAdapter.OnItemClickListenler() {
            @Override
            public void onItemclick(int position) {
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_caree_choice;
    }

    @Override
    protected String getTitleText() {
        return "群活动";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                GroupCreateActivity.start(this, groupId);
                break;
            case R.id.pre_v_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setcirclenums(Integer integer) {
        // The comparison unboxes the event, so only the value 9040 reloads and a null Integer
        // would throw.
        if (integer == 9040)
            getGroupActivity();
    }

    private void getGroupActivity() {
        // On error the list keeps its previous contents.
        PGService.getInstance().getAllActivity(ToolsUtils.getMyUserId(), groupId, "1").subscribe(new AbsAPICallback<JPallEntity<JPGroupActivityBean>>() {
            @Override
            public void onNext(JPallEntity<JPGroupActivityBean> entity) {
                data.clear();
                data.addAll(entity.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onResultError(ApiException e) {
                // Stops the refresh spinner before the toast, so the user can pull again.
                recyclerView.setRefreshing(false);
                showToast(getString(R.string.net_visit_exception));
            }
        });
    }
}
