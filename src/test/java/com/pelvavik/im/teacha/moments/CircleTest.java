/*
 * Checks the moments feature against the test server from two sides. One test posts with an image
 * and one friend hidden, through my circle; the other likes, unlikes and comments on a friend's
 * post in the discover circle. The class runs under Robolectric on its own, readying the server
 * once before all tests and disconnecting the socket after each one. returnTo carries a finished
 * activity's result back to its starter, and each outcome is checked both on screen and in the
 * server's getcircle answer.
 */
package com.pelvavik.im.teacha.moments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.dynamic.DynamicListActivity;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.pelvavik.im.teacha.uis.activities.CircleLookWhoActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.MycircleActivty;
import com.pelvavik.im.teacha.uis.activities.SendCircleActivity;
import com.pelvavik.im.teacha.utils.ToolsUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.pelvavik.im.teacha.AppFlow.befriend;
import static com.pelvavik.im.teacha.AppFlow.click;
import static com.pelvavik.im.teacha.AppFlow.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    @BeforeClass
    public static void startServer() {
        // The returned address is ignored; the call is made only so the server is ready before the
        // first test.
        TestServer.url();
    }

    @After
    public void logout() {
        // Disconnecting after each test keeps one test's socket session from carrying into the
        // next login.
        MSocket.getInstance().disconnect();
    }

    /** Finishes an activity started for result and hands its result to the one that started it. */
    static void returnTo(Activity caller, Intent started, Activity done) {
        ShadowActivity s = shadowOf(done);
        // The assert makes sure the activity really finished before its result is passed on;
        // receiveResult then calls the caller's onActivityResult with the intent that started it.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(started, s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void postWithImageHiddenFromOneFriendListsInMyCircle() throws Exception {
        // AppFlow.id takes the id out of newUser's JSON; here the country code is 86 with no plus.
        String me = id(AppFlow.newUser("86", "13860000101", "pw", "Cara"));
        String hidden = id(AppFlow.newUser("86", "13860000102", "pw", "Dan"));
        String friend = id(AppFlow.newUser("86", "13860000103", "pw", "Eve"));
        MainActivity main = AppFlow.login("86", "13860000101", "pw");
        befriend(me, hidden);
        befriend(me, friend);
        // runServices is called on every poll so the friend list syncs from the server; both
        // friends must be stored locally before the hide option can list one of them.
        TestServer.waitFor("friends saved", () -> { AppFlow.runServices(); return ToolsUtils.getWFriendsInfo().size() == 2; });
        click(main, R.id.tab_me);
        // The me tab's views show up only after the tab click is handled, so the row is polled for
        // before it is clicked.
        TestServer.waitFor("me tab", () -> main.findViewById(R.id.circle_layout) != null);
        click(main, R.id.circle_layout);
        MycircleActivty mine = AppFlow.open(AppFlow.next(main));
        click(mine, R.id.circle_send);
        Intent sendIntent = AppFlow.next(mine);
        SendCircleActivity send = AppFlow.open(sendIntent);
        ((EditText) send.findViewById(R.id.content_et)).setText("hello circle");

        // who may see: all but the picked friend (option 4, handed back under result code 10)
        click(send, R.id.relative_all);
        Intent whoIntent = AppFlow.next(send);
        CircleLookWhoActivity who = AppFlow.open(whoIntent);
        click(who, R.id.relative_4);
        Intent pickIntent = AppFlow.next(who);
        Activity pick = AppFlow.open(pickIntent);
        ListView friends = pick.findViewById(R.id.extra_list);
        // Row order in the picker is not fixed, so the hidden friend's row is found by checking
        // item 0.
        int row = "Dan".equals(friends.getAdapter().getItem(0)) ? 0 : 1;
        friends.performItemClick(null, row, row);
        click(pick, R.id.ok);
        // Results travel back in stack order: picker to who here, then who to send below.
        returnTo(who, pickIntent, pick);
        click(who, R.id.ok);
        // Result code 10 is how the who screen reports this choice, and send then shows the
        // excluded name.
        assertEquals(10, shadowOf(who).getResultCode());
        returnTo(send, whoIntent, who);
        assertEquals("Dan", ((TextView) send.findViewById(R.id.txt_all_right)).getText().toString());

        // A tiny file with a PNG-style header is enough to be picked and uploaded.
        File image = new File(send.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        RecyclerView grid = send.findViewById(R.id.recycler_view);
        // Before any image the grid holds a single add cell, and clicking it starts the picker.
        TestServer.waitFor("add cell", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent picker = AppFlow.next(send);
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        click(send, R.id.ok);
        TestServer.waitFor("post sent", send::isFinishing);
        returnTo(mine, sendIntent, send);
        ListView list = mine.findViewById(R.id.circle_list);
        TestServer.waitFor("my post", () -> list.getAdapter().getCount() == 1);
        assertEquals("hello circle", list.getAdapter().getItem(0));
        // For the friend who may see the post, getcircle lists it with feedImgs under the server's
        // /files/ path.
        String feed = AppFlow.post("getcircle", "userId", friend, "pageNo", "1");
        assertTrue(feed, JSON.parseObject(feed).getJSONArray("list").getJSONObject(0).getString("feedImgs").contains("/files/"));
        // For the hidden friend, the same call comes back with code 4 instead of the post.
        assertTrue(AppFlow.post("getcircle", "userId", hidden, "pageNo", "1").contains("\"code\":4"));
    }

    @Test
    public void friendsPostInDiscoverCircleTakesMyLikeUnlikeAndComment() {
        String me = id(AppFlow.newUser("86", "13869000201", "pw", "Fay"));
        String friend = id(AppFlow.newUser("86", "13869000202", "pw", "Gus"));
        befriend(me, friend);
        // The friend's post is made on the server before login, so it is already there when the
        // circle loads.
        AppFlow.post("postcircle", "userId", friend, "text", "from Gus", "priv", "1");
        MainActivity main = AppFlow.login("86", "13869000201", "pw");
        click(main, R.id.tab_find);
        TestServer.waitFor("discover tab", () -> main.findViewById(R.id.ll_circle) != null);
        click(main, R.id.ll_circle);
        DynamicListActivity circle = AppFlow.open(AppFlow.next(main));
        RecyclerView list = circle.findViewById(R.id.dynamic_list);
        // getChildCount counts laid-out rows, so one child means the post has been bound.
        TestServer.waitFor("Gus's post", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // txt_content is a container whose first child holds the post text.
        assertEquals("from Gus", ((TextView) ((ViewGroup) row.findViewById(R.id.txt_content)).getChildAt(0)).getText().toString());
        TextView likes = row.findViewById(R.id.circle_favorts);
        click(row.findViewById(R.id.circle_like));
        // A like shows as the liker's name in circle_favorts, and the server's feed then carries
        // the same userName.
        TestServer.waitFor("my like", () -> "Fay".equals(likes.getText().toString()));
        assertTrue(AppFlow.post("getcircle", "userId", friend, "pageNo", "1").contains("\"userName\":\"Fay\""));
        click(row.findViewById(R.id.circle_comment));
        ((EditText) circle.findViewById(R.id.circle_comment_text)).setText("nice");
        click(circle, R.id.circle_comment_send);
        TextView comments = row.findViewById(R.id.circle_comments);
        // A comment is shown as the commenter's name, a colon and the text.
        TestServer.waitFor("my comment", () -> "Fay: nice".equals(comments.getText().toString()));
        click(row.findViewById(R.id.circle_like));
        // A second like tap takes the like back, and with no likes left the favorts view is
        // hidden.
        TestServer.waitFor("like taken back", () -> likes.getVisibility() == View.GONE);
        JSONObject post = JSON.parseObject(AppFlow.post("getcircle", "userId", friend, "pageNo", "1")).getJSONArray("list").getJSONObject(0);
        // The server keeps favorts as an empty JSON array after the unlike, while the comment
        // stays.
        assertEquals("[]", post.getString("favorts"));
        assertEquals("nice", post.getJSONArray("comments").getJSONObject(0).getString("content"));
    }
}
