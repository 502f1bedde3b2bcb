/*
 * Shows a paged list of users from findNearby, filtered by the sex field. Pull-down restarts at
 * page 1 and pull-up asks for the next page. page and users are shared between the refresh
 * listener and load: load replaces the list for page 1 and appends to it otherwise. Choosing a new
 * sex filter calls autoRefresh again. Tapping a row opens FriendDetailActivity with type 5.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;
import com.pelvavik.im.teacha.uis.beans.GlobalRoamingBeans;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the users the server finds for this user (findNearby), optionally of one sex chosen
 * from the right-hand button; a tap opens the user's profile. Views come from the binding.
 */
public class GlobalRoamingUserListActivity extends BaseSwipeBackActivity {
    /**
     * Not assigned in this class; initViews calls methods on all three fields except right, so
     * they must be set before it runs.
     */
    PullToRefreshLayout plContent;
    RecyclerView lv_content;
    ImageView right;

    private final List<ImFriendEntivity> users = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; pull-up increments it before loading, and
     * a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * "" for everyone, "1" men, "2" women.
     */
    private String sex = "";

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_find_nearby);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_global_roaming_user_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        lv_content.setLayoutManager(new LinearLayoutManager(this));
        lv_content.setAdapter(new TextRowAdapter<ImFriendEntivity>(users) {
            @Override
            protected CharSequence textOf(ImFriendEntivity user) {
                return user.getName();
            }

            @Override
            protected void onItemClick(ImFriendEntivity user) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", user.getId());
                bundle.putInt("type", 5);
                startActivity(FriendDetailActivity.class, bundle);
            }
        });
        plContent.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                load();
            }

            @Override
            public void onPullUpToRefresh() {
                page++;
                load();
            }
        });
        plContent.autoRefresh();
    }

    private void load() {
        // The two empty arguments are sent as given; sex and page go as strings, so women on page
        // 3 sends "2" and "3".
        PGService.getInstance().findNearby(ToolsUtils.getMyUserId(), "", "", sex, "" + page)
                .subscribe(new AbsAPICallback<GlobalRoamingBeans>() {
                    @Override
                    public void onNext(GlobalRoamingBeans beans) {
                        // Runs on both outcomes, so the pull indicator is always stopped.
                        plContent.stopLoading();
                        // Page 1 replaces the list and later pages append; for example, pages 1
                        // and 2 of 20 rows each give 40 rows.
                        if (page == 1) {
                            users.clear();
                        }
                        if (beans.getInfo() != null) {
                            users.addAll(beans.getInfo());
                        }
                        lv_content.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        plContent.stopLoading();
                        // A failed first page empties the list. A failed later page keeps its rows
                        // and decrements page, so the next pull-up retries it: failing on 3 sets
                        // page back to 2, and the next pull asks for 3 again.
                        if (page == 1) {
                            users.clear();
                            lv_content.getAdapter().notifyDataSetChanged();
                        } else {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right) {
            String[] choices = {getString(R.string.act1_all), getString(R.string.male), getString(R.string.female)};
            new AlertDialog.Builder(this).setItems(choices, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog index maps directly: 0 (all) gives "", 1 gives "1" and 2 gives
                    // "2"; a new filter then reloads from the top.
                    sex = which == 0 ? "" : "" + which;
                    plContent.autoRefresh();
                }
            }).show();
        }
    }
}
