/*
 * Lists the current user's locally stored groups by name. A tap sends the messages being forwarded
 * to that group over the app socket and then opens its chat. The single "msg" extra is sent first,
 * followed by each entry of "msgData" in list order, and either extra may be absent. The screen
 * closes after starting the chat.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwarding to a group: the picked group gets the message "msg" and the messages "msgData", then
 * its chat opens.
 */
public class ChoseGroupActivity extends BaseSwipeBackActivity {
    /**
     * Filled once in initViews from the local rows whose currentid is my user id; the adapter is
     * built on this same list.
     */
    private final List<ImGroupEntivity> groups = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_chose_group);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chose_group;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        groups.addAll(ImGroupEntivity.find(ImGroupEntivity.class, "currentid=?", ToolsUtils.getMyUserId()));
        RecyclerView list = (RecyclerView) findViewById(R.id.chose_group_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TextRowAdapter<ImGroupEntivity>(groups) {
            @Override
            protected CharSequence textOf(ImGroupEntivity group) {
                return group.getName();
            }

            @Override
            protected void onItemClick(ImGroupEntivity group) {
                forwardTo("" + group.getId());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void forwardTo(String groupId) {
        List<ImMessage> messages = new ArrayList<>();
        // Both extras are optional; with neither, nothing is sent, but the group chat still opens.
        ImMessage message = (ImMessage) getIntent().getSerializableExtra("msg");
        if (message != null) {
            messages.add(message);
        }
        // Only the List part of the cast is checked here; an element that is not an ImMessage
        // throws ClassCastException in the loop below.
        List<ImMessage> more = (List<ImMessage>) getIntent().getSerializableExtra("msgData");
        if (more != null) {
            messages.addAll(more);
        }
        for (ImMessage item : messages) {
            // Each message is resent with its own content and type; no reply is awaited, so the
            // chat opens whatever happens to delivery.
            App.mSocket.sendMsg(item.getContent(), item.getMessageType(), 2, groupId);
        }
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra("chatId", groupId);
        startActivity(intent);
        finish();
    }
}
