/*
 * Wallet QR tests: the user's own payment and receive codes, paying a scanned receive code,
 * collecting with a scanned payment code, refusing a payment above the balance, and routing
 * scanned text by its prefix. The class runs under Robolectric, touches the test server once
 * before its tests, and after each test drains the main looper and disconnects the socket
 * singleton. code() decodes the QR bitmap a screen shows, so the assertions read the encoded text
 * itself. The balances asserted below imply that each wallet user starts at 100.00.
 */
package com.pelvavik.im.teacha.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.activities.GroupDetailsActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.PCLoginApplyActivity;
import com.pelvavik.im.teacha.uis.activities.SelectRechargeTypeActivity;
import com.pelvavik.im.teacha.utils.ScanResultManager;
import com.yuyh.library.utils.data.safe.MD5;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrPayTest {
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @After
    public void logout() {
        // Pending main-thread work runs before the shared socket is disconnected, so a test does
        // not leave a live connection for the next one.
        shadowOf(Looper.getMainLooper()).idle();
        MSocket.getInstance().disconnect();
    }

    /** The text of the QR code an image view shows, once it shows one. */
    static String code(Activity screen) {
        ImageView image = screen.findViewById(R.id.qr_code_image);
        // Waits until the image view holds a bitmap before reading its pixels.
        TestServer.waitFor("the code", () -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so the rows are packed back to back in the array.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any decode failure, including a missing code, becomes an assertion failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void codesShowAndAScannedReceiveCodeIsPaid() {
        String ann = WalletFlow.user("13850000301");
        String bob = WalletFlow.user("13850000302");
        // The stored pay password is the MD5 of "123456", the digits typed into the password
        // dialog later.
        AppFlow.post("setPayPwd", "userId", ann, "pwd", MD5.MD532("123456"));
        MainActivity main = AppFlow.login("86", "13850000301", "pw");
        main.findViewById(R.id.plus_1).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_menu_list);
        // Without a measure and layout the popup's RecyclerView has no view holders, and position
        // 1 would come back null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity payment = AppFlow.open(AppFlow.next(main));
        String payCode = code(payment);
        // A payment code is "d_" followed by JSON. Dropping the two prefix characters leaves an
        // object whose paymentId is ann.
        assertTrue(payCode, payCode.startsWith("d_"));
        assertEquals(ann, JSON.parseObject(payCode.substring(2)).getString("paymentId"));

        payment.findViewById(R.id.qr_code_switch).performClick();
        Activity receive = AppFlow.open(AppFlow.next(payment));
        String receiveCode = code(receive);
        assertEquals(ann, JSON.parseObject(receiveCode.substring(2)).getString("receiptId"));
        receive.findViewById(R.id.qr_code_set_money).performClick();
        // The amount screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent setMoney = shadowOf(receive).getNextStartedActivityForResult().intent;
        Activity amount = AppFlow.open(setMoney);
        ((EditText) amount.findViewById(R.id.sim_qr_code_editor)).setText("4.2");
        amount.findViewById(R.id.sim_qr_code_pay_btn).performClick();
        // Hands the amount screen's result back to the receive screen by hand.
        shadowOf(receive).receiveResult(setMoney, shadowOf(amount).getResultCode(), shadowOf(amount).getResultIntent());
        // The typed 4.2 shows in the new code and in the label as "4.20", with two decimals.
        TestServer.waitFor("the code with its amount", () -> code(receive).contains("\"amount\":\"4.20\""));
        assertEquals("4.20", ((TextView) receive.findViewById(R.id.qr_code_amount)).getText().toString());
        Peer payer = new Peer(bob, "13850000302");
        // The first peer message must set the status to the paying label, and the second to the
        // failure label.
        payer.send(ann, 42, "5.00");
        TextView status = receive.findViewById(R.id.qr_code_pay_notice_status);
        TestServer.waitFor("the paying notice", () -> receive.getString(R.string.label_qr_code_state_paying)
                .equals(status.getText().toString()));
        payer.send(ann, 43, "5.00");
        TestServer.waitFor("the failed notice", () -> receive.getString(R.string.label_qr_code_state_fail)
                .equals(status.getText().toString()));
        payer.close();

        // Ann scans Bob's receive code of 2.00 and pays it with her pay password
        String bobCode = JSON.parseObject(AppFlow.post("createReceive", "userId", bob, "amount", "2")).getString("data");
        // The "c_" prefix marks a receive code. Its amount of 2 shows prefilled as "2.0".
        ScanResultManager.ScanResultLogic(receive, "c_" + bobCode);
        Activity pay = AppFlow.open(AppFlow.next(receive));
        assertEquals("2.0", ((EditText) pay.findViewById(R.id.sim_qr_code_editor)).getText().toString());
        pay.findViewById(R.id.sim_qr_code_pay_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("123456");
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pay_commit));
        // 100.00 + 2.00 = 102.00 for bob, and 100.00 - 2.00 = 98.00 for ann.
        TestServer.waitFor("paid", () -> AppFlow.post("getBalance", "userId", bob).equals("102.00"));
        assertEquals("98.00", AppFlow.post("getBalance", "userId", ann));

        // Ann scans Bob's payment code and collects 3.00 from him
        String bobPayCode = JSON.parseObject(AppFlow.post("createPayment", "userId", bob, "amount", "")).getString("data");
        ScanResultManager.ScanResultLogic(receive, "d_" + bobPayCode);
        Activity collect = AppFlow.open(AppFlow.next(receive));
        ((EditText) collect.findViewById(R.id.sim_qr_code_editor)).setText("3");
        // Runs main-thread work after the text change and before the click.
        shadowOf(Looper.getMainLooper()).idle();
        collect.findViewById(R.id.sim_qr_code_pay_btn).performClick();
        // 98.00 + 3.00 = 101.00 for ann, and 100.00 - 2.00 - 3.00... no, bob had 102.00, so 102.00
        // - 3.00 = 99.00.
        TestServer.waitFor("collected", () -> AppFlow.post("getBalance", "userId", ann).equals("101.00"));
        assertEquals("99.00", AppFlow.post("getBalance", "userId", bob));

        // one wallet notice a payment: the 2.00 she paid, then the 3.00 she got
        TestServer.waitFor("both notices", () -> {
            AppFlow.runServices();
            String amounts = "";
            // Each notice's "amt" is joined with a trailing space, and the wait needs both "2.00 "
            // and "3.00 ". The count check below then rules out extra notices.
            for (ImMessage notice : SugarDBHelper.getInstance().queryWalletNotice("300000301")) {
                amounts += JSON.parseObject(notice.getContent()).getString("amt") + " ";
            }
            return amounts.contains("2.00 ") && amounts.contains("3.00 ");
        });
        assertEquals(2, SugarDBHelper.getInstance().queryWalletNotice("300000301").size());
    }

    @Test
    public void payingMoreThanTheBalanceOffersARecharge() {
        String ann = WalletFlow.user("13850000303");
        String bob = WalletFlow.user("13850000304");
        AppFlow.post("setPayPwd", "userId", ann, "pwd", MD5.MD532("123456"));
        MainActivity main = AppFlow.login("86", "13850000303", "pw");
        // 500 is more than ann's 100.00, so the payment is refused and a recharge is offered.
        String bobCode = JSON.parseObject(AppFlow.post("createReceive", "userId", bob, "amount", "500")).getString("data");
        ScanResultManager.ScanResultLogic(main, "c_" + bobCode);
        Activity pay = AppFlow.open(AppFlow.next(main));
        pay.findViewById(R.id.sim_qr_code_pay_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("123456");
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pay_commit));
        String lack = pay.getString(R.string.balance_lack_please_recharge);
        // The dialog must be showing and carry the balance-lack text before its positive button is
        // pressed.
        TestServer.waitFor("the recharge offer", () -> {
            android.view.View message = ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_message);
            return message != null && lack.equals(((android.widget.TextView) message).getText().toString())
                    && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_positive).performClick();
        assertEquals(SelectRechargeTypeActivity.class.getName(), AppFlow.next(pay).getComponent().getClassName());
        // The refused payment leaves ann's balance unchanged.
        assertEquals("100.00", AppFlow.post("getBalance", "userId", ann));
    }

    @Test
    public void scannedCodesAreRoutedByPrefix() {
        String ann = WalletFlow.user("13850000305");
        String bob = WalletFlow.user("13850000306");
        // Bob owns the group and ann is a member.
        String group = JSON.parseObject(AppFlow.post("createGroup", "name", "Scan", "ids", ann, "userId", bob)).getString("id");
        MainActivity main = AppFlow.login("86", "13850000305", "pw");
        // Each pair is the scanned text and the activity it must start. The text doubles as the
        // assertion message.
        String[][] routes = {{"a_" + bob, FriendDetailActivity.class.getName()},
                {"b_" + group, GroupDetailsActivity.class.getName()},
                {"uuid:pc-login-1", PCLoginApplyActivity.class.getName()}};
        for (String[] route : routes) {
            ScanResultManager.ScanResultLogic(main, route[0]);
            assertEquals(route[0], route[1], AppFlow.next(main).getComponent().getClassName());
        }
        ScanResultManager.ScanResultLogic(main, "http://localhost/page");
        // A web address is opened with a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, AppFlow.next(main).getAction());
        // A "c_" code without a receipt and the text "hello" start nothing. The unknown-code toast
        // must be the latest toast, and the assertNull checks that neither scan queued an activity
        // after the URL one was taken.
        ScanResultManager.ScanResultLogic(main, "c_{\"amount\":\"1\"}");
        ScanResultManager.ScanResultLogic(main, "hello");
        assertEquals(main.getString(R.string.no_konw_qrcode), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
