package com.pelvavik.im.teacha;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.pelvavik.im.teacha.uis.activities.LoginActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app from its start the way a user does, and sets up other users on the server
 * replacement through its HTTP API (signed as the app signs).
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** Signed form POST to the server replacement; returns the answer body (also for errors). */
    public static String post(String path, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        PGService.getInstance().AddSign(map);
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : map.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.url() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a user (prefix + number is the account, as the app sends it); returns the answer. */
    public static String newUser(String prefix, String mobile, String pwd, String name) {
        post("getValidateNum", "mobile", prefix + mobile);
        return post("register", "headUrl", "", "mobile", prefix + mobile, "pwd", pwd, "name", name,
                "validateNum", "123456", "recommandUserId", "");
    }

    /** Grants the launcher's permissions, starts StartActivity and returns the screen it opened. */
    public static Intent start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Statics outlive a test: MessageHandle keeps the first test's App, and butterknife's click
        // guard stays shut when a test ends right after a bound click.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.pelvavik.im.teacha.service.message.MessageHandle.class,
                "mApp", RuntimeEnvironment.getApplication());
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class,
                "enabled", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return next(start);
    }

    /** Waits for the next activity that the given one starts. */
    public static Intent next(Activity activity) {
        final ShadowActivity shadow = shadowOf(activity);
        final Intent[] next = new Intent[1];
        TestServer.waitFor("an activity started by " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view with that id and opens the activity that the click started. */
    public static <T extends Activity> T openBy(Activity a, int id) {
        a.findViewById(id).performClick();
        return open(next(a));
    }

    /** Clicks the view with that id once earlier clicks are done; opens the activity of the given class that it started. */
    public static <T extends Activity> T openBy(Activity a, int id, Class<T> next) {
        click(a.findViewById(id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = next(a);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Opens the chat with a friend. */
    public static com.pelvavik.im.teacha.sim.activitys.PersonChatActivity chat(Activity from, String friend) {
        return open(new Intent(from, com.pelvavik.im.teacha.sim.activitys.PersonChatActivity.class).putExtra("chatId", friend));
    }

    /** From the app's start: the login screen, the given account, the main screen. */
    public static MainActivity login(String prefix, String mobile, String pwd) {
        Intent intent = start();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = open(intent);
        ((EditText) login.findViewById(R.id.login_prefix)).setText(prefix);
        ((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity opened = open(main);
        // the tests act at once; what is sent before the IM socket connects waits for it
        TestServer.waitFor("the IM connection", MSocket.getInstance()::isConnected);
        return opened;
    }

    /** Runs the intent services the app has started so far, as Android would (Robolectric only records them). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runServices() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            try {
                Class cls = Class.forName(intent.getComponent().getClassName());
                if (android.app.IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService(cls, intent).create().handleIntent().destroy();
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The id in a server answer (e.g. newUser's). */
    public static String id(String answer) {
        return com.alibaba.fastjson.JSON.parseObject(answer).getString("id");
    }

    /** a asks b, b accepts: a's app hears of it and stores b as a friend. */
    public static void befriend(String a, String b) {
        post("requestFriend", "userId", a, "destId", b);
        post("acceptRequest", "userId", b, "destId", a);
    }

    /** One tap on a view that listens to touches (the chat's ViewClickListener waits 300 ms for a second tap). */
    public static void tap(android.view.View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** A click after the clicks before it are done (butterknife drops a click until the last one's frame ran). */
    public static void click(android.view.View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Clicks a view and lets the main looper run (butterknife's clicks skip a second tap in one frame). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
