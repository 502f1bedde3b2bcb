/*
 * Exercises the me tab end to end against the test server: profile editing, account security,
 * settings, language, auto reply, scheduled sends and PC login by scanned code. Each test
 * registers its own mobile number, logs in, and walks screens with openBy. It checks both what the
 * screens show and what the server stored, read back through AppFlow.post. Static helpers share
 * the repeated steps: me reaches the tab, answer hands an editor's result back to its caller, and
 * restartOnMe rebuilds MainActivity from the saved user. friendOf, chatMenu and tapRow set up the
 * chat-based screens.
 */
package com.pelvavik.im.teacha.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.pelvavik.im.teacha.uis.activities.BankCardListActivity;
import com.pelvavik.im.teacha.uis.activities.CardBagActivity;
import com.pelvavik.im.teacha.uis.activities.CollectionActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.MyCardActivity;
import com.pelvavik.im.teacha.uis.activities.QRcode;
import com.pelvavik.im.teacha.uis.activities.AlterNickSign;
import com.pelvavik.im.teacha.uis.activities.PersonalInformationActivity;
import com.pelvavik.im.teacha.uis.activities.SexSelectActivity;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.utils.ScanResultManager;
import com.pelvavik.im.teacha.uis.activities.PCLoginApplyActivity;
import com.pelvavik.im.teacha.uis.activities.TimingTransmissionActivity;
import com.pelvavik.im.teacha.uis.activities.TimingTransmissionListActivity;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.TimeoutRecoveryActivity;
import com.pelvavik.im.teacha.uis.activities.TimeoutSettingsActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import android.support.v7.widget.RecyclerView;
import java.time.Duration;
import com.pelvavik.im.teacha.uis.activities.MoreLanguageSetActivity;
import java.util.Locale;
import com.pelvavik.im.teacha.constant.Constant;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.uis.beans.BGsetAll;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.pelvavik.im.teacha.uis.activities.AboutUsActivity;
import com.pelvavik.im.teacha.uis.activities.LaboratoryActivity;
import com.pelvavik.im.teacha.uis.activities.LookBGImage;
import com.pelvavik.im.teacha.uis.activities.MessageTipSetActivity;
import com.pelvavik.im.teacha.uis.activities.MyWebViewManageActivity;
import com.pelvavik.im.teacha.uis.activities.PrivacyActivity;
import com.pelvavik.im.teacha.uis.activities.SetDonotDisturbActivity;
import com.pelvavik.im.teacha.uis.activities.SetFontSizeActivity;
import com.pelvavik.im.teacha.uis.activities.SetTwoActivity;
import com.pelvavik.im.teacha.uis.activities.SetUniversalActivity;
import com.pelvavik.im.teacha.uis.activities.SkinSelectBubbleActivity;
import com.pelvavik.im.teacha.uis.activities.SkinSelecteActivity;
import android.webkit.WebView;
import org.robolectric.shadows.ShadowAlertDialog;
import com.pelvavik.im.teacha.uis.activities.AcountSecurityActivity;
import com.pelvavik.im.teacha.uis.activities.AutoCheckActvity;
import com.pelvavik.im.teacha.uis.activities.LiangSelecterSortActivity;
import com.pelvavik.im.teacha.uis.activities.NewPasswordActivity;
import android.widget.Switch;
import org.robolectric.shadows.ShadowToast;
import com.pelvavik.im.teacha.app.App;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.Manifest;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import static com.pelvavik.im.teacha.AppFlow.openBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {
    /** Logs in and shows the me tab. */
    static MainActivity me(String mobile, String name) {
        // Every user made here has the password secret1 and the +86 code, and the login on the
        // next line must repeat both.
        AppFlow.newUser("+86", mobile, "secret1", name);
        MainActivity main = AppFlow.login("+86", mobile, "secret1");
        main.findViewById(R.id.tab_me).performClick();
        // Idling lets the tab switch finish, so callers can find the me tab's views at once.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void mePageShowsMeAndOpensItsEntries() {
        MainActivity main = me("13870000001", "Mia");
        // getMyUserId reads the logged-in user's id, so it must follow login; the page prints it
        // after a full-width colon.
        String id = ToolsUtils.getMyUserId();
        assertEquals("Mia", ((TextView) main.findViewById(R.id.nick)).getText().toString());
        assertEquals("ID：" + id, ((TextView) main.findViewById(R.id.user_id)).getText().toString());
        // openBy clicks the view and returns the started activity as the given class; a non-null
        // bitmap proves a code image was drawn.
        QRcode qr = openBy(main, R.id.two_dimension_code, QRcode.class);
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_image)).getDrawable()).getBitmap());
        // The collected message is stored on the server first, so the collection screen has
        // exactly one entry to load; the list shows it as sender name, colon and text.
        AppFlow.post("addcolaction", "category", "34", "content", "{\"msgString\":\"see you\"}", "fromHeadUrl", "",
                "fromName", "Bo", "userId", id, "fromId", "1");
        CollectionActivity collection = openBy(main, R.id.colaction_layout, CollectionActivity.class);
        ListView list = (ListView) collection.findViewById(R.id.collection_list);
        // The collection loads asynchronously, so the count is polled rather than read once.
        TestServer.waitFor("the collection", () -> list.getCount() == 1);
        assertEquals("Bo: see you", list.getItemAtPosition(0));
        // Both card-bag entries are only checked to open their screens.
        CardBagActivity bag = openBy(main, R.id.layout_kabao, CardBagActivity.class);
        openBy(bag, R.id.card_bag_my_card, MyCardActivity.class);
        openBy(bag, R.id.card_bag_bank_card, BankCardListActivity.class);
    }

    /** Finishes an editor screen opened for a result and hands its result back to the caller. */
    static void answer(Activity caller, Activity editor, int commitId) {
        // The request is peeked before the commit click, while the caller's shadow still holds it,
        // so the intent passed back is the very one that started the editor.
        Intent asked = shadowOf(caller).peekNextStartedActivityForResult().intent;
        editor.findViewById(commitId).performClick();
        // receiveResult delivers the editor's code and intent to the caller's onActivityResult, as
        // the framework would on return; idling then runs the UI updates it posted.
        shadowOf(caller).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalInformationIsSavedOnServerAndShownAfterRestart() throws Exception {
        MainActivity main = me("13870000002", "Noa");
        // Each editor below is committed through answer, so info has taken the new value before
        // the next editor opens.
        PersonalInformationActivity info = openBy(main, R.id.nick, PersonalInformationActivity.class);
        AlterNickSign nick = openBy(info, R.id.linear_nick, AlterNickSign.class);
        ((EditText) nick.findViewById(R.id.alter_edit)).setText("Nora");
        answer(info, nick, R.id.right_commit);
        AlterNickSign sign = openBy(info, R.id.linear_sign, AlterNickSign.class);
        ((EditText) sign.findViewById(R.id.alter_edit)).setText("hello all");
        answer(info, sign, R.id.right_commit);
        SexSelectActivity sex = openBy(info, R.id.linear_sex, SexSelectActivity.class);
        ((RadioButton) sex.findViewById(R.id.select_male)).setChecked(true);
        // The male radio is set directly; the commit then carries that choice back to info.
        answer(info, sex, R.id.right_commit);
        // Camera permission is granted before the head row is tapped, so no permission prompt
        // stands between the tap and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.findViewById(R.id.linear_head).performClick();
        Intent pick = AppFlow.next(info);
        shadowOf(Looper.getMainLooper()).idle();
        // The head row asks for content with ACTION_GET_CONTENT, and the test answers it with a
        // file it writes itself.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(info.getCacheDir(), "head.png");
        // A tiny file with a PNG-style header is enough to be picked and uploaded; the test never
        // reads it back.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The screen finishes only once the save is done, so isFinishing is polled instead of
        // asserted at once.
        info.findViewById(R.id.right_commit).performClick();
        TestServer.waitFor("the profile saved", info::isFinishing);
        String id = ToolsUtils.getMyUserId();
        // getUserById with destId equal to userId reads the profile back from the server, apart
        // from any local state.
        JSONObject saved = JSON.parseObject(AppFlow.post("getUserById", "userId", id, "destId", id));
        // Joining the three fields with | checks them in one assert, so a failure shows all three
        // together; sex is stored as the localized male string.
        assertEquals("Nora|hello all|" + info.getString(R.string.male), saved.getString("name") + "|"
                + saved.getString("sign") + "|" + saved.getString("sex"));
        // headUrl must point into the server's files/ path, proving the picked image was uploaded;
        // the URL itself is the failure message.
        assertTrue(saved.getString("headUrl"), saved.getString("headUrl").startsWith(TestServer.url() + "files/"));
        // After restartOnMe the in-memory user is gone, so the nick and sign checked next come
        // from saved data, not from the screens just edited.
        MainActivity again = restartOnMe();
        assertEquals("Nora", ((TextView) again.findViewById(R.id.nick)).getText().toString());
        PersonalInformationActivity shown = openBy(again, R.id.nick, PersonalInformationActivity.class);
        assertEquals("hello all", ((TextView) shown.findViewById(R.id.sign)).getText().toString());
    }

    static String text(Activity a, int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        // Comparing with text.equals rather than the toast's equals keeps the poll from throwing
        // while no toast exists.
        TestServer.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountSecurityShowsMyNumbersAndOpensItsScreens() {
        MainActivity main = me("13870000003", "Ola");
        AcountSecurityActivity security = openBy(main, R.id.layout_zhanghuanquan, AcountSecurityActivity.class);
        // txt_im shows the user id, and txt_phone only has to end with the number, whatever prefix
        // the screen puts in front.
        assertEquals(ToolsUtils.getMyUserId(), text(security, R.id.txt_im));
        assertTrue(text(security, R.id.txt_phone).endsWith("13870000003"));
        // A new user has no binding, so this switch starts off.
        assertFalse(((Switch) security.findViewById(R.id.is_bind_wx)).isChecked());
        // Both password rows open NewPasswordActivity; only the type extra, a localized title
        // string, tells them apart.
        assertEquals(security.getString(R.string.alter_psd),
                openBy(security, R.id.alter_psd, NewPasswordActivity.class).getIntent().getStringExtra("type"));
        assertEquals(security.getString(R.string.set_pay_psd),
                openBy(security, R.id.alter_pay_psd, NewPasswordActivity.class).getIntent().getStringExtra("type"));
        openBy(security, R.id.real_name_approve, AutoCheckActvity.class);
        // The number shop row is looked up in MainActivity, not in the security screen.
        LiangSelecterSortActivity numbers = openBy(main, R.id.txt_buy_im, LiangSelecterSortActivity.class);
        ListView list = (ListView) numbers.findViewById(R.id.liang_list);
        // The list first shows three sorts; tapping row 0 replaces them with numbers of that sort,
        // each rendered as number, two spaces and price.
        TestServer.waitFor("the sorts", () -> list.getCount() == 3);
        list.performItemClick(null, 0, 0);
        TestServer.waitFor("the numbers", () -> "11111  300.00".equals(list.getItemAtPosition(0)));
        // back, and a tap on the number still shown before the sorts come
        numbers.onBackPressed();
        // The list has not reloaded yet, so row 0 is still the number and the tap tries to buy it.
        list.performItemClick(null, 0, 0);
        // With no payment service in the tests, the purchase attempt ends in this toast.
        toast("unpaid: no payment service is available");
    }

    @Test
    public void settingsScreensKeepTheChoicesMade() throws Exception {
        MainActivity main = me("13870000004", "Pia");
        String id = ToolsUtils.getMyUserId();
        SetTwoActivity set = openBy(main, R.id.privacy, SetTwoActivity.class);
        MessageTipSetActivity tip = openBy(set, R.id.linear_msg_tip, MessageTipSetActivity.class);
        ((Switch) tip.findViewById(R.id.extra_switch)).setChecked(false);
        // The choice is saved right away as "0" under NEW_NOTIFICTION; the default "1" passed here
        // is what comes back if nothing was saved.
        assertEquals("0", SharedPreferencesUtils.getParam(tip, Constant.NEW_NOTIFICTION, "1"));
        PrivacyActivity privacy = openBy(set, R.id.linear_privacy_set, PrivacyActivity.class);
        ((Switch) privacy.findViewById(R.id.privacy_search_mobile)).setChecked(false);
        // The privacy change goes to the server, so a queryUser for this user's own full number
        // comes back with an empty info array once it lands; polling covers the request delay.
        TestServer.waitFor("no search by mobile", () -> AppFlow.post("queryUser", "userId", id,
                "mobile", "+8613870000004").contains("\"info\":[]"));
        // The about screen only has to show some version text.
        assertTrue(text(openBy(set, R.id.linear_about_us, AboutUsActivity.class), R.id.about_version).length() > 0);
        MyWebViewManageActivity help = openBy(set, R.id.linear_help_feedback, MyWebViewManageActivity.class);
        // Help loads the server's wap/feedback page, and the WebView shadow records the last URL
        // loaded.
        assertEquals(TestServer.url() + "wap/feedback", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        SetUniversalActivity universal = openBy(set, R.id.linear_universal, SetUniversalActivity.class);
        SetFontSizeActivity font = openBy(universal, R.id.linear_font_size, SetFontSizeActivity.class);
        ((ListView) font.findViewById(R.id.extra_list)).performItemClick(null, 3, 3);
        // A null row view is enough for performItemClick to fire the list's listener; row 3 is the
        // choice that gives size 20.
        assertEquals(20f, CurrentUserUtils.fontSize(), 0);
        SetDonotDisturbActivity quiet = openBy(universal, R.id.linear_do_not_disturb, SetDonotDisturbActivity.class);
        ((Switch) quiet.findViewById(R.id.extra_switch)).setChecked(true);
        // Reopening the screen reads the switch from saved state, so a checked switch proves
        // setChecked(true) was kept.
        quiet = openBy(universal, R.id.linear_do_not_disturb, SetDonotDisturbActivity.class);
        assertTrue(((Switch) quiet.findViewById(R.id.extra_switch)).isChecked());
        // The laboratory screen is only checked to open.
        openBy(set, R.id.linear_laboratory, LaboratoryActivity.class);
        SkinSelecteActivity skin = openBy(main, R.id.layout_skin, SkinSelecteActivity.class);
        SkinSelectBubbleActivity bubble = openBy(skin, R.id.linear_bubble, SkinSelectBubbleActivity.class);
        ((ListView) bubble.findViewById(R.id.extra_list)).performItemClick(null, 1, 1);
        // The bubble choice is polled because it does not show in msgSkin at once after the row
        // click.
        TestServer.waitFor("the bubble", () -> "blue".equals(CurrentUserUtils.msgSkin()));
        skin.findViewById(R.id.linear_bzckgroud).performClick();
        // Item 0 of the background dialog starts an image pick; the permission grant that follows
        // lets the pick intent be taken from skin.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent pick = AppFlow.next(skin);
        // The file URI is handed back as the picked image, and the skin screen then starts
        // LookBGImage to preview it.
        shadowOf(skin).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/bg.png")));
        LookBGImage look = AppFlow.open(AppFlow.next(skin));
        look.findViewById(R.id.ok).performClick();
        // The first BGsetAll row for this user's creatid holds the path part of the picked URI, so
        // OK on the preview saved the background.
        assertEquals("/sdcard/bg.png", BGsetAll.find(BGsetAll.class, "creatid=?", id).get(0).getBgpath());
    }

    @Test
    public void languageChoiceFollowsTheLocaleAndShowsAfterRestart() {
        MainActivity main = me("13870000005", "Qin");
        // A validation code is asked for before updateAuth, which then takes the code with a real
        // name and id number and leaves this user verified on the server.
        AppFlow.post("getValidateNum", "mobile", "+8613870000005");
        AppFlow.post("updateAuth", "userId", ToolsUtils.getMyUserId(), "name", "Qin Real", "idNo", "110101199001011234", "validateNum", "123456");
        SetTwoActivity set = openBy(main, R.id.privacy, SetTwoActivity.class);
        MoreLanguageSetActivity language = openBy(set, R.id.linear_more_lan, MoreLanguageSetActivity.class);
        // English starts checked, following the test locale.
        assertTrue(((RadioButton) language.findViewById(R.id.radio_en)).isChecked());
        ((RadioButton) language.findViewById(R.id.radio_zh_tw)).setChecked(true);
        // OK leads back to MainActivity and sets the default locale to traditional Chinese.
        openBy(language, R.id.ok, MainActivity.class);
        assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault());
        language = openBy(set, R.id.linear_more_lan, MoreLanguageSetActivity.class);
        assertTrue(((RadioButton) language.findViewById(R.id.radio_zh_tw)).isChecked());
        // Setting the JVM locale and Robolectric qualifiers back to US English, then recreating
        // App, shows the choice is read back from storage on create, not kept in memory.
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("en-rUS");
        App.getInstance().onTerminate();
        App.getInstance().onCreate();
        assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault());
        MainActivity again = restartOnMe();
        // The me tab and wallet labels now come from the chosen language's resources, even after
        // the restart.
        assertEquals("我", ((TextView) again.findViewById(R.id.tab_me)).getText().toString());
        assertEquals("钱包", ((TextView) ((ViewGroup) again.findViewById(R.id.my_wallet)).getChildAt(0)).getText().toString());
        again.findViewById(R.id.layout_shiming).performClick();
        // The updateAuth call at the start decides which toast the real-name row shows here.
        toast("已实名认证");
    }

    /** Starts the app again with the saved user and shows the me tab. */
    static MainActivity restartOnMe() {
        // Clearing App.userEntivity and disconnecting the socket makes AppFlow.start build the
        // session from saved data instead of reusing the live one.
        App.userEntivity = null;
        MSocket.getInstance().disconnect();
        MainActivity again = AppFlow.open(AppFlow.start());
        again.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return again;
    }

    /** A friend of the user who logs in next; returns the friend's id. */
    static String friendOf(String me, String mobile) {
        // newUser answers with the new user's JSON, whose id field is returned; the name is F
        // followed by the mobile.
        String friend = JSON.parseObject(AppFlow.newUser("+86", mobile, "secret1", "F" + mobile)).getString("id");
        AppFlow.befriend(me, friend);
        return friend;
    }

    /** Opens the chat with a friend and taps an entry of its plugin menu. */
    static <T extends Activity> T chatMenu(MainActivity main, String friend, int entry, Class<T> next) {
        PersonChatActivity chat = AppFlow.chat(main, friend);
        // The more tab opens the plugin menu; idling lets its entries show before openBy taps one.
        chat.findViewById(R.id.sim_chat_menu_tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return openBy(chat, entry, next);
    }

    static void tapRow(RecyclerView list, int position) {
        // A RecyclerView that is not in a window has no row holders until it is measured and laid
        // out; the 480 by 2000 box gives rows room, and a row outside it would give a null holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void unansweredMessageGetsTheChosenAutoReply() {
        // The id from newUser's JSON is needed later as destId when the friend's message is
        // posted.
        String me = JSON.parseObject(AppFlow.newUser("+86", "13870000006", "secret1", "Rae")).getString("id");
        String friend = friendOf(me, "13870000007");
        MainActivity main = AppFlow.login("+86", "13870000006", "secret1");
        TimeoutSettingsActivity settings = chatMenu(main, friend, R.id.sim_chat_menu_auto_reply, TimeoutSettingsActivity.class);
        // The delay screen is confirmed before any row is chosen, which leaves the label at the
        // default text.
        answer(settings, openBy(settings, R.id.ll_timr_out, TimeoutRecoveryActivity.class), R.id.ok);
        assertEquals(settings.getString(R.string.timeout_recovery), text(settings, R.id.tv_out_time));
        ((EditText) settings.findViewById(R.id.et_timeout_recovery)).setText("Back at six");
        // An untouched reply list has three entries, as the friend's count at the end shows, so
        // after the add, index 3 is the reply just typed.
        settings.findViewById(R.id.tv_time_add).performClick();
        tapRow((RecyclerView) settings.findViewById(R.id.rv_time_out), 3);
        TimeoutRecoveryActivity delay = openBy(settings, R.id.ll_timr_out, TimeoutRecoveryActivity.class);
        // Row 3 of the delay list is the six-second choice, as the label check after answer
        // confirms.
        tapRow(((SuperRecyclerView) delay.findViewById(R.id.recyclerView)).getRecyclerView(), 3);
        answer(settings, delay, R.id.ok);
        assertEquals(settings.getString(R.string.six_seconds), text(settings, R.id.tv_out_time));
        // The friend's message is scheduled about three seconds ahead; seconds carries an epoch
        // time in milliseconds as a string.
        AppFlow.post("setAlertSender", "userId", friend, "destId", me, "destType", "1",
                "content", "{\"msgString\":\"are you there\"}", "seconds", "" + (System.currentTimeMillis() + 3000));
        TestServer.waitFor("the friend's message", () -> SugarDBHelper.getInstance().loadLocalHistory(friend, 1).size() == 1);
        // Idling runs the receive handling, then idleFor moves the looper clock six seconds so the
        // auto-reply timer fires without real waiting.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestServer.waitFor("the auto reply", () -> SugarDBHelper.getInstance().loadLocalHistory(friend, 1).size() == 2);
        // Row 0 is the friend's message and row 1 the reply sent after it, holding the typed text.
        assertTrue(SugarDBHelper.getInstance().loadLocalHistory(friend, 1).get(1).getContent().contains("Back at six"));
        ((SetTwoActivity) AppFlow.open(new Intent(main, SetTwoActivity.class))).doExit();
        // doExit on a fresh settings screen logged the first user out, so the friend logs in on
        // the same app.
        main = AppFlow.login("+86", "13870000007", "secret1");
        settings = chatMenu(main, me, R.id.sim_chat_menu_auto_reply, TimeoutSettingsActivity.class);
        // The friend still sees the default label and three replies, so the choice and the added
        // reply belong only to the user who set them.
        assertEquals(settings.getString(R.string.timeout_recovery), text(settings, R.id.tv_out_time));
        assertEquals(3, ((RecyclerView) settings.findViewById(R.id.rv_time_out)).getAdapter().getItemCount());
    }

    @Test
    public void scheduledSendIsCreatedThenEditedNotDoubled() {
        String me = JSON.parseObject(AppFlow.newUser("+86", "13870000008", "secret1", "Sam")).getString("id");
        String friend = friendOf(me, "13870000009");
        MainActivity main = AppFlow.login("+86", "13870000008", "secret1");
        TimingTransmissionListActivity list = chatMenu(main, friend, R.id.sim_chat_menu_timing, TimingTransmissionListActivity.class);
        TimingTransmissionActivity create = openBy(list, R.id.timing_iv_add, TimingTransmissionActivity.class);
        ((TextView) create.findViewById(R.id.tv_end_time)).setText("2020-01-01 08:00");
        ((EditText) create.findViewById(R.id.et_release_money)).setText("good night");
        // A time in the past is tried first, and the screen refuses it with a toast instead of
        // saving.
        create.findViewById(R.id.ok).performClick();
        toast("the time has already passed");
        // getDateToString formats a time one hour ahead, so the second attempt passes the
        // past-time check.
        String later = TimingTransmissionActivity.getDateToString(System.currentTimeMillis() + 3600000);
        ((TextView) create.findViewById(R.id.tv_end_time)).setText(later);
        create.findViewById(R.id.ok).performClick();
        TestServer.waitFor("created", create::isFinishing);
        list = chatMenu(main, friend, R.id.sim_chat_menu_timing, TimingTransmissionListActivity.class);
        RecyclerView rows = ((SuperRecyclerView) list.findViewById(R.id.tt_list)).getRecyclerView();
        // One row, loaded from the server, shows that the create step saved exactly one send.
        TestServer.waitFor("the list", () -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0);
        // Tapping the row starts the editor for the existing send, filled with its time and text.
        TimingTransmissionActivity edit = AppFlow.open(AppFlow.next(list));
        assertEquals(later + "|good night", text(edit, R.id.tv_end_time) + "|" + text(edit, R.id.et_release_money));
        ((EditText) edit.findViewById(R.id.et_release_money)).setText("sleep well");
        edit.findViewById(R.id.ok).performClick();
        TestServer.waitFor("edited", edit::isFinishing);
        // getAlertSender with type 0 lists pending sends; a single entry holding the new text
        // shows the edit replaced the first send instead of adding a second.
        JSONObject pending = JSON.parseObject(AppFlow.post("getAlertSender", "userId", me, "type", "0", "pageNo", "1"));
        assertEquals(1, pending.getJSONArray("list").size());
        assertTrue(pending.getJSONArray("list").getJSONObject(0).getString("content").contains("sleep well"));
    }

    @Test
    public void scannedPcLoginCodeIsConfirmed() {
        MainActivity main = me("13870000010", "Tia");
        // The scanned text starts with uuid:, and the part after it reaches PCLoginApplyActivity
        // as its uuid extra.
        ScanResultManager.ScanResultLogic(main, "uuid:pc-7f3a");
        PCLoginApplyActivity apply = AppFlow.open(AppFlow.next(main));
        assertEquals("pc-7f3a", apply.getIntent().getStringExtra("uuid"));
        apply.findViewById(R.id.pc_login_confirm).performClick();
        // Confirming shows the done toast, and the screen is finishing afterwards.
        toast(apply.getString(R.string.act1_pc_login_done));
        assertTrue(apply.isFinishing());
    }
}
