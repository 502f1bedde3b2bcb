/*
 * Tests group chat as Ann, with Bob as a live peer. It covers sending and receiving in one group
 * while another group's traffic stays out of view, a group notice that pops up and opens its list,
 * and the @ picker that inserts a mention. Groups are made directly on the server. Each test then
 * calls runServices until the group is in the local database before opening its chat.
 */
package com.pelvavik.im.teacha.chatx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import com.pelvavik.im.teacha.uis.activities.ChatGroupMgrActivity;
import com.pelvavik.im.teacha.uis.activities.GroupNoticeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupChatTest extends AppTest {
    @Test
    public void memberSendsAndOthersReceive() {
        Peer bob = Peer.online("13820000101", "Bob");
        String ann = Peer.newUser("13820000102", "Ann");
        // Ann is listed in ids and Bob is the userId. The returned id is used as the group's chat
        // id.
        long group = JSON.parseObject(AppFlow.post("createGroup", "name", "Team", "ids", "" + ann,
                "userId", "" + bob.id)).getLongValue("id");
        MainActivity main = AppFlow.login("86", "13820000102", "pw");
        TestServer.waitFor("the group synced", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().findChatGroup("" + group) != null;
        });
        RecyclerView sessions = (RecyclerView) main.findViewById(R.id.chat_session_list);
        TestServer.waitFor("the group's session", () -> sessions.findViewHolderForAdapterPosition(0) != null);
        // The group is Ann's only session, so row 0 opens its chat.
        sessions.findViewHolderForAdapterPosition(0).itemView.performClick();
        GroupChatActivity chat = AppFlow.open(AppFlow.next(main));
        Peer.type(chat, "hello team");
        assertTrue(bob.await(34).getString("content").contains("hello team"));
        long other = JSON.parseObject(AppFlow.post("createGroup", "name", "Other", "ids", "" + ann,
                "userId", "" + bob.id)).getLongValue("id");
        // Text type 34 goes to both groups. Only the message for this group may appear in the open
        // chat; the other is checked to be stored under its own group.
        bob.send(2, other, 34, "{\"msgString\":\"elsewhere\"}");
        bob.send(2, group, 34, "{\"msgString\":\"hi Ann\"}");
        RecyclerView rows = (RecyclerView) chat.findViewById(R.id.sim_chat_content);
        TestServer.waitFor("Bob's message in Ann's chat", () -> Peer.find(rows, "hi Ann") != null);
        TestServer.waitFor("the other group's message stored", () -> SugarDBHelper.getInstance()
                .loadLocalHistory("" + other, 2).stream().anyMatch(m -> m.getContent().contains("elsewhere")));
        // Idling first means any queued row update has run before the absence is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Peer.find(rows, "elsewhere"));
        // A notice posted on the server pops up a dialog in the open chat. Its positive button
        // opens the notice list, which holds that one notice.
        AppFlow.post("createGroupNote", "userId", "" + bob.id, "groupId", "" + group, "title", "Rules",
                "content", "Be kind");
        TestServer.waitFor("the notice dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_positive).performClick();
        GroupNoticeListActivity notices = AppFlow.open(AppFlow.next(chat));
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.group_notice_list);
        TestServer.waitFor("the notice listed", () -> list.getAdapter().getItemCount() == 1);
        AppFlow.tap(chat.findViewById(R.id.sim_chat_head_more));
        // The head menu of a group chat leads to ChatGroupMgrActivity.
        assertEquals(ChatGroupMgrActivity.class.getName(), AppFlow.next(chat).getComponent().getClassName());
    }

    /** Typing "@" picks a friend, whose name goes into the text, sent as any text. */
    @Test
    public void atPicksWhomToMention() {
        String ann = Peer.newUser("13820000103", "Ann");
        Peer bob = Peer.friendOf(ann, "13820000104", "Bob");
        long group = JSON.parseObject(AppFlow.post("createGroup", "name", "Team", "ids", ann,
                "userId", bob.id)).getLongValue("id");
        MainActivity main = AppFlow.login("86", "13820000103", "pw");
        Peer.stored(bob.id);
        TestServer.waitFor("the group synced", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().findChatGroup("" + group) != null;
        });
        // Opened directly by intent, with the group id as chatId.
        GroupChatActivity chat = AppFlow.open(new Intent(main, GroupChatActivity.class).putExtra("chatId", "" + group));
        EditText entry = (EditText) chat.findViewById(R.id.sim_chat_send_content);
        entry.setText("hi ");
        // Appending "@" starts the friend picker for a result. The test opens the picker itself
        // and hands its result back through receiveResult.
        entry.getText().append("@");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Activity friends = AppFlow.open(pick.intent);
        ((RecyclerView) friends.findViewById(R.id.list_friend)).getChildAt(1).performClick();
        // After child 1 of the friend list is tapped, "@Bob " with a trailing space follows the
        // typed text. Bob receives exactly that string as msgString.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        assertEquals("hi @Bob ", entry.getText().toString());
        AppFlow.tap(chat.findViewById(R.id.sim_chat_send_btn));
        assertEquals("hi @Bob ", JSON.parseObject(bob.await(34).getString("content")).getString("msgString"));
    }
}
