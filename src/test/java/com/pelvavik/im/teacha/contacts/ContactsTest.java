/*
 * Tests the contacts side of the app as a logged-in user whose friends, requests and blocks are
 * set up on the server beforehand. It covers the friends tab with pinyin grouping and customer
 * service, user search, incoming friend requests, the blacklist, phone contacts and the roaming
 * user list. The helper in finds a view inside the main screen's shown fragment tree, and texts
 * reads one text view per laid-out row. A RecyclerView lays out only the rows that fit, so the
 * tall h1000dp screen keeps every row of these short lists on screen. Contacts feeds the
 * phone-contacts screen a fixed cursor of name and number pairs.
 */
package com.pelvavik.im.teacha.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.BagImageActivity;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.NewFriendsActivity;
import com.pelvavik.im.teacha.uis.activities.SeachFriendsActivity;
import com.pelvavik.im.teacha.uis.fragments.FriendAllFragment;
import com.pelvavik.im.teacha.uis.fragments.FriendFragment;
import com.pelvavik.im.teacha.uis.fragments.KeFuFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts from the app's start: friends tab, search and add, friend requests, blacklist, phone contacts. */
@Config(qualifiers = "h1000dp")
public class ContactsTest extends AppTest {
    /** The texts of one view id in the shown rows of a list, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // Rows without the view are skipped, and a hidden view counts as "". Only laid-out
            // children are read, not the whole adapter.
            if (v != null) {
                texts.add(v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "");
            }
        }
        return texts;
    }

    /** A view of the shown page (a main tab's fragment or one of its pages) of the given type. */
    static <T extends View> T in(MainActivity main, Class<? extends Fragment> page, int id) {
        // A breadth-first walk: child fragments are appended to all while it is being read, and
        // the index loop picks them up, which iterating with an iterator would not allow. The
        // first instance of page that has a view wins. The method returns null when there is none,
        // and the view it returns may itself be null.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            all.addAll(f.getChildFragmentManager().getFragments());
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Friends who accepted while I was away come in over the socket, sorted by pinyin; customer service is apart. */
    @Test
    public void friendsTabListsFriendsByPinyinAndOpensDetail() {
        String me = Peer.newUser("13830000201", "Me");
        for (String[] f : new String[][]{{"13830000202", "张三"}, {"13830000203", "Li"}, {"13830000204", "阿一"},
                {"13830000205", "Zoe"}, {"13830000206", "8Ball"}}) {
            // Each of the five becomes Me's friend on the server before login, so the app learns
            // of them only once it connects.
            String other = Peer.newUser(f[0], f[1]);
            AppFlow.befriend(me, other);
        }
        MainActivity main = AppFlow.login("86", "13830000201", "pw");
        main.findViewById(R.id.tab_friend).performClick();
        TestServer.waitFor("the friends", () -> {
            AppFlow.runServices();
            RecyclerView list = in(main, FriendFragment.class, R.id.list_friend);
            // Six children for five friends: one child has no name view, so texts skips it.
            return list != null && list.getChildCount() == 6;
        });
        RecyclerView list = in(main, FriendFragment.class, R.id.list_friend);
        // Sorted by pinyin initial: 阿一 gives A, Li gives L, 张三 and Zoe give Z, and 8Ball, which
        // starts with a digit, goes under #. Zoe's header reads "" because it is hidden; Zoe
        // shares Z with the row above.
        assertEquals(Arrays.asList("阿一", "Li", "张三", "Zoe", "8Ball"), texts(list, R.id.item_friend_name));
        assertEquals(Arrays.asList("A", "L", "Z", "", "#"), texts(list, R.id.item_friend_catalog));
        // Child 3 matches the third name, which holds because the nameless child sits above the
        // friends. The server's name for the opened id must equal that name.
        list.getChildAt(3).performClick();
        Intent detail = AppFlow.next(main);
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        JSONObject user = JSON.parseObject(AppFlow.post("getUserById", "userId", me,
                "destId", "" + detail.getLongExtra("id", 0)));
        assertEquals(texts(list, R.id.item_friend_name).get(2), user.getString("name"));
        // the head opens big
        BagImageActivity big = AppFlow.openBy(AppFlow.open(detail), R.id.detail_head, BagImageActivity.class);
        assertEquals(user.getString("headUrl"), big.getIntent().getStringExtra("imageUrl"));

        // customer service lists the service accounts of its type, not the friends
        main.findViewById(R.id.ll_kefu).performClick();
        // The service tab reuses list_friend. There are again two children, of which only one is a
        // named row.
        RecyclerView service = in(main, KeFuFragment.class, R.id.list_friend);
        TestServer.waitFor("the service accounts", () -> service.getChildCount() == 2);
        assertEquals(Arrays.asList("Help desk"), texts(service, R.id.item_friend_name));
    }

    /** Search by number opens the detail and sends the request; unknown text and my own number don't. */
    @Test
    public void searchFindsUserAndSendsRequest() {
        Peer.newUser("13830000101", "Searcher");
        Peer.newUser("13830000102", "Found");
        MainActivity main = AppFlow.login("86", "13830000101", "pw");
        main.findViewById(R.id.tab_find).performClick();
        TestServer.waitFor("find tab", () -> main.findViewById(R.id.layout_search) != null);
        SeachFriendsActivity search = AppFlow.openBy(main, R.id.layout_search);
        EditText edit = search.findViewById(R.id.search_edit);
        RecyclerView list = search.findViewById(R.id.friends_list);

        // An unknown text shows the no-result panel, which echoes the text.
        edit.setText("nobody-here");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.waitFor("no result", () -> search.findViewById(R.id.relative_noresult).getVisibility() == View.VISIBLE);
        assertEquals("nobody-here", ((TextView) search.findViewById(R.id.tv_content)).getText().toString());

        // Searching my own number finds one row. Tapping it toasts conot_add_self_be_friend and
        // starts nothing.
        edit.setText("13830000101");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.waitFor("myself", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals(search.getString(R.string.conot_add_self_be_friend), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Another user's number opens their detail, where add sends the request and toasts
        // act1_request_sent.
        edit.setText("13830000102");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.waitFor("the user", () -> texts(list, R.id.item_search_name).contains("Found"));
        list.getChildAt(0).performClick();
        FriendDetailActivity detail = AppFlow.open(AppFlow.next(search));
        detail.findViewById(R.id.detail_add).performClick();
        TestServer.waitFor("request sent", () -> detail.getString(R.string.act1_request_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Requests arrive over the socket (a repeated one shows once); accept makes friends, reject drops only that one. */
    @Test
    public void newFriendsAcceptAndReject() {
        String me = Peer.newUser("13830000301", "Bea");
        String x = Peer.newUser("13830000302", "Xavier");
        String y = Peer.newUser("13830000303", "Yvonne");
        // Xavier asks twice and Yvonne once before login. The list must still show two rows, one
        // per requester, with Yvonne's on top.
        AppFlow.post("requestFriend", "userId", x, "destId", me, "destType", "1");
        AppFlow.post("requestFriend", "userId", x, "destId", me, "destType", "1");
        AppFlow.post("requestFriend", "userId", y, "destId", me, "destType", "1");
        MainActivity main = AppFlow.login("86", "13830000301", "pw");
        RecyclerView sessions = main.findViewById(R.id.chat_session_list);
        // The requests come in as the main screen's single session, at row 0.
        TestServer.waitFor("the notice session", () -> sessions.getChildCount() == 1);
        sessions.getChildAt(0).performClick();
        Intent intent = AppFlow.next(main);
        NewFriendsActivity news = AppFlow.open(intent);
        RecyclerView rows = news.findViewById(R.id.new_friends_list);
        TestServer.waitFor("the requests", () -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("Yvonne", "Xavier"), texts(rows, R.id.item_new_friend_nick));

        // Accepting Xavier (row 1) shows his state label, and the server then reports isFriend
        // "1". Rejecting Yvonne (row 0) finishes the screen.
        rows.getChildAt(1).findViewById(R.id.item_new_friend_accept).performClick();
        TestServer.waitFor("accepted", () -> rows.getChildAt(1).findViewById(R.id.item_new_friend_state).getVisibility() == View.VISIBLE);
        assertEquals("1", JSON.parseObject(AppFlow.post("getUserById", "userId", x, "destId", me)).getString("isFriend"));
        rows.getChildAt(0).findViewById(R.id.item_new_friend_reject).performClick();
        assertTrue(news.isFinishing());

        // Reopening with the same intent shows only Xavier, and he also reaches the friends tab.
        RecyclerView again = AppFlow.<NewFriendsActivity>open(intent).findViewById(R.id.new_friends_list);
        TestServer.waitFor("the requests", () -> again.getChildCount() == 1);
        assertEquals(Arrays.asList("Xavier"), texts(again, R.id.item_new_friend_nick));
        main.findViewById(R.id.tab_friend).performClick();
        TestServer.waitFor("the new friend", () -> in(main, FriendFragment.class, R.id.list_friend) != null
                && texts(in(main, FriendFragment.class, R.id.list_friend), R.id.item_friend_name).contains("Xavier"));
    }

    /** A friend I blacklisted is listed from the privacy settings; removing takes them off. */
    @Test
    public void blacklistListsAndRemoves() {
        String me = Peer.newUser("13830000401", "Dan");
        String bad = Peer.newUser("13830000402", "Blocked");
        AppFlow.befriend(me, bad);
        // The block is set on the server before login, so the app only gets it through sync.
        AppFlow.post("setBlock", "userId", me, "blockId", bad);
        MainActivity main = AppFlow.login("86", "13830000401", "pw");
        // Waits for the friend in the local database before walking through the me tab, privacy,
        // privacy settings and the blacklist.
        TestServer.waitFor("the friend", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().findFriend(bad) != null;
        });
        main.findViewById(R.id.tab_me).performClick();
        TestServer.waitFor("me tab", () -> main.findViewById(R.id.privacy) != null);
        Activity settings = AppFlow.openBy(main, R.id.privacy);
        Activity privacy = AppFlow.openBy(settings, R.id.linear_privacy_set);
        Activity black = AppFlow.openBy(privacy, R.id.privacy_black);
        RecyclerView list = black.findViewById(R.id.list_friend);
        TestServer.waitFor("the blacklist", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Blocked"), texts(list, R.id.item_black_name));
        // Removing finishes the screen and sets isBlack to "0" both on the server and in the local
        // friend row.
        list.getChildAt(0).findViewById(R.id.item_black_remove).performClick();
        TestServer.waitFor("removed", black::isFinishing);
        assertEquals("0", JSON.parseObject(AppFlow.post("getUserById", "userId", me, "destId", bad)).getString("isBlack"));
        assertEquals("0", SugarDBHelper.getInstance().findFriend(bad).getIsBlack());
    }

    /** Phone contacts registered here are listed from the friends tab; roaming users from discover. */
    @Test
    public void phoneContactsAndRoamingUsersOpenProfiles() {
        Peer.newUser("13830000501", "Eve");
        String known = Peer.newUser("13830000502", "Known");
        Peer.newUser("13830000503", "Plus");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Three contacts, of which Known and Plus are registered users. Stranger's number belongs
        // to no user, so the list shows two rows.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new Contacts("Known", "138 3000-0502", "Stranger", "13830000599", "Plus", "+86 138 3000 0503"));
        MainActivity main = AppFlow.login("86", "13830000501", "pw");
        main.findViewById(R.id.tab_friend).performClick();
        TestServer.waitFor("friends tab", () -> in(main, FriendAllFragment.class, R.id.plus_1) != null);
        in(main, FriendAllFragment.class, R.id.plus_1).performClick();
        Activity phone = AppFlow.open(AppFlow.next(main));
        ListView contacts = phone.findViewById(R.id.contact_list);
        TestServer.waitFor("the contacts", () -> contacts.getCount() == 2);
        // Each row is the name, two spaces, then the number with spaces, dashes and + removed and
        // 86 in front. "138 3000-0502" becomes 8613830000502, and "+86 138 3000 0503" becomes
        // 8613830000503.
        assertEquals("Known  8613830000502", contacts.getItemAtPosition(0));
        assertEquals("Plus  8613830000503", contacts.getItemAtPosition(1));
        shadowOf(contacts).performItemClick(0);
        // Tapping Known starts a profile intent that carries his user id.
        assertEquals(Long.parseLong(known), AppFlow.next(phone).getLongExtra("id", 0));

        main.findViewById(R.id.tab_find).performClick();
        TestServer.waitFor("find tab", () -> main.findViewById(R.id.nearby_layout) != null);
        Activity roaming = AppFlow.openBy(main, R.id.nearby_layout);
        RecyclerView users = roaming.findViewById(R.id.lv_content);
        TestServer.waitFor("the users", () -> users.getChildCount() > 0);
        // Each roaming row is itself a TextView holding a user's name. The tapped row's id must
        // map to that same name on the server.
        String first = ((TextView) users.getChildAt(0)).getText().toString();
        users.getChildAt(0).performClick();
        String id = "" + AppFlow.next(roaming).getLongExtra("id", 0);
        assertEquals(first, JSON.parseObject(AppFlow.post("getUserById", "userId", known, "destId", id)).getString("name"));
    }

    /** Rows of the phone's contacts: name and number columns, as PhoneConstantActivity asks for them. */
    static class Contacts extends BaseCursor {
        /**
         * Laid out flat as name, number, name, number, so row r reads cells[2r] and cells[2r + 1].
         */
        private final String[] cells;
        /**
         * Starts before the first row. It is never reset, so the cursor can be walked only once.
         */
        private int row = -1;

        Contacts(String... cells) {
            this.cells = cells;
        }

        @Override
        public boolean moveToNext() {
            // Six cells give three rows: the first three calls move to rows 0, 1 and 2, and the
            // fourth returns false.
            return ++row < cells.length / 2;
        }

        @Override
        public String getString(int column) {
            // Column 0 is the name and column 1 the number. For example, row 1 column 1 reads
            // cells[3], Stranger's number.
            return cells[row * 2 + column];
        }

        @Override
        public void close() {
        }
    }
}
