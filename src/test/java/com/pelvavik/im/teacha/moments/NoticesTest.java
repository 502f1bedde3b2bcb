/*
 * Tests of screens reached from the main screen's tabs: the official notices list and the live
 * room list under Discover, and the help and feedback web page under Me, then settings. Each test
 * creates and logs in its own user. fromDiscover is the shared path: switch to Discover, wait
 * until the entry view exists, click it, and open the activity the click started.
 */
package com.pelvavik.im.teacha.moments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;

import static com.pelvavik.im.teacha.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticesTest extends AppTest {
    static Activity fromDiscover(MainActivity main, int entry) {
        click(main, R.id.tab_find);
        // The entry view may not exist right after the tab click, so the test waits for it before
        // clicking.
        TestServer.waitFor("discover tab", () -> main.findViewById(entry) != null);
        click(main, entry);
        return AppFlow.open(AppFlow.next(main));
    }

    @Test
    public void officialNoticesList() {
        AppFlow.newUser("86", "13860000301", "pw", "Jon");
        MainActivity main = AppFlow.login("86", "13860000301", "pw");
        Activity notices = fromDiscover(main, R.id.layout_look);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        TestServer.waitFor("a notice", () -> list.getChildCount() > 0);
        // The first row's title must be the notice the test server returns.
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.item_notice_title)).getText().toString());
    }

    @Test
    public void feedbackPageLoadsFromTheSetServer() {
        AppFlow.newUser("86", "13860000302", "pw", "Kim");
        MainActivity main = AppFlow.login("86", "13860000302", "pw");
        click(main, R.id.tab_me);
        TestServer.waitFor("me tab", () -> main.findViewById(R.id.privacy) != null);
        click(main, R.id.privacy);
        Activity settings = AppFlow.open(AppFlow.next(main));
        click(settings, R.id.linear_help_feedback);
        Activity web = AppFlow.open(AppFlow.next(settings));
        // The web view's last loaded URL must be the test server's base URL plus "wap/feedback",
        // so the page address follows the server the app is set to use.
        assertEquals(TestServer.url() + "wap/feedback", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void liveListFromDiscover() {
        AppFlow.newUser("86", "13860000303", "pw", "Lea");
        MainActivity main = AppFlow.login("86", "13860000303", "pw");
        Activity live = fromDiscover(main, R.id.layout_live);
        RecyclerView rooms = live.findViewById(R.id.recycler_view);
        // Exactly one room is expected, and with a room shown the no-data view stays gone.
        TestServer.waitFor("a live room", () -> rooms.getChildCount() == 1);
        assertEquals("Morning show", ((TextView) rooms.getChildAt(0).findViewById(R.id.item_live_title)).getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.linear_nodata).getVisibility());
    }
}
