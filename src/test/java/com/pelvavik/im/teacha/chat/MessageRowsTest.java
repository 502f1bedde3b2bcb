/*
 * Seeds one friend's history on the test server with one message of each kind, logs in, opens that
 * chat from the session list and adds one own text. It then checks which view holder each row got
 * and whether the row shows the start-side head, the end-side head and the time header. The table
 * of kinds and JSON bodies is also the expected row order, and the timestamps are chosen so that
 * the time header appears only on the rows expected.
 */
package com.pelvavik.im.teacha.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Each kind of message a friend sends shows in the chat with its own row. */
@Config(qualifiers = "h4000dp")
public class MessageRowsTest extends AppTest {
    /**
     * Returns "+" for a view that exists in the row and is shown, and "-" when the row lacks the
     * id or the view is hidden, so each row reads as a short sign string.
     */
    private static String shown(View row, int id) {
        View v = row.findViewById(id);
        return v != null && v.isShown() ? "+" : "-";
    }

    @Test
    public void everyKindBindsItsRow() throws Exception {
        String me = Peer.newUser("13810000401", "Kay");
        Peer peer = Peer.friendOf(me, "13810000402", "Lee");
        // Starting ten minutes back keeps every seeded message older than the own text typed after
        // login.
        long t = System.currentTimeMillis() - 600000;
        // Each entry is a kind and its content; the last one's %s is filled with the id of the
        // kind 17 red packet message sent earlier in the table.
        String[][] sent = {
                {"34", "{\"msgType\":\"\",\"msgString\":\"first\"}"},
                {"3", TestServer.url() + "files/none.png"},
                {"16", "{\"time\":\"3\",\"url\":\"" + TestServer.url() + "files/none.amr\"}"},
                {"30", "{\"vedioUrl\":\"" + TestServer.url() + "files/none.mp4\",\"getVedioBitmapUrl\":\"\"}"},
                {"29", "{\"addr\":\"Street 1\",\"lat\":\"1\",\"lut\":\"2\",\"url\":\"\"}"},
                {"28", "{\"contactId\":\"" + me + "\",\"nickName\":\"Kay card\",\"headUrl\":\"\"}"},
                {"17", "{\"redPacketId\":5,\"msg\":\"Best wishes\",\"redPacketType\":1}"},
                {"18", "{\"transId\":6,\"amount\":\"1.50\",\"msg\":\"Lunch\",\"destId\":\"" + me + "\"}"},
                {"20", "{\"transId\":6,\"amount\":\"1.50\",\"msg\":\"Lunch\"}"},
                {"40", "{\"transId\":7,\"amount\":\"3.00\",\"msg\":\"Dinner\"}"},
                {"31", TestServer.url() + "files/none.png"},
                {"89", "{\"groupId\":\"1\",\"groupName\":\"Team\",\"groupInviterName\":\"Lee\"}"},
                {"203", "{\"type\":\"1\",\"title\":\"Shared page\",\"webUrl\":\"\"}"},
                {"172", "{\"chatMode\":1,\"callState\":1,\"msgString\":\"00:05\"}"},
                {"24", "{}"},
                {"19", "{\"redPacketId\":5,\"msgId\":\"%s\"}"},
        };
        String packet = "";
        // Times run t, t+30000, then t+300000+i, so from the third message on each is 1 ms after
        // the one before; for example, i=5 gives t+300005.
        for (int i = 0; i < sent.length; i++) {
            // the first two are 30 s apart (one time header), the third 5 min later (a new one)
            String id = peer.send(me, Integer.parseInt(sent[i][0]), String.format(sent[i][1], packet),
                    "" + (t + (i == 0 ? 0 : i == 1 ? 30000 : 300000 + i)));
            // packet stays empty until the 17 entry is sent; entries without %s pass through
            // String.format unchanged, since extra arguments are ignored.
            packet = "17".equals(sent[i][0]) ? id : packet;
        }
        // Login happens after all the sends, so the chat opens on a history that is already
        // complete.
        MainActivity main = AppFlow.login("86", "13810000401", "pw");
        Peer.stored(peer.id);
        final RecyclerView sessions = (RecyclerView) main.findViewById(R.id.chat_session_list);
        // All the messages come from Lee, so they form a single session.
        TestServer.waitFor("Lee's session", () -> sessions.getChildCount() == 1);
        sessions.getChildAt(0).performClick();
        PersonChatActivity chat = AppFlow.open(AppFlow.next(main));
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.sim_chat_content);
        // The own text is sent last and must be the only row with the end-side head.
        Peer.type(chat, "mine");
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The holder class name without "ViewHolder" gives the kind of row, followed by the
            // three signs.
            rows.append(list.getChildViewHolder(row).getClass().getSimpleName().replace("ViewHolder", ""))
                    .append(shown(row, R.id.sim_chat_msg_icon_l)).append(shown(row, R.id.sim_chat_msg_icon_r))
                    .append(shown(row, R.id.sim_chat_msg_timestamp)).append(' ');
        }
        // kind, then shown: peer's head (start side), my head (end side), time header
        assertEquals("Text+-+ Image+-- Audio+-+ Video+-- Location+-- PersonCard+-- RedPacket+-- Transfer+-- "
                + "TransferConfirm+-- TransferAA+-- MsgBurn+-- GroupInvite+-- AppShare+-- AVCall+-- Notice--- "
                + "RedPacketRec--- Text-+-", rows.toString().trim());
        // The visible text of each row; the group invite is built from its resource string with
        // the inviter and the quoted group name.
        for (String text : new String[]{"first", "Street 1", "Kay card", "Best wishes", "Lunch", "Dinner", chat.getString(R.string.label_group_invite_show, "Lee", "\"Team\""),
                "Shared page", chat.getString(R.string.already_receive), "mine"}) {
            // The failure message is the text itself, so it names whichever one is missing.
            assertNotNull(text, Peer.find(list, text));
        }
    }
}
