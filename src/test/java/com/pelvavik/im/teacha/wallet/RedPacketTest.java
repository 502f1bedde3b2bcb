/*
 * Group red packet tests driven through the group chat screen. The first test takes a packet
 * another member sent, is refused a second take, sends its own packet, and finds both packets in
 * the group's not-taken list. The second test meets an already emptied packet and the send form's
 * refusals for too small shares and for a missing count. Packets from other members are made with
 * server posts, rows are found with WalletFlow.row, and balances are checked on the server.
 */
package com.pelvavik.im.teacha.wallet;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RedPacketTest extends AppTest {
    @Test
    public void groupRedPacketIsSentAndTakenOnce() {
        String ann = WalletFlow.user("13850000102");
        String bob = WalletFlow.user("13850000101");
        String group = JSON.parseObject(AppFlow.post("createGroup", "name", "Red", "ids", bob, "userId", ann)).getString("id");
        // Bob's packet holds 2.00 in 2 shares. Ann's take brings her to 101.00 and leaves Bob at
        // 98.00, so she got one share of 1.00.
        AppFlow.post("sendRedPacket", "userId", bob, "destId", group, "destType", "2", "redPacketType", "2",
                "redPacketCount", "2", "redPacketAmount", "2.00", "redPacketContent", "for you");
        GroupChatActivity chat = WalletFlow.chat("13850000102", group);
        TestServer.waitFor("Bob's red packet", () -> WalletFlow.row(chat, R.id.chat_msg_17_container) != null);
        WalletFlow.row(chat, R.id.chat_msg_17_container).performClick();
        // The receipt row appears in the chat after the packet is opened.
        TestServer.waitFor("the receipt", () -> WalletFlow.row(chat, R.id.sim_msg_19_content) != null);
        assertEquals("101.00", AppFlow.post("getBalance", "userId", ann));
        assertEquals("98.00", AppFlow.post("getBalance", "userId", bob));
        // A second click on the same packet only shows the already-received toast.
        WalletFlow.row(chat, R.id.chat_msg_17_container).performClick();
        assertEquals(chat.getString(R.string.already_receive), ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.sim_chat_menu_red_packet_normal_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) chat.findViewById(R.id.red_packet_count)).setText("2");
        ((EditText) chat.findViewById(R.id.edit_sendMoney)).setText("0.5");
        // Ann's balance drops from 101.00 to 100.00, so count 2 with amount 0.5 costs 1.00, 0.5
        // for each share.
        chat.findViewById(R.id.send).performClick();
        TestServer.waitFor("Ann's red packet sent", () -> AppFlow.post("getBalance", "userId", ann).equals("100.00"));

        // both packets have a share left: the group's not-taken list (group details, manage) shows them
        AppFlow.tap(chat.findViewById(R.id.sim_chat_head_more));
        Activity mgr = AppFlow.open(AppFlow.next(chat));
        Activity details = AppFlow.openBy(mgr, R.id.group_mgr_name);
        Activity manage = AppFlow.openBy(details, R.id.group_details_manage);
        Activity notTaken = AppFlow.openBy(manage, R.id.rl_noget_red);
        RecyclerView list = notTaken.findViewById(R.id.list_notred);
        // Bob's packet still has one share left and Ann's has both, so the list holds 2.
        TestServer.waitFor("the not-taken list", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anEmptyPacketAndTooSmallSharesAreRefused() {
        String ann = WalletFlow.user("13850000103");
        String bob = WalletFlow.user("13850000104");
        String carol = WalletFlow.user("13850000105");
        String group = JSON.parseObject(AppFlow.post("createGroup", "name", "Red2", "ids", bob + "," + carol,
                "userId", ann)).getString("id");
        // One share of 0.50, which carol takes at once, so the packet is empty before ann opens
        // it.
        String packet = JSON.parseObject(AppFlow.post("sendRedPacket", "userId", bob, "destId", group, "destType", "2",
                "redPacketType", "1", "redPacketCount", "1", "redPacketAmount", "0.50")).getString("redPacketId");
        AppFlow.post("openRedPacket", "userId", carol, "redPacketId", packet);
        GroupChatActivity chat = WalletFlow.chat("13850000103", group);
        TestServer.waitFor("Bob's red packet", () -> WalletFlow.row(chat, R.id.chat_msg_17_container) != null);
        WalletFlow.row(chat, R.id.chat_msg_17_container).performClick();
        TestServer.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("empty"));

        chat.findViewById(R.id.sim_chat_menu_red_packet_random_btn_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) chat.findViewById(R.id.red_packet_count)).setText("3");
        ((EditText) chat.findViewById(R.id.edit_sendMoney)).setText("0.02");
        chat.findViewById(R.id.send).performClick();
        assertEquals(chat.getString(R.string.act2_red_amount_needed), ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.red_packet_count)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.send).performClick();
        assertEquals(chat.getString(R.string.act2_red_count_needed), ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", AppFlow.post("getBalance", "userId", ann));
    }
}
