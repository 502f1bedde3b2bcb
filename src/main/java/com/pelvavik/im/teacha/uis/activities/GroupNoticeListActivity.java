/*
 * Shows one group's announcements, each row giving the title with the content on the next line.
 * The adapter reads the same list that the server reply fills in place, and it is then told to
 * redraw. The group id is passed in the start intent.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.beans.GetNoticeListEntity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;
import com.pelvavik.im.teacha.uis.beans.NoticeBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The announcements of one group, newest first, as the server lists them.
 */
public class GroupNoticeListActivity extends BaseSwipeBackActivity {
    /**
     * Shared with the adapter; it is only cleared and refilled, so the adapter always sees current
     * data.
     */
    private final List<NoticeBean> notices = new ArrayList<>();
    private RecyclerView list;
    private String groupId;

    public static void startActivity(Activity from, String groupId) {
        Intent intent = new Intent(from, GroupNoticeListActivity.class);
        intent.putExtra("groupId", groupId);
        from.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_group_notices);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_notice_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        list = (RecyclerView) findViewById(R.id.group_notice_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TextRowAdapter<NoticeBean>(notices) {
            @Override
            protected CharSequence textOf(NoticeBean notice) {
                // The title and content are joined by a line break, so each announcement shows as
                // two lines in its row.
                return notice.getTitle() + "\n" + notice.getContent();
            }
        });
        // The group id comes from the intent and can be null if the starter left out the extra.
        PGService.getInstance().getNoteList(ToolsUtils.getMyUserId(), groupId, "1")
                .subscribe(new AbsAPICallback<GetNoticeListEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(GetNoticeListEntity entity) {
                        // Clear then add replaces earlier rows rather than appending to them.
                        notices.clear();
                        notices.addAll(entity.getList());
                        // A full redraw follows because the adapter's own backing list changed.
                        list.getAdapter().notifyDataSetChanged();
                    }
                });
    }
}
