/*
 * Tests of the two shake lists: greetings received and shake records. Server state is made with
 * direct posts before login, then the lists are driven on screen, and the result is checked again
 * by querying the server. openList walks Discover, then the shake screen, then one list. rows
 * waits for a given item count, and confirm presses the positive button of the latest dialog.
 */
package com.pelvavik.im.teacha.moments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.ShakeHistoryActivity;
import com.pelvavik.im.teacha.uis.activities.ShakeSayHelloActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.pelvavik.im.teacha.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShakeTest extends AppTest {
    /** From the main screen: Discover, shake, then the greetings (1) or shake records (2) list. */
    static ShakeHistoryActivity openList(MainActivity main, int type) {
        click(main, R.id.tab_find);
        TestServer.waitFor("discover tab", () -> main.findViewById(R.id.yaoyiyao_layout) != null);
        click(main, R.id.yaoyiyao_layout);
        Activity set = AppFlow.open(AppFlow.next(main));
        // 1 opens the greetings list; any other value opens the shake records.
        click(set, type == 1 ? R.id.ll_greeter_people : R.id.ll_shake_history);
        return AppFlow.open(AppFlow.next(set));
    }

    static RecyclerView rows(Activity list, int count) {
        RecyclerView rows = list.findViewById(R.id.list_phone_user);
        // Waits both for the adapter count and for at least one laid-out child, so callers can
        // read getChildAt(0).
        TestServer.waitFor(count + " rows", () -> rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0);
        return rows;
    }

    /**
     * The latest dialog is cast to the support AlertDialog to reach its positive button.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void replyToGreetingReachesTheOtherUser() {
        String me = Peer.newUser("13860000201", "Fay");
        String other = Peer.newUser("13860000202", "Gus");
        // The greeting goes from other to me, so it shows in me's greetings list.
        AppFlow.post("sendGreet", "userId", other, "destId", me, "msg", "hi from gus");
        MainActivity main = AppFlow.login("86", "13860000201", "pw");
        ShakeHistoryActivity greetings = openList(main, 1);
        RecyclerView rows = rows(greetings, 1);
        assertEquals("hi from gus", ((TextView) rows.getChildAt(0).findViewById(R.id.item_shake_msg)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.item_shake_reply).performClick();
        ShakeSayHelloActivity hello = AppFlow.open(AppFlow.next(greetings));
        ((EditText) hello.findViewById(R.id.tv_say_hello)).setText("hello back");
        click(hello, R.id.ok);
        // The reply screen finishing is taken as the sign that the greeting was sent.
        TestServer.waitFor("greeting sent", hello::isFinishing);
        String got = AppFlow.post("greetList", "userId", other, "page", "1");
        // The reply must be the first entry in the other user's greeting list on the server.
        assertEquals("hello back", JSON.parseObject(got).getJSONArray("list").getJSONObject(0).getString("msg"));
    }

    @Test
    public void shakeRecordsAndGreetingsListApartPageAndAreRemoved() {
        String me = Peer.newUser("13860000203", "Hal");
        String other = Peer.newUser("13860000204", "Ivy");
        // Both users shake at the same coordinates, other first. Me's shake record then lists Ivy.
        AppFlow.post("yaoyiyao", "userId", other, "latitude", "1", "longitude", "1");
        AppFlow.post("yaoyiyao", "userId", me, "latitude", "1", "longitude", "1");
        // 21 greetings: the first page holds 20 of them, so a pull loads a second page with one
        // more.
        for (int i = 0; i < 21; i++) {
            AppFlow.post("sendGreet", "userId", other, "destId", me, "msg", "hi " + i);
        }
        MainActivity main = AppFlow.login("86", "13860000203", "pw");

        ShakeHistoryActivity shakes = openList(main, 2);
        RecyclerView rows = rows(shakes, 1);
        assertEquals("Ivy", ((TextView) rows.getChildAt(0).findViewById(R.id.item_shake_nick)).getText().toString());
        // Shake records hide the reply button that greetings show.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.item_shake_reply).getVisibility());
        // A long click asks for confirmation; after confirming, the record is gone both from the
        // adapter and from the server's list.
        rows.getChildAt(0).performLongClick();
        confirm();
        TestServer.waitFor("record removed", () -> rows.getAdapter().getItemCount() == 0);
        assertTrue(AppFlow.post("getRockRecord", "userId", me, "page", "1").contains("\"list\":[]"));

        ShakeHistoryActivity greetings = openList(main, 1);
        RecyclerView greetRows = greetings.findViewById(R.id.list_phone_user);
        TestServer.waitFor("first page", () -> greetRows.getAdapter().getItemCount() == 20);
        View pull = greetings.findViewById(R.id.phone_constant_refresh);
        long t = SystemClock.uptimeMillis();
        // Down at y 900 and up at y 100 with the same time: an upward drag on the refresh view,
        // expected to load the next page.
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 900, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        TestServer.waitFor("second page", () -> greetRows.getAdapter().getItemCount() == 21);
        // The ok button clears all greetings after confirmation.
        click(greetings, R.id.ok);
        confirm();
        TestServer.waitFor("greetings cleared", () -> greetRows.getAdapter().getItemCount() == 0);
        assertTrue(AppFlow.post("greetList", "userId", me, "page", "1").contains("\"list\":[]"));
    }
}
