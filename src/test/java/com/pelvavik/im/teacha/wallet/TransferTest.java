/*
 * Tests money in a one-to-one chat: Ann takes Bob's transfer and pays her share of his AA bill,
 * each exactly once and only with the right pay password. It also checks how the AA screen splits
 * and validates an amount. transferAndAa sets up both friends, both server-side messages and Ann's
 * open chat, and payAa pays from that chat. The balances asserted throughout imply that both users
 * start at 100.00.
 */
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
import com.pelvavik.im.teacha.uis.activities.NewPasswordActivity;
import com.yuyh.library.utils.data.safe.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TransferTest extends AppTest {
    /** Bob, a friend, sends Ann (logged in by her mobile) a transfer of 3 and an AA bill; Ann's chat shows both. */
    private static PersonChatActivity transferAndAa(String ann, String bob, String annMobile, String counts, String total) {
        // The two must be friends before the transfer and AA posts so that the chat can be opened
        // from Ann's session list.
        AppFlow.befriend(ann, bob);
        AppFlow.post("createTransfer", "userId", bob, "destId", ann, "amount", "3", "msg", "rent");
        // counts is the number of people the total is split among; destType 1 sends the bill to a
        // single user rather than a group.
        AppFlow.post("aaTrans", "userId", bob, "destId", ann, "destType", "1", "counts", counts, "totalAmount", total, "msg", "dinner");
        PersonChatActivity chat = WalletFlow.chat(annMobile, bob);
        // The chat is returned only once both rows are shown, the transfer row
        // (chat_msg_18_container) and the AA row (chat_msg_40_container), so callers can click
        // them at once.
        TestServer.waitFor("the transfer and the AA", () -> WalletFlow.row(chat, R.id.chat_msg_18_container) != null
                && WalletFlow.row(chat, R.id.chat_msg_40_container) != null);
        return chat;
    }

    /** Taps the AA bill and pays the share with that pay password. */
    private static void payAa(PersonChatActivity chat, String password) {
        // Tapping the AA row opens the pay dialog; this assumes the user already has a pay
        // password, otherwise a toast appears and there is no dialog to fill.
        WalletFlow.row(chat, R.id.chat_msg_40_container).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText(password);
        // The commit button is looked up on the latest dialog again, which is the pay dialog
        // opened by the tap above.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_commit).performClick();
    }

    @Test
    public void transferIsTakenAndAaIsPaidAndSent() {
        String ann = WalletFlow.user("13850000201");
        String bob = WalletFlow.user("13850000202");
        // The password is stored as its MD5.MD532 hash, unlike the raw "p" that WalletTest sends.
        // payAa later types the plain 123456, and the balance check shows that this payment
        // succeeds.
        AppFlow.post("setPayPwd", "userId", ann, "pwd", MD5.MD532("123456"));
        PersonChatActivity chat = transferAndAa(ann, bob, "13850000201", "2", "5");
        WalletFlow.row(chat, R.id.chat_msg_18_container).performClick();
        // getBalance answers with the bare balance text. Taking the transfer of 3 moves Ann from
        // 100.00 to 103.00.
        TestServer.waitFor("the transfer taken", () -> AppFlow.post("getBalance", "userId", ann).equals("103.00"));
        payAa(chat, "123456");
        // The share is 5 split among 2, which is 2.50: Ann goes from 103.00 to 100.50.
        TestServer.waitFor("the AA share paid", () -> AppFlow.post("getBalance", "userId", ann).equals("100.50"));
        // Bob paid out 3 and received 2.50, so 100 - 3 + 2.50 = 99.50.
        assertEquals("99.50", AppFlow.post("getBalance", "userId", bob));

        chat.findViewById(R.id.sim_chat_menu_tab_trans).performClick();
        // The tab starts the AA screen for a result; the intent is kept so that the result can be
        // routed back to the chat at the receiveResult call.
        Intent aaIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity aa = AppFlow.open(aaIntent);
        ((EditText) aa.findViewById(R.id.ed_nums)).setText("3");
        ((EditText) aa.findViewById(R.id.ed_money)).setText(".");
        // A lone "." is not a usable amount, so the confirm button stays disabled.
        assertFalse(aa.findViewById(R.id.sure_bt).isEnabled());
        ((EditText) aa.findViewById(R.id.ed_money)).setText("10");
        // 10 among 3 is 3.333…, which the screen shows as 3.34. Only the first four characters are
        // compared, so any text after the number is ignored.
        assertEquals("3.34", ((TextView) aa.findViewById(R.id.tv_amtmoney)).getText().toString().substring(0, 4));
        aa.findViewById(R.id.sure_bt).performClick();
        // Robolectric does not deliver results between activities by itself; this hands the AA
        // screen's result code and intent to the chat as if the AA screen had returned.
        shadowOf(chat).receiveResult(aaIntent, shadowOf(aa).getResultCode(), shadowOf(aa).getResultIntent());
        TestServer.waitFor("Ann's AA in the chat", () -> {
            android.support.v7.widget.RecyclerView rows = chat.findViewById(R.id.sim_chat_content);
            // The chat already held Bob's transfer and AA rows; the test waits until the row count
            // reaches at least four.
            return rows.getAdapter().getItemCount() >= 4;
        });
    }

    @Test
    public void transferAndAaSharePayOnceAndAaShareRules() {
        String ann = WalletFlow.user("13850000203");
        String bob = WalletFlow.user("13850000204");
        // Bob's AA bill here is 10 among 3, and Ann has no pay password yet.
        PersonChatActivity chat = transferAndAa(ann, bob, "13850000203", "3", "10");
        WalletFlow.row(chat, R.id.chat_msg_18_container).performClick();
        // The first tap on the transfer takes it and shows the act2_trans_done toast.
        TestServer.waitFor("taken", () -> chat.getString(R.string.act2_trans_done).equals(ShadowToast.getTextOfLatestToast()));
        WalletFlow.row(chat, R.id.chat_msg_18_container).performClick();
        // A second tap on the same transfer is refused by the server, and its message shows as the
        // toast.
        TestServer.waitFor("the second time refused", () -> "this transfer was already taken".equals(ShadowToast.getTextOfLatestToast()));

        // without a pay password the share is not paid: Ann sets one first
        WalletFlow.row(chat, R.id.chat_msg_40_container).performClick();
        // Checked without waiting: the prompt appears as soon as the row is tapped.
        assertEquals(chat.getString(R.string.please_set_pay_psd), ShadowToast.getTextOfLatestToast());
        // The prompt also starts the password screen, which is opened directly from the chat's
        // next started intent.
        NewPasswordActivity np = AppFlow.open(AppFlow.next(chat));
        AppFlow.click(np, R.id.get_sign);
        ((EditText) np.findViewById(R.id.new_pwd_code)).setText("123456");
        ((EditText) np.findViewById(R.id.new_pwd_pwd)).setText("123456");
        AppFlow.click(np, R.id.new_pwd_commit);
        TestServer.waitFor("the pay password set", np::isFinishing);
        // Setting a password pays nothing: Ann still has only the 100 plus the taken 3.
        assertEquals("103.00", AppFlow.post("getBalance", "userId", ann));
        // a wrong pay password pays nothing; the right one pays once
        payAa(chat, "111111");
        TestServer.waitFor("the wrong one refused", () -> "wrong pay password".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong password is refused, the balance has not moved.
        assertEquals("103.00", AppFlow.post("getBalance", "userId", ann));
        payAa(chat, "123456");
        TestServer.waitFor("paid", () -> chat.getString(R.string.act2_trans_done).equals(ShadowToast.getTextOfLatestToast()));
        payAa(chat, "123456");
        // Paying again with the right password is refused, so the share is paid once.
        TestServer.waitFor("the second time refused", () -> "you already paid your share".equals(ShadowToast.getTextOfLatestToast()));
        // the share of 10.00 among 3 is rounded up: 3.34
        assertEquals("99.66", AppFlow.post("getBalance", "userId", ann));
        // Bob paid out 3 and received the 3.34 share: 100 - 3 + 3.34 = 100.34.
        assertEquals("100.34", AppFlow.post("getBalance", "userId", bob));

        chat.findViewById(R.id.sim_chat_menu_tab_trans).performClick();
        Activity aa = AppFlow.open(shadowOf(chat).getNextStartedActivityForResult().intent);
        ((EditText) aa.findViewById(R.id.ed_nums)).setText("2");
        ((EditText) aa.findViewById(R.id.ed_money)).setText("0.02");
        // 0.02 among 2 is 0.01 each; the screen answers at once with the aa_getmoney_bottom1 toast
        // and keeps confirm disabled.
        assertEquals(aa.getString(R.string.aa_getmoney_bottom1), ShadowToast.getTextOfLatestToast());
        assertFalse(aa.findViewById(R.id.sure_bt).isEnabled());
        ((EditText) aa.findViewById(R.id.ed_nums)).setText("1");
        // With only 1 person the screen shows the aa_person_bottom2 toast instead, and confirm
        // stays disabled.
        assertEquals(aa.getString(R.string.aa_person_bottom2), ShadowToast.getTextOfLatestToast());
        assertFalse(aa.findViewById(R.id.sure_bt).isEnabled());
    }
}
