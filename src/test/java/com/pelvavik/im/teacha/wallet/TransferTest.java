package com.pelvavik.im.teacha.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TransferTest extends AppTest {
    /** Bob, a friend, sends Ann (logged in by her mobile) a transfer of 3 and an AA bill; Ann's chat shows both. */
    private static PersonChatActivity transferAndAa(String ann, String bob, String annMobile, String counts, String total) {
        AppFlow.befriend(ann, bob);
        AppFlow.post("createTransfer", "userId", bob, "destId", ann, "amount", "3", "msg", "rent");
        AppFlow.post("aaTrans", "userId", bob, "destId", ann, "destType", "1", "counts", counts, "totalAmount", total, "msg", "dinner");
        PersonChatActivity chat = WalletFlow.chat(annMobile, bob);
        TestServer.waitFor("the transfer and the AA", () -> WalletFlow.row(chat, R.id.chat_msg_18_container) != null
                && WalletFlow.row(chat, R.id.chat_msg_40_container) != null);
        return chat;
    }

    @Test
    public void transferIsTakenAndAaIsPaidAndSent() {
        String ann = WalletFlow.user("13850000201");
        String bob = WalletFlow.user("13850000202");
        PersonChatActivity chat = transferAndAa(ann, bob, "13850000201", "2", "5");
        WalletFlow.row(chat, R.id.chat_msg_18_container).performClick();
        TestServer.waitFor("the transfer taken", () -> AppFlow.post("getBalance", "userId", ann).equals("103.00"));
        WalletFlow.row(chat, R.id.chat_msg_40_container).performClick();
        TestServer.waitFor("the AA share paid", () -> AppFlow.post("getBalance", "userId", ann).equals("100.50"));
        assertEquals("99.50", AppFlow.post("getBalance", "userId", bob));

        chat.findViewById(R.id.sim_chat_menu_tab_trans).performClick();
        Intent aaIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity aa = AppFlow.open(aaIntent);
        ((EditText) aa.findViewById(R.id.ed_nums)).setText("3");
        ((EditText) aa.findViewById(R.id.ed_money)).setText("10");
        assertEquals("3.34", ((TextView) aa.findViewById(R.id.tv_amtmoney)).getText().toString().substring(0, 4));
        aa.findViewById(R.id.sure_bt).performClick();
        shadowOf(chat).receiveResult(aaIntent, shadowOf(aa).getResultCode(), shadowOf(aa).getResultIntent());
        TestServer.waitFor("Ann's AA in the chat", () -> {
            android.support.v7.widget.RecyclerView rows = chat.findViewById(R.id.sim_chat_content);
            return rows.getAdapter().getItemCount() >= 4;
        });
    }

    @Test
    public void transferAndAaSharePayOnceAndAaShareRules() {
        String ann = WalletFlow.user("13850000203");
        String bob = WalletFlow.user("13850000204");
        PersonChatActivity chat = transferAndAa(ann, bob, "13850000203", "3", "10");
        for (int id : new int[]{R.id.chat_msg_18_container, R.id.chat_msg_40_container}) {
            WalletFlow.row(chat, id).performClick();
            TestServer.waitFor("paid", () -> chat.getString(R.string.act2_trans_done).equals(ShadowToast.getTextOfLatestToast()));
            WalletFlow.row(chat, id).performClick();
            TestServer.waitFor("the second time refused", () -> ShadowToast.getTextOfLatestToast().contains("already"));
        }
        // the share of 10.00 among 3 is rounded up: 3.34
        assertEquals("99.66", AppFlow.post("getBalance", "userId", ann));
        assertEquals("100.34", AppFlow.post("getBalance", "userId", bob));

        chat.findViewById(R.id.sim_chat_menu_tab_trans).performClick();
        Activity aa = AppFlow.open(shadowOf(chat).getNextStartedActivityForResult().intent);
        ((EditText) aa.findViewById(R.id.ed_nums)).setText("2");
        ((EditText) aa.findViewById(R.id.ed_money)).setText("0.02");
        assertEquals(aa.getString(R.string.aa_getmoney_bottom1), ShadowToast.getTextOfLatestToast());
        assertFalse(aa.findViewById(R.id.sure_bt).isEnabled());
        ((EditText) aa.findViewById(R.id.ed_nums)).setText("1");
        assertEquals(aa.getString(R.string.aa_person_bottom2), ShadowToast.getTextOfLatestToast());
        assertFalse(aa.findViewById(R.id.sure_bt).isEnabled());
    }
}
