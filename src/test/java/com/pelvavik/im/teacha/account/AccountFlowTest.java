/*
 * End-to-end tests of account handling against the server replacement: starting with a saved
 * login, StartActivity's permission handling, login and register validation, password resets from
 * the login screen and from account security, binding a phone to a third-party account, logging
 * out and switching back, and the main screen's tabs. Each test registers its own numbers because
 * one server process serves every test in the JVM. The helpers fill in fields, wait for toasts and
 * restart the app while keeping the saved user.
 */
package com.pelvavik.im.teacha.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.pelvavik.im.teacha.uis.activities.AccountActivity;
import com.pelvavik.im.teacha.uis.activities.AcountSecurityActivity;
import com.pelvavik.im.teacha.uis.activities.LoginActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.NewPasswordActivity;
import com.pelvavik.im.teacha.uis.activities.RegisterActivity;
import com.pelvavik.im.teacha.uis.activities.RegisterAgreementActivity;
import com.pelvavik.im.teacha.uis.activities.SetTwoActivity;
import com.pelvavik.im.teacha.uis.activities.StartActivity;
import com.pelvavik.im.teacha.uis.activities.ThirdBindPhoneActivity;
import com.pelvavik.im.teacha.uis.fragments.FindFragment;
import com.pelvavik.im.teacha.uis.fragments.FriendAllFragment;
import com.pelvavik.im.teacha.uis.fragments.GroupAllFragment;
import com.pelvavik.im.teacha.uis.fragments.MainTwoFragment;
import com.pelvavik.im.teacha.uis.fragments.SetTwoFragment;
import com.pelvavik.im.teacha.uis.newuis.fragment.SessionFragment;
import com.pelvavik.im.teacha.utils.ToolsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pelvavik.im.teacha.AppFlow.openBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountFlowTest extends AppTest {
    /**
     * Sets the field's text directly, with no key events, so it is read only when the next click
     * runs.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so this passes once the answer to a click is shown;
        // if the previous toast already had this text, it passes at once.
        TestServer.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The password screen that the me tab's account security opens. */
    private static NewPasswordActivity newPasswordScreen(MainActivity main) {
        // Each click(main, id) idles the looper afterwards, so butterknife accepts the next click
        // instead of dropping it.
        AppFlow.click(main, R.id.tab_me);
        AppFlow.click(main, R.id.privacy);
        // The privacy row opens SetTwoActivity, which is opened here without checking its class.
        SetTwoActivity set = AppFlow.open(AppFlow.next(main));
        AcountSecurityActivity security = openBy(set, R.id.linear_account_security, AcountSecurityActivity.class);
        return openBy(security, R.id.alter_psd, NewPasswordActivity.class);
    }

    /** Leaves the app with the user saved and starts it again; returns the screen it opens. */
    private static String restart() {
        // Clearing the in-memory user and the IM connection leaves the saved user in place, so
        // start() takes the saved-login path.
        App.userEntivity = null;
        MSocket.getInstance().disconnect();
        return AppFlow.start().getComponent().getClassName();
    }

    @Test
    public void savedUserLogsInAtNextStart() {
        AppFlow.newUser("+86", "13800000101", "secret1", "Bo");
        AppFlow.login("+86", "13800000101", "secret1");
        // With a saved user, StartActivity goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), restart());
    }

    @Test
    public void refusedSavedLoginAtStartOpensLogin() {
        AppFlow.newUser("+86", "13800000113", "secret1", "Lu");
        AppFlow.login("+86", "13800000113", "secret1");
        // The password is changed on the server behind the app's back, using the fixed code
        // 123456, so the saved login with secret1 is refused at the next start.
        AppFlow.post("getValidateNum", "mobile", "+8613800000113");
        AppFlow.post("findPwd", "mobile", "+8613800000113", "pwd", "secret9", "validateNum", "123456");
        assertEquals(LoginActivity.class.getName(), restart());
        // The refusal shows the server's error text as a toast.
        toast("wrong mobile number or password");
    }

    @Test
    public void permissionResultRule() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without granted permissions, StartActivity asks for five at once.
        assertEquals(5, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);
        int g = PackageManager.PERMISSION_GRANTED;
        int d = PackageManager.PERMISSION_DENIED;
        String[] five = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        // Consumes the permission-request intent so that next(start) later sees the settings
        // intent.
        shadowOf(start).getNextStartedActivity();
        // A single denial (the third of five) is enough to bring up the dialog that leads to
        // settings.
        start.onRequestPermissionsResult(0, five, new int[]{g, g, d, g, g});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppFlow.next(start).getAction());
        // An empty result shows a fresh dialog but starts nothing until one of its buttons is
        // pressed.
        start.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertNull(shadowOf(start).getNextStartedActivity());
        // When all five are granted, login opens directly, with no dialog.
        start.onRequestPermissionsResult(0, five, new int[]{g, g, g, g, g});
        assertEquals(LoginActivity.class.getName(), AppFlow.next(start).getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsAndShowsServerError() {
        AppFlow.newUser("+86", "13800000102", "secret1", "Cy");
        LoginActivity login = AppFlow.open(AppFlow.start());
        // Checks run in order: an empty phone number gets the phone toast, a number without a
        // password gets the password toast, and a wrong password reaches the server.
        AppFlow.click(login, R.id.login_btn);
        toast(login.getString(R.string.please_import_correct_phone));
        type(login, R.id.login_phone, "13800000102");
        AppFlow.click(login, R.id.login_btn);
        toast(login.getString(R.string.please_import_psd));
        type(login, R.id.login_pwd, "wrong1");
        AppFlow.click(login, R.id.login_btn);
        toast("wrong mobile number or password");
        // After the server refuses, the login screen stays open and no user is stored.
        assertFalse(login.isFinishing());
        assertNull(ToolsUtils.getUser());
    }

    @Test
    public void registerWithCodeAndAgreementThenLogIn() {
        LoginActivity login = AppFlow.open(AppFlow.start());
        RegisterActivity reg = openBy(login, R.id.login_register, RegisterActivity.class);
        RegisterAgreementActivity agreement = openBy(reg, R.id.registration_protocol, RegisterAgreementActivity.class);
        String page = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
        // The agreement page comes from the server replacement; the page URL is the failure
        // message.
        assertTrue(page, page.startsWith(TestServer.url()));
        type(reg, R.id.nick, "Di");
        type(reg, R.id.phone_number, "13800000103");
        // Asks the server for a code; the server replacement accepts 123456, as set in TestServer.
        AppFlow.click(reg, R.id.get_sign);
        type(reg, R.id.auth_code, "123456");
        type(reg, R.id.pwd, "secret1");
        ((CheckBox) reg.findViewById(R.id.is_agree)).setChecked(true);
        AppFlow.click(reg, R.id.register);
        assertEquals(MainActivity.class.getName(), AppFlow.next(reg).getComponent().getClassName());
    }

    @Test
    public void registerRefusals() {
        RegisterActivity reg = openBy(AppFlow.open(AppFlow.start()), R.id.login_register, RegisterActivity.class);
        // Seven digits are rejected locally with error_phone, and the button stays enabled because
        // no countdown started.
        type(reg, R.id.phone_number, "1380000");
        AppFlow.click(reg, R.id.get_sign);
        toast(reg.getString(R.string.error_phone));
        assertTrue(reg.findViewById(R.id.get_sign).isEnabled());
        type(reg, R.id.nick, "Ia");
        type(reg, R.id.phone_number, "13800000109");
        AppFlow.click(reg, R.id.get_sign);
        // The wrong code is only seen by the server: the first register click is stopped locally
        // because the agreement box is unchecked, and the second reaches the server and gets its
        // refusal.
        type(reg, R.id.auth_code, "654321");
        type(reg, R.id.pwd, "secret1");
        AppFlow.click(reg, R.id.register);
        toast(reg.getString(R.string.act1_agree_first));
        ((CheckBox) reg.findViewById(R.id.is_agree)).setChecked(true);
        AppFlow.click(reg, R.id.register);
        toast("wrong validate code");
        // No screen is started after either refusal.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordRefusals() {
        LoginActivity login = AppFlow.open(AppFlow.start());
        NewPasswordActivity np = openBy(login, R.id.login_forget, NewPasswordActivity.class);
        type(np, R.id.new_pwd_phone, "13800000110");
        type(np, R.id.new_pwd_code, "123456");
        // The short password is caught locally first; with a six-character one, the server refuses
        // the unregistered number and the screen stays open.
        type(np, R.id.new_pwd_pwd, "short");
        AppFlow.click(np, R.id.new_pwd_commit);
        toast(np.getString(R.string.password_least_six));
        type(np, R.id.new_pwd_pwd, "secret2");
        AppFlow.click(np, R.id.new_pwd_commit);
        toast("this mobile number is not registered");
        assertFalse(np.isFinishing());
    }

    @Test
    public void newPasswordFromAccountSecurityReplacesOld() {
        AppFlow.newUser("+86", "13800000104", "secret1", "Ed");
        NewPasswordActivity np = newPasswordScreen(AppFlow.login("+86", "13800000104", "secret1"));
        // Opened from account security, the screen comes filled with the user's own number.
        assertEquals("13800000104", ((EditText) np.findViewById(R.id.new_pwd_phone)).getText().toString());
        AppFlow.click(np, R.id.get_sign);
        type(np, R.id.new_pwd_code, "123456");
        type(np, R.id.new_pwd_pwd, "secret2");
        AppFlow.click(np, R.id.new_pwd_commit);
        // The screen finishes once the server saved the new password.
        TestServer.waitFor("saved", np::isFinishing);
        // The server now refuses the old password, yet the next start still logs in with what the
        // app saved.
        assertTrue(AppFlow.post("doLogin", "mobile", "+8613800000104", "pwd", "secret1").contains("wrong"));
        assertEquals(MainActivity.class.getName(), restart());
    }

    @Test
    public void newPasswordForAnotherNumberKeepsOwnLogin() {
        AppFlow.newUser("+86", "13800000114", "secret1", "Lu");
        AppFlow.newUser("+86", "13800000115", "secret1", "Mo");
        NewPasswordActivity np = newPasswordScreen(AppFlow.login("+86", "13800000114", "secret1"));
        // Resetting another account's password must leave this user's saved login working.
        type(np, R.id.new_pwd_phone, "13800000115");
        AppFlow.click(np, R.id.get_sign);
        type(np, R.id.new_pwd_code, "123456");
        type(np, R.id.new_pwd_pwd, "secret2");
        AppFlow.click(np, R.id.new_pwd_commit);
        TestServer.waitFor("saved", np::isFinishing);
        assertEquals(MainActivity.class.getName(), restart());
    }

    @Test
    public void thirdAccountBindsPhoneWithCountdownThenLogsIn() {
        AppFlow.newUser("+86", "13800000105", "secret1", "Fa");
        MainActivity main = AppFlow.login("+86", "13800000105", "secret1");
        // Opens the bind screen directly with the current session's token.
        ThirdBindPhoneActivity.start(main, "Fa", "", App.tokenAfterReady);
        ThirdBindPhoneActivity bind = AppFlow.open(AppFlow.next(main));
        TextView getSign = (TextView) bind.findViewById(R.id.get_sign);
        type(bind, R.id.phone_number, "13800000106");
        // A direct performClick, without idling, checks the state right after the click: the
        // button is disabled and shows 60s, and one second of looper time later it shows 59s.
        getSign.performClick();
        assertFalse(getSign.isEnabled());
        assertEquals("60s", getSign.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("59s", getSign.getText().toString());
        type(bind, R.id.auth_code, "123456");
        type(bind, R.id.pwd, "secret3");
        AppFlow.click(bind, R.id.register);
        assertEquals(MainActivity.class.getName(), AppFlow.next(bind).getComponent().getClassName());
        // After binding, the logged-in user carries the bound number.
        assertEquals("13800000106", ToolsUtils.getUser().getMobile());
    }

    @Test
    public void bindingARegisteredPhoneIsRefused() {
        AppFlow.newUser("+86", "13800000111", "secret1", "Ju");
        AppFlow.newUser("+86", "13800000112", "secret1", "Ka");
        MainActivity main = AppFlow.login("+86", "13800000111", "secret1");
        ThirdBindPhoneActivity.start(main, "Ju", "", App.tokenAfterReady);
        ThirdBindPhoneActivity bind = AppFlow.open(AppFlow.next(main));
        type(bind, R.id.phone_number, "13800000112");
        AppFlow.click(bind, R.id.get_sign);
        type(bind, R.id.auth_code, "123456");
        type(bind, R.id.pwd, "secret3");
        AppFlow.click(bind, R.id.register);
        // The server refuses a number already registered, and the user keeps its own mobile.
        toast("手机号已注册，请换一个手机号！");
        assertEquals("13800000111", ToolsUtils.getUser().getMobile());
    }

    @Test
    public void exitRowLogsOut() {
        AppFlow.newUser("+86", "13800000107", "secret1", "Gu");
        MainActivity main = AppFlow.login("+86", "13800000107", "secret1");
        AppFlow.click(main, R.id.tab_me);
        AppFlow.click(main, R.id.privacy);
        SetTwoActivity set = AppFlow.open(AppFlow.next(main));
        // The exit row leads to login with the phone prefilled, the IM socket disconnected and no
        // current user.
        LoginActivity login = openBy(set, R.id.linear_exit, LoginActivity.class);
        assertEquals("13800000107", ((EditText) login.findViewById(R.id.login_phone)).getText().toString());
        assertFalse(MSocket.getInstance().isConnected());
        assertNull(ToolsUtils.getUser());
        // With nothing saved, a fresh start now opens login.
        assertEquals(LoginActivity.class.getName(), AppFlow.start().getComponent().getClassName());
        // the accounts used on this device log in again with a tap
        AccountActivity accounts = openBy(login, R.id.login_accounts, AccountActivity.class);
        // Idling lets the recycler view lay out its rows before searching them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each row shows the prefix and the number separated by a space.
        Peer.find(accounts.findViewById(R.id.recyclerview), "+86 13800000107").performClick();
        TestServer.waitFor("logged in again", () -> ToolsUtils.getUser() != null);
        assertEquals(MainActivity.class.getName(), AppFlow.next(accounts).getComponent().getClassName());
    }

    @Test
    public void mainScreenTabsShowTheirFragments() {
        AppFlow.newUser("+86", "13800000108", "secret1", "Hu");
        MainActivity main = AppFlow.login("+86", "13800000108", "secret1");
        int[] tabs = {R.id.tab_session, R.id.tab_friend, R.id.tab_group, R.id.tab_live, R.id.tab_find, R.id.tab_me};
        Class<?>[] shown = {SessionFragment.class, FriendAllFragment.class, GroupAllFragment.class,
                MainTwoFragment.class, FindFragment.class, SetTwoFragment.class};
        // tabs[i] and shown[i] pair each tab with the fragment it must show; the tabs are walked
        // from last to first.
        for (int i = tabs.length - 1; i >= 0; i--) {
            AppFlow.click(main, tabs[i]);
            Fragment visible = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    // A second visible fragment fails here, so exactly one may be visible; if none
                    // is, visible.getClass() below throws.
                    assertNull(visible);
                    visible = f;
                }
            }
            assertEquals(shown[i], visible.getClass());
            // The clicked tab must also be marked selected.
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }
}
