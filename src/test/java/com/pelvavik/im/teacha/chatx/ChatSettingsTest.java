/*
 * Tests the per-chat settings screen reached from a chat's head menu. It covers pinning, the
 * history link, clearing messages, and the chat's open password with its reset path. It then
 * checks that a set password locks the chat the next time it is opened. Each step acts on a screen
 * and checks the result in one of three places: the local Sugar database, the chat's rows, or the
 * latest toast. saved reads the ChatPasswordBean rows that Ann keeps for one chat; the first test
 * flips their open field between "1" and "0".
 */
package com.pelvavik.im.teacha.chatx;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.sim.activitys.SimChatHistoryActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.uis.activities.ChatMgrActivity;
import com.pelvavik.im.teacha.uis.activities.ChatOpenPasswordDetailActivity;
import com.pelvavik.im.teacha.uis.activities.ChatOpenPasswordPhoneActivity;
import com.pelvavik.im.teacha.uis.activities.ChatOpenPasswordSetActivity;
import com.pelvavik.im.teacha.uis.activities.ChatOpenPasswordyzmActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.beans.ChatPasswordBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatSettingsTest extends AppTest {
    /**
     * A Sugar ORM query for rows whose destid is the chat partner and whose saveid is the saving
     * user. Callers read the first row, so at least one is expected.
     */
    private static List<ChatPasswordBean> saved(String destId, long me) {
        return ChatPasswordBean.find(ChatPasswordBean.class, "destid=? and saveid=?", destId, "" + me);
    }

    @Test
    public void settingsSwitchesClearAndChatPassword() {
        String bob = Peer.newUser("13820000301", "Bob");
        // Ann is created through AppFlow here so that her numeric id is at hand for the session id
        // and for saved.
        long ann = JSON.parseObject(AppFlow.newUser("86", "13820000302", "pw", "Ann")).getLongValue("id");
        MainActivity main = AppFlow.login("86", "13820000302", "pw");
        PersonChatActivity chat = AppFlow.chat(main, bob);
        // One sent message gives clear something to remove. Clearing is confirmed when the row
        // count falls back to 0.
        Peer.type(chat, "alpha");
        RecyclerView rows = (RecyclerView) chat.findViewById(R.id.sim_chat_content);
        TestServer.waitFor("the text sent", () -> rows.getAdapter().getItemCount() == 1);
        AppFlow.tap(chat.findViewById(R.id.sim_chat_head_more));
        ChatMgrActivity mgr = AppFlow.open(AppFlow.next(chat));

        ((Switch) mgr.findViewById(R.id.is_top_chat)).setChecked(true);
        // Built from Ann's id, Bob's id and chat type 1, to find the session that the pin switch
        // should mark with isTop 1.
        String session = Util.getChatSessionId(ann, Long.parseLong(bob), 1);
        TestServer.waitFor("the chat pinned", () -> SugarDBHelper.getInstance().findSession(session).getIsTop() == 1);
        AppFlow.click(mgr.findViewById(R.id.find_all_chat_message));
        // Only the started intent's target is checked; ChatHistoryTest covers that screen.
        assertEquals(SimChatHistoryActivity.class.getName(), AppFlow.next(mgr).getComponent().getClassName());
        AppFlow.click(mgr.findViewById(R.id.clear_chat_message));
        TestServer.waitFor("the chat emptied", () -> rows.getAdapter().getItemCount() == 0);

        AppFlow.click(mgr.findViewById(R.id.chat_open_password));
        ChatOpenPasswordSetActivity set = AppFlow.open(AppFlow.next(mgr));
        ((EditText) set.findViewById(R.id.et_pass)).setText("1234");
        ((EditText) set.findViewById(R.id.et_pass_ok)).setText("1234");
        // The same password entered twice makes finish save the bean with open set to "1".
        set.findViewById(R.id.tv_finish).performClick();
        assertEquals("1", saved(bob, ann).get(0).getOpen());
        // Once a password is saved, the same entry opens the detail screen instead of the set
        // screen. Its switch turns open to "0" and keeps the row.
        AppFlow.click(mgr.findViewById(R.id.chat_open_password));
        ChatOpenPasswordDetailActivity detail = AppFlow.open(AppFlow.next(mgr));
        ((Switch) detail.findViewById(R.id.switch_pass)).setChecked(false);
        assertEquals("0", saved(bob, ann).get(0).getOpen());
        // Reset path: first the phone number, then a verification code. "000000" is rejected with
        // extra_code_wrong.
        ChatOpenPasswordPhoneActivity phone = AppFlow.openBy(detail, R.id.rl_chongzhi);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13820000302");
        ChatOpenPasswordyzmActivity code = AppFlow.openBy(phone, R.id.rl_finish);
        ((EditText) code.findViewById(R.id.et_code)).setText("000000");
        code.findViewById(R.id.tv_next).performClick();
        assertEquals(code.getString(R.string.extra_code_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the chat's open password on, its messages show only once the right password is entered;
     * a text that arrives while it is asked is neither shown nor marked read until then.
     */
    @Test
    public void chatOpenPasswordIsAskedOnOpening() {
        String ann = Peer.newUser("13820000304", "Ann");
        Peer friend = Peer.friendOf(ann, "13820000303", "Bob");
        String bob = friend.id;
        MainActivity main = AppFlow.login("86", "13820000304", "pw");
        Peer.stored(bob);
        // Built through a controller so the first visit can be fully torn down. The chat is then
        // reopened from the session list.
        ActivityController<PersonChatActivity> opened = Robolectric.buildActivity(PersonChatActivity.class,
                new Intent(main, PersonChatActivity.class).putExtra("chatId", bob)).setup();
        PersonChatActivity chat = opened.get();
        Peer.type(chat, "secret");
        AppFlow.tap(chat.findViewById(R.id.sim_chat_head_more));
        ChatMgrActivity mgr = AppFlow.open(AppFlow.next(chat));
        ChatOpenPasswordSetActivity set = AppFlow.openBy(mgr, R.id.chat_open_password);
        ((EditText) set.findViewById(R.id.et_pass)).setText("2580");
        ((EditText) set.findViewById(R.id.et_pass_ok)).setText("2580");
        // "2580" becomes this chat's open password.
        set.findViewById(R.id.tv_finish).performClick();
        // the user leaves the chat, then opens it again from the session list
        opened.pause().stop().destroy();

        RecyclerView sessions = (RecyclerView) main.findViewById(R.id.chat_session_list);
        TestServer.waitFor("the chat's session", () -> sessions.findViewHolderForAdapterPosition(0) != null);
        // Reopening from the session list starts a fresh PersonChatActivity, and the latest dialog
        // is the password prompt.
        sessions.findViewHolderForAdapterPosition(0).itemView.performClick();
        PersonChatActivity locked = AppFlow.open(AppFlow.next(main));
        RecyclerView rows = (RecyclerView) locked.findViewById(R.id.sim_chat_content);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Bob's text arrives while the prompt is up. The wait counts two messages in the local
        // database: the sent "secret" and this one.
        friend.text(ann, "second note, private");
        TestServer.waitFor("the text stored", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().getChatMessage(bob, 1, 1).size() == 2;
        });
        // Idling and running the services once more lets any queued display or read-marking work
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        AppFlow.runServices();
        ((EditText) ask.findViewById(R.id.et_please_pass)).setText("1234");
        ask.findViewById(R.id.ok_btn_draw).performClick();
        // A wrong password toasts pass_no, keeps the dialog open and leaves the list empty.
        assertEquals(locked.getString(R.string.pass_no), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        assertEquals(0, rows.getAdapter().getItemCount());
        ((EditText) ask.findViewById(R.id.et_please_pass)).setText("2580");
        ask.findViewById(R.id.ok_btn_draw).performClick();
        assertFalse(ask.isShowing());
        // The right password closes the dialog and shows both messages. Bob has still received no
        // type-33 message.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(friend.got(33).isEmpty());
    }
}
