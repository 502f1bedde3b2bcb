/*
 * Runs the settings screen of one group chat. The group id from the intent and a session id
 * derived from it are fixed when the views are set up. Each row's click then opens a related
 * screen, clears local history, starts a group call or leaves the group. The local record is only
 * removed after the server confirms the leave.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.activity.VideoCallActivity;
import com.pelvavik.im.teacha.agora.activity.VideoCallGroupActivity;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.dynamic.DynamicListActivity;
import com.pelvavik.im.teacha.entities.GroupFriendEntivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.sim.activitys.SimChatHistoryActivity;
import com.pelvavik.im.teacha.sim.contentbeans.GroupAvBean;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a group chat ("groupid"): announcements, dynamics, history search, clearing the
 * history, adding members, a group call, leaving the group.
 */
public class ChatGroupMgrActivity extends BaseSwipeBackActivity {
    /**
     * Held as decimal text, converted back to a long where a screen needs one.
     */
    private String groupId;
    /**
     * Keys this group's chat session: used to tell open chats to clear and to drop the session
     * after leaving.
     */
    private String sessionId;

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_group_settings);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_group_mgr;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing extra gives "0", which still parses but names no real group.
        groupId = "" + getIntent().getLongExtra("groupid", 0);
        // Type 2 marks a group session. The current user id must be numeric text, or parseLong
        // throws here.
        sessionId = Util.getChatSessionId(Long.parseLong(ToolsUtils.getMyUserId()), Long.parseLong(groupId), 2);
        // When the group is not stored locally, the name row keeps its layout text.
        ImGroupEntivity group = SugarDBHelper.getInstance().findChatGroup(groupId);
        if (group != null) {
            ((TextView) findViewById(R.id.group_mgr_name)).setText(group.getName() + "(" + group.getMemCount() + ")");
        }
        // Every row listed here is routed to onClick; a row added to the layout needs an id here
        // and a case below.
        int[] rows = {R.id.group_mgr_name, R.id.group_mgr_notices, R.id.group_mgr_dynamics, R.id.group_mgr_history,
                R.id.group_mgr_clear, R.id.group_mgr_add, R.id.group_mgr_call, R.id.group_mgr_quit};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_mgr_name:
                // Passed back as a long because the extra is read as a long.
                startActivity(new Intent(this, GroupDetailsActivity.class).putExtra("groupid", Long.parseLong(groupId)));
                break;
            case R.id.group_mgr_notices:
                GroupNoticeListActivity.startActivity(this, groupId);
                break;
            case R.id.group_mgr_dynamics:
                DynamicListActivity.start(this, groupId);
                break;
            case R.id.group_mgr_history:
                SimChatHistoryActivity.start(this, groupId, 2);
                break;
            case R.id.group_mgr_clear:
                // Deletes the stored type 2 messages for this group, then posts the clear event so
                // an open chat for this session drops them too.
                SugarDBHelper.getInstance().cleanChatMessage(groupId, 2);
                EventBus.getDefault().post(new MessageEvent<>(sessionId, ChatConstant.EVENT_CHAT_MESSAGE_CLEAR));
                showToast(getString(R.string.act2_history_cleared));
                break;
            case R.id.group_mgr_add:
                // Opens member selection in add mode for this group; the 0 and null are the other
                // options, unused here.
                SelecteGroupUsersActivity.start(this, SelecteGroupUsersActivity.TYPE_ADD, groupId, 0, null);
                break;
            case R.id.group_mgr_call:
                // the other members are invited, then the caller's side of the call opens
                List<String> invite = new ArrayList<>();
                // Collects every member row stored for this group under the current user.
                for (GroupFriendEntivity member : GroupFriendEntivity.find(GroupFriendEntivity.class,
                        "currentid=? and belong_group_id=?", ToolsUtils.getMyUserId(), groupId)) {
                    invite.add("" + member.getUid());
                }
                GroupAvBean bean = new GroupAvBean();
                bean.setContent(ToolsUtils.getMyUserId());
                // The invite list travels as a JSON array of id strings, e.g. ["12","34"]. The
                // content carries the caller's own id.
                bean.setInvite(JSON.toJSONString(invite));
                // Rings the group through the socket as a type 2 message before the call screen
                // opens.
                App.mSocket.sendMsg(JSON.toJSONString(bean), VideoCallActivity.SIGNAL_GROUP_RING, 2, groupId);
                VideoCallGroupActivity.start(this, groupId, true);
                break;
            case R.id.group_mgr_quit:
                // Asks the server first; on an error only a toast is shown and all local data
                // stays.
                PGService.getInstance().quitGroup(groupId, ToolsUtils.getMyUserId())
                        .subscribe(new AbsAPICallback<ValidateEntivity>() {
                            @Override
                            protected void onResultError(ApiException ex) {
                                showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                            }

                            @Override
                            public void onNext(ValidateEntivity entivity) {
                                // On success the session and the stored group are removed locally,
                                // then the screen closes.
                                SugarDBHelper.getInstance().removeSessionById(sessionId);
                                ImGroupEntivity group = SugarDBHelper.getInstance().findChatGroup(groupId);
                                if (group != null) {
                                    group.delete();
                                }
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
