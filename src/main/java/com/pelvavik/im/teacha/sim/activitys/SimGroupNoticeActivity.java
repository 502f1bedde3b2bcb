/*
 * Shows the group notices stored in the local database as a scrolling list of text rows. initView
 * binds the views and attaches an adapter over the shared notices list. initData then refills that
 * same list from SugarDBHelper and tells the adapter to redraw, so it relies on initView having
 * set the adapter first. Each row shows the group name on one line, then the sender's name and the
 * preview text for the notice's message type.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.service.message.entity.NoticeGroup;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The group notices stored for the current user (join requests, invitations, removals), newest
 * first.
 */
public class SimGroupNoticeActivity extends SimBaseActivity {
    RecyclerView simGroupNoticeList;

    /**
     * The adapter keeps a reference to this list, so the list is refilled in place and never
     * replaced.
     */
    private final List<NoticeGroup> notices = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_sim_group_notice;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        simGroupNoticeList.setLayoutManager(new LinearLayoutManager(this));
        simGroupNoticeList.setAdapter(new TextRowAdapter<NoticeGroup>(notices) {
            @Override
            protected CharSequence textOf(NoticeGroup notice) {
                // A throwaway ChatMessage that carries only the notice's type lets the row reuse
                // the preview text MessageHandle builds for chat sessions.
                ChatMessage message = new ChatMessage();
                message.setMessageType(notice.getMsgType());
                return notice.getGroupName() + "\n" + notice.getFromName() + ": " + MessageHandle.getSessionShowMsg(message);
            }
        });
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        // The list is cleared first so that a repeated initData does not duplicate rows.
        notices.clear();
        notices.addAll(SugarDBHelper.getInstance().getAllNotice());
        simGroupNoticeList.getAdapter().notifyDataSetChanged();
    }
}
