/*
 * Covers person-to-person texting against the test server: reaching a chat through the friend list
 * and the details page, the sending spinner following the server's answer, repeated deliveries
 * collapsing to one row, and a text typed while the socket is down going out on reconnect. Each
 * test makes two users friends, logs in as the first and checks both the chat rows and what the
 * second user received under kind 34. The helper sending walks up from a text view to its row to
 * read the spinner.
 */
package com.pelvavik.im.teacha.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;

import io.socket.client.Socket;

import static com.pelvavik.im.teacha.Peer.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonChatTest extends AppTest {
    @Test
    public void textGoesToPeerAndReplyShowsInOpenChat() throws Exception {
        String me = Peer.newUser("13810000101", "Amy");
        Peer peer = Peer.friendOf(me, "13810000102", "Bob");
        MainActivity main = AppFlow.login("86", "13810000101", "pw");
        // Bob in the friend list, his details, "send message"
        Peer.stored(peer.id);
        main.findViewById(R.id.tab_friend).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView friends = (RecyclerView) main.findViewById(R.id.list_friend);
        // Clicking child 1 of the friend list starts the details page as the main activity's next
        // started activity.
        friends.getChildAt(1).performClick();
        Activity detail = AppFlow.open(AppFlow.next(main));
        // The details page's send button opens the chat with that friend.
        PersonChatActivity chat = AppFlow.openBy(detail, R.id.detail_send);
        Peer.type(chat, "hello Bob");
        final View list = chat.findViewById(R.id.sim_chat_content);
        TestServer.waitFor("own text shown", () -> find(list, "hello Bob") != null);
        // The peer gets one kind 34 message whose content JSON carries the text and whose fromId
        // is the sender.
        TestServer.waitFor("peer got the text", () -> peer.got(34).size() == 1);
        JSONObject sent = peer.got(34).get(0);
        assertEquals("hello Bob", JSON.parseObject(sent.getString("content")).getString("msgString"));
        assertEquals(me, sent.getString("fromId"));

        // The reply must appear in the chat that is already open, without reopening it.
        peer.text(me, "hi Amy");
        TestServer.waitFor("reply shown in the open chat", () -> find(list, "hi Amy") != null);
    }

    /** The row of a text shows "sending" until the server takes it; a repeated delivery shows once. */
    @Test
    public void deliveryFollowsTheServersAnswerAndRepeatsShowOnce() throws Exception {
        String me = Peer.newUser("13810000111", "Max");
        Peer peer = Peer.friendOf(me, "13810000112", "Ned");
        PersonChatActivity chat = AppFlow.chat(AppFlow.login("86", "13810000111", "pw"), peer.id);
        final View list = chat.findViewById(R.id.sim_chat_content);
        Peer.type(chat, "taken");
        // Delivered means the row exists and its spinner is hidden.
        TestServer.waitFor("delivered", () -> find(list, "taken") != null && !sending(find(list, "taken")));

        // The peer blocks the sender on the server, so the next text is refused.
        AppFlow.post("setBlock", "userId", peer.id, "blockId", me);
        Peer.type(chat, "refused");
        TestServer.waitFor("refused", () -> find(list, "refused") != null);
        // Waiting and then idling the main looper means any late answer would already be applied
        // before the spinner is checked.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(sending(find(list, "refused")));
        // The refused text never reached the peer, who still has only the first one.
        assertEquals(1, peer.got(34).size());

        String text = "{\"msgType\":\"\",\"msgString\":\"twice\"}";
        // Both copies share the message id "same-id", so the chat must show them once.
        peer.send(me, 34, text, "" + System.currentTimeMillis(), "same-id");
        peer.send(me, 34, text, "" + System.currentTimeMillis(), "same-id");
        // "after" is sent last, so its row shows that both earlier deliveries have been handled.
        peer.text(me, "after");
        TestServer.waitFor("after shown", () -> find(list, "after") != null);
        // Four rows: "taken", "refused", a single "twice" and "after".
        assertEquals(4, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
    }

    /** A text typed while the socket is down is queued and goes out when it connects again. */
    @Test
    public void textTypedOfflineIsSentOnReconnect() {
        String me = Peer.newUser("13810000121", "Ida");
        Peer peer = Peer.friendOf(me, "13810000122", "Jon");
        PersonChatActivity chat = AppFlow.chat(AppFlow.login("86", "13810000121", "pw"), peer.id);
        Socket socket = App.mSocket.getSocket();
        // The disconnect event's listeners are removed before the socket is closed by hand.
        socket.off(Socket.EVENT_DISCONNECT);
        socket.disconnect();
        TestServer.waitFor("socket down", () -> !App.mSocket.isConnected());
        Peer.type(chat, "queued");
        // Reconnecting must send the queued text to the peer.
        App.mSocket.reconnect();
        TestServer.waitFor("peer got the queued text", () -> peer.got(34).size() == 1);
        assertEquals("queued", JSON.parseObject(peer.got(34).get(0).getString("content")).getString("msgString"));
    }

    /** Whether the row of the text shows its sending spinner. */
    private static boolean sending(View text) {
        // Climbs the parents of the text view until one contains the start-side spinner; that
        // ancestor is the row.
        while (text.findViewById(R.id.sim_chat_msg_sending_l) == null) {
            text = (View) text.getParent();
        }
        return text.findViewById(R.id.sim_chat_msg_sending_l).isShown();
    }
}
