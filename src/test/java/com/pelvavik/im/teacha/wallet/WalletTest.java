/*
 * Runs the wallet screens end to end against the test server. The tests cover the balance, history
 * and recharge, the real-name check that unlocks the wallet, bank cards, setting and changing the
 * pay password, and wallet notices. Each test registers users with WalletFlow.user or AppFlow,
 * seeds server state with AppFlow.post, then logs in and clicks through. Two helpers are shared:
 * rows, which lays out a RecyclerView to read its row texts, and payTwo, which pays a scanned
 * receive code. Each test uses its own mobile numbers.
 */
package com.pelvavik.im.teacha.wallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.uis.activities.BankCardAddActivity;
import com.pelvavik.im.teacha.uis.activities.BankCardListActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.MyWalletActivity;
import com.pelvavik.im.teacha.uis.activities.NewPasswordActivity;
import com.pelvavik.im.teacha.utils.ScanResultManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {
    @Test
    public void walletShowsBalanceHistoryAndUnpaidRecharge() {
        String me = WalletFlow.user("13850000001");
        String payer = WalletFlow.user("13850000002");
        // The payer needs a pay password for postPayment; payInfo carries the same raw value "p".
        AppFlow.post("setPayPwd", "userId", payer, "pwd", "p");
        AppFlow.post("postPayment", "userId", payer, "destId", me, "amount", "5", "payInfo", "p");
        MyWalletActivity wallet = WalletFlow.openWallet("13850000001");
        TextView money = wallet.findViewById(R.id.money);
        // the layout shows 0.00 until the server's answer
        TestServer.waitFor("balance 105.00", () -> money.getText().toString().equals("105.00"));

        Activity details = AppFlow.openBy(wallet, R.id.ok);
        ListView list = details.findViewById(R.id.wallet_details_list_view);
        TestServer.waitFor("history", () -> list.getAdapter() != null);
        // The history holds exactly one entry, the incoming payment, shown as +5.00.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("+5.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_wallet_money)).getText().toString());

        // The recharge screen is opened from the wallet that is already open; the details screen
        // is not closed first.
        Activity recharge = AppFlow.openBy(wallet, R.id.recharge);
        ((EditText) recharge.findViewById(R.id.recharge_amount)).setText("20");
        recharge.findViewById(R.id.recharge_wechat).performClick();
        // the server's info text, not its error body
        TestServer.waitFor("unpaid answer", () -> "unpaid: no payment service is available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void realNameCheckOpensTheWallet() throws Exception {
        // This user is registered through AppFlow and not WalletFlow.user, so no real-name check
        // has been done yet.
        AppFlow.newUser("86", "13850000003", "pw", "Rita");
        MainActivity main = AppFlow.login("86", "13850000003", "pw");
        main.findViewById(R.id.tab_me).performClick();
        TestServer.waitFor("me tab", () -> main.findViewById(R.id.my_wallet) != null);
        main.findViewById(R.id.my_wallet).performClick();
        // The wallet click first shows a ProgressDialog, which is also an AlertDialog, so the wait
        // skips it and holds out for the real-name dialog itself.
        TestServer.waitFor("real-name dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The positive button leads to the real-name check screen, which is then opened from
        // main's next intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity check = AppFlow.open(AppFlow.next(main));
        ((EditText) check.findViewById(R.id.phone_number)).setText("13850000003");
        check.findViewById(R.id.get_sign).performClick();
        ((EditText) check.findViewById(R.id.auth_code)).setText("123456");
        ((EditText) check.findViewById(R.id.username_ed)).setText("Rita Real");
        ((EditText) check.findViewById(R.id.idcard)).setText("110101199001011234");
        File photo = File.createTempFile("idcard", ".png");
        // A tiny file that starts with the first four bytes of the PNG signature; the same file is
        // returned for all three photo slots.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        for (int id : new int[]{R.id.ll_image_1, R.id.ll_image_2, R.id.ll_image_3}) {
            // Idling the main looper before each click lets pending main-thread work run first,
            // such as the result from the previous pick.
            shadowOf(Looper.getMainLooper()).idle();
            check.findViewById(id).performClick();
            Intent pick = shadowOf(check).getNextStartedActivityForResult().intent;
            // Each slot starts a picker for a result; the test answers it with RESULT_OK and the
            // temp file's URI.
            shadowOf(check).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        check.findViewById(R.id.docheck).performClick();
        // The check screen finishes once the server accepts the submitted name, ID number and
        // code.
        TestServer.waitFor("check done", check::isFinishing);
        // Each call removes one started intent recorded on the check screen, so the loop stops
        // when none are left.
        while (shadowOf(check).getNextStartedActivity() != null) {
            // the three picks
        }

        main.findViewById(R.id.my_wallet).performClick();
        Intent wallet = AppFlow.next(main);
        // With the user now checked, the same button starts MyWalletActivity directly instead of
        // showing the dialog.
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // the saved user is checked now: a card is added under the checked name
        Activity manage = AppFlow.openBy(AppFlow.open(wallet), R.id.pay_manage);
        ((ListView) manage.findViewById(R.id.extra_list)).performItemClick(null, 1, 1);
        Activity add = AppFlow.openBy(AppFlow.open(AppFlow.next(manage)), R.id.ok, BankCardAddActivity.class);
        // The add screen shows the real name entered during the check, not the name "Rita" given
        // at registration.
        assertEquals("Rita Real", ((TextView) add.findViewById(R.id.txt_name)).getText().toString());
    }

    /** The texts of the rows a list shows. */
    private static List<String> rows(RecyclerView list) {
        // Under Robolectric a RecyclerView creates no child views until it is measured and laid
        // out. The 1000×2000 layout gives it room for the rows, and without it getChildCount would
        // be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to be a plain TextView; any other row view would throw a
            // ClassCastException here.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void bankCardsAreListedAndAdded() {
        String me = WalletFlow.user("13850000004");
        // The server already has one card bound before the app opens, so the list must show the
        // server's data.
        AppFlow.post("bindingCard", "userId", me, "cardNum", "6222020200112233440");
        MyWalletActivity wallet = WalletFlow.openWallet("13850000004");
        Activity manage = AppFlow.openBy(wallet, R.id.pay_manage);
        ListView entries = manage.findViewById(R.id.extra_list);
        entries.performItemClick(null, 1, 1);
        Intent list = AppFlow.next(manage);
        // The list is built through an ActivityController and not AppFlow.open, so that its
        // lifecycle can be driven again later.
        ActivityController<BankCardListActivity> cards = Robolectric.buildActivity(BankCardListActivity.class, list).setup();
        RecyclerView shown = cards.get().findViewById(R.id.recycler_view);
        TestServer.waitFor("the server's card", () -> rows(shown).equals(Arrays.asList("6222020200112233440")));
        Activity add = AppFlow.openBy(cards.get(), R.id.ok);
        // The name on the add screen is the one WalletFlow.user checked, "Real Name".
        assertEquals("Real Name", ((TextView) add.findViewById(R.id.txt_name)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_cardNum)).setText("6222020200112233445");
        add.findViewById(R.id.butn_next).performClick();
        TestServer.waitFor("card bound", add::isFinishing);
        assertEquals(add.getString(R.string.bank_card_bound), ShadowToast.getTextOfLatestToast());
        // The list activity is run through a stop and a restart, as when the user comes back from
        // the add screen; the wait below then expects both cards, the old one first.
        cards.pause().stop().restart().start().resume();
        TestServer.waitFor("both cards", () -> rows(shown).equals(Arrays.asList("6222020200112233440", "6222020200112233445")));
    }

    /** Scans Bob's receive code of 2.00 from the screen and pays it with that pay password. */
    private static Activity payTwo(Activity from, String bob, String password) {
        // createReceive answers with JSON whose data field holds Bob's receive code for 2.00.
        String bobCode = JSON.parseObject(AppFlow.post("createReceive", "userId", bob, "amount", "2")).getString("data");
        // The code goes straight to the scan handler with the "c_" prefix, in place of a camera
        // scan, and the handler starts the pay screen.
        ScanResultManager.ScanResultLogic(from, "c_" + bobCode);
        Activity pay = AppFlow.open(AppFlow.next(from));
        pay.findViewById(R.id.sim_qr_code_pay_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText(password);
        // The commit is done through AppFlow.tap, not performClick; the pay screen is returned so
        // that callers can read its toasts.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pay_commit));
        return pay;
    }

    @Test
    public void payPasswordIsSetThenChangedWithACode() {
        WalletFlow.user("13850000005");
        String bob = WalletFlow.user("13850000006");
        MyWalletActivity wallet = WalletFlow.openWallet("13850000005");
        Activity manage = AppFlow.openBy(wallet, R.id.pay_manage);
        ((ListView) manage.findViewById(R.id.extra_list)).performItemClick(null, 0, 0);
        Activity set = AppFlow.open(AppFlow.next(manage));
        EditText pwd = set.findViewById(R.id.password_Input_View);
        // This is one run through the set-password screen. The second entry differs from the first
        // and gets the differ toast. The last two entries match, after which the screen finishes.
        for (String p : new String[]{"123456", "654321", "123456", "123456"}) {
            shadowOf(Looper.getMainLooper()).idle();
            pwd.setText(p);
            set.findViewById(R.id.next_finish).performClick();
            if (p.equals("654321")) {
                assertEquals(set.getString(R.string.act2_pay_password_differ), ShadowToast.getTextOfLatestToast());
            }
        }
        TestServer.waitFor("the pay password set", set::isFinishing);

        // once set, it is changed with a validate code
        ((ListView) manage.findViewById(R.id.extra_list)).performItemClick(null, 0, 0);
        Intent change = AppFlow.next(manage);
        assertEquals(NewPasswordActivity.class.getName(), change.getComponent().getClassName());
        Activity np = AppFlow.open(change);
        AppFlow.click(np, R.id.get_sign);
        ((EditText) np.findViewById(R.id.new_pwd_code)).setText("123456");
        ((EditText) np.findViewById(R.id.new_pwd_pwd)).setText("12ab");
        AppFlow.click(np, R.id.new_pwd_commit);
        // 12ab is not six digits: the screen refuses it with the act2_pay_password_six toast and
        // stays open.
        assertEquals(np.getString(R.string.act2_pay_password_six), ShadowToast.getTextOfLatestToast());
        assertFalse(np.isFinishing());
        ((EditText) np.findViewById(R.id.new_pwd_pwd)).setText("654321");
        AppFlow.click(np, R.id.new_pwd_commit);
        TestServer.waitFor("the pay password changed", np::isFinishing);

        // a payment with the old password is refused and moves nothing; the new one pays
        Activity receive = AppFlow.openBy(wallet, R.id.payandget);
        // The old password 123456 no longer pays: the refusal toast appears and Bob's balance
        // stays at 100.00.
        Activity pay = payTwo(receive, bob, "123456");
        TestServer.waitFor("the refusal", () -> pay.getString(R.string.pay_psd_verify_defeat).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100.00", AppFlow.post("getBalance", "userId", bob));
        payTwo(receive, bob, "654321");
        // The new password 654321 pays the 2.00, so Bob goes from 100.00 to 102.00.
        TestServer.waitFor("paid", () -> AppFlow.post("getBalance", "userId", bob).equals("102.00"));
    }

    @Test
    public void walletNoticesListThePayment() {
        String ann = WalletFlow.user("13850000007");
        String bob = WalletFlow.user("13850000008");
        AppFlow.post("setPayPwd", "userId", bob, "pwd", "p");
        // Bob's payment of 7 to Ann creates the wallet notice that Ann should see.
        AppFlow.post("postPayment", "userId", bob, "destId", ann, "amount", "7", "payInfo", "p");
        MainActivity main = AppFlow.login("86", "13850000007", "pw");
        RecyclerView sessions = main.findViewById(R.id.chat_session_list);
        // The test expects the wallet session at position 0 of Ann's session list; it has no chats
        // of its own.
        TestServer.waitFor("the wallet session", () -> sessions.findViewHolderForAdapterPosition(0) != null);
        sessions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity notices = AppFlow.open(AppFlow.next(main));
        RecyclerView list = notices.findViewById(R.id.wallet_notice_main_container);
        // The count is read straight from the adapter, while the row's text needs the layout that
        // follows.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The single notice shows the paid amount, 7.00, with two decimals.
        assertEquals("7.00", ((TextView) list.getChildAt(0).findViewById(R.id.wallet_notice_label_0_value)).getText().toString());
    }
}
