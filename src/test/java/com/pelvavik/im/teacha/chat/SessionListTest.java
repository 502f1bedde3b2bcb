/*
 * Checks the session list on the main screen: one row per friend who wrote, newest first, a pinned
 * session above newer ones, unread counts cleared on opening and not raised by messages to the
 * open chat, and deletion both one at a time and as a batch, down to the local database. The
 * helpers row and counts read the rows as they are laid out, so every assertion depends on their
 * on-screen order.
 */
package com.pelvavik.im.teacha.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.service.message.entity.ChatSession;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SessionListTest extends AppTest {
    /**
     * Text of one view inside the laid-out row at position.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Renders the list as "name:count" pairs in row order, for example "Eve:1 Dan:1"; a hidden
     * count badge reads as 0.
     */
    private static String counts(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView count = (TextView) list.getChildAt(i).findViewById(R.id.session_count);
            s.append(row(list, i, R.id.session_name)).append(':')
                    .append(count.isShown() ? count.getText() : "0").append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void sessionsNewestFirstPinnedOnTopReadOnOpenAndDeleted() throws Exception {
        String me = Peer.newUser("13810000201", "Cat");
        Peer dan = Peer.friendOf(me, "13810000202", "Dan");
        Peer eve = Peer.friendOf(me, "13810000203", "Eve");
        MainActivity main = AppFlow.login("86", "13810000201", "pw");
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.chat_session_list);
        // the friends' acceptances arrive on the socket and their profiles come into the local table
        Peer.stored(dan.id, eve.id);

        dan.text(me, "from Dan");
        TestServer.waitFor("Dan's session", () -> list.getChildCount() == 1);
        // The 5 ms pause gives Eve's message a later time than Dan's.
        Thread.sleep(5);
        eve.text(me, "from Eve");
        TestServer.waitFor("Eve's session", () -> list.getChildCount() == 2);
        // Eve's session is the newest, and each session has one unread message.
        assertEquals("Eve:1 Dan:1", counts(list));
        assertEquals("from Eve", row(list, 0, R.id.session_msg));

        // pin Dan: he goes above the newer session
        list.getChildAt(1).performLongClick();
        // Item 0 of the long-press dialog pins the session.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestServer.waitFor("Dan pinned on top", () -> "Dan".equals(row(list, 0, R.id.session_name)));

        // opening Dan's chat clears his unread count
        list.getChildAt(0).performClick();
        // The click starts PersonChatActivity with Dan's id as the chatId extra.
        Intent chat = AppFlow.next(main);
        assertEquals(PersonChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(dan.id, chat.getStringExtra("chatId"));
        // Runs main-looper tasks posted up to one second ahead before the counts are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor("Dan read", () -> "Dan:0 Eve:1".equals(counts(list)));
        // what arrives in the open chat is not counted as unread
        final android.view.View open = AppFlow.open(chat).findViewById(R.id.sim_chat_content);
        // With the chat open, Dan's next text updates the preview but must leave his count at 0.
        dan.text(me, "again");
        TestServer.waitFor("shown in the chat", () -> Peer.find(open, "again") != null);
        TestServer.waitFor("listed", () -> "again".equals(row(list, 0, R.id.session_msg)));
        assertEquals("Dan:0 Eve:1", counts(list));

        // delete Eve's session
        list.getChildAt(1).performLongClick();
        // Item 2 of the same dialog deletes the session.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestServer.waitFor("Eve deleted", () -> "Dan:0".equals(counts(list)));

        // both sessions deleted in a batch are gone from the database too
        eve.text(me, "Eve again");
        // A new message from Eve brings her session back.
        TestServer.waitFor("Eve's session back", () -> list.getChildCount() == 2);
        // These three clicks select every session and delete them together.
        main.findViewById(R.id.plus_2).performClick();
        main.findViewById(R.id.main_select_all).performClick();
        main.findViewById(R.id.main_delete).performClick();
        TestServer.waitFor("both deleted", () -> list.getChildCount() == 0);
        // No ChatSession rows remain for this user in the database, not only on screen.
        assertEquals(0, ChatSession.count(ChatSession.class, "belongUserId=?", new String[]{me}));
    }
}
