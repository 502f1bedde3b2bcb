/*
 * Checks the chat history screen in two ways. A keyword search scrolls the list to matching
 * messages, going from the newer match to the older and then round again. Opening history without
 * a chat shows an error and closes the screen. search types a key, presses Enter and reports which
 * rows are in view, so each call to it is one step of the search.
 */
package com.pelvavik.im.teacha.chatx;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.sim.activitys.SimChatHistoryActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.ChatMgrActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatHistoryTest extends AppTest {
    /** Types the key and presses Enter; returns the rows then in view, first and last. */
    private static int[] search(SimChatHistoryActivity history, String key) {
        EditText search = (EditText) history.findViewById(R.id.search);
        search.setText(key);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Idling 200 ms of main-looper time lets the queued and delayed work from the search run
        // before the visible range is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = (RecyclerView) history.findViewById(R.id.content_lv);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        return new int[]{rows.findFirstVisibleItemPosition(), rows.findLastVisibleItemPosition()};
    }

    @Test
    public void searchStepsFromNewestToOldestMatch() {
        Peer bob = Peer.online("13820000401", "Bob");
        String ann = Peer.newUser("13820000402", "Ann");
        MainActivity main = AppFlow.login("86", "13820000402", "pw");
        for (int i = 0; i < 27; i++) {
            // Only i = 0 and i = 13 get "apple"; i = 26 is cut out by i < 26. So the 27 messages
            // hold two matches, at list positions 0 and 13.
            bob.send(1, ann, 34, "{\"msgString\":\"" + (i % 13 == 0 && i < 26 ? "apple " : "filler ") + i + "\"}");
        }
        // Waiting until all 27 are stored means the history screen has every message when it
        // opens.
        TestServer.waitFor("Bob's messages stored", () ->
                SugarDBHelper.getInstance().loadLocalHistory("" + bob.id, 1).size() == 27);
        PersonChatActivity chat = AppFlow.chat(main, bob.id);
        AppFlow.tap(chat.findViewById(R.id.sim_chat_head_more));
        ChatMgrActivity mgr = AppFlow.open(AppFlow.next(chat));
        AppFlow.click(mgr.findViewById(R.id.find_all_chat_message));
        SimChatHistoryActivity history = AppFlow.open(AppFlow.next(mgr));
        // The first search lands on the newer match: row 13 is in view, but the first visible row
        // is above 0. The second search steps back to row 0, and the third wraps round to row 13
        // again.
        int[] shown = search(history, "apple");
        assertTrue(java.util.Arrays.toString(shown), shown[0] > 0 && shown[0] <= 13 && 13 <= shown[1]);
        assertEquals(0, search(history, "apple")[0]);
        shown = search(history, "apple");
        assertTrue(java.util.Arrays.toString(shown), shown[0] > 0 && shown[0] <= 13 && 13 <= shown[1]);
        // A key with no match leaves the list alone and toasts none_find_chat_history.
        search(history, "pear");
        assertEquals(history.getString(R.string.none_find_chat_history), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyWithoutChatSaysSoAndCloses() {
        // Only chatType is given, with no chatId, so the screen has no chat to load. It toasts
        // tips_chat_history_error and finishes.
        SimChatHistoryActivity history = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(),
                SimChatHistoryActivity.class).putExtra("chatType", 1));
        assertEquals(history.getString(R.string.tips_chat_history_error), ShadowToast.getTextOfLatestToast());
        assertTrue(history.isFinishing());
    }
}
