/*
 * Robolectric tests that drive the app's group screens end to end against a test server. Each test
 * creates users on the server, logs one in through AppFlow, taps through the real activities, then
 * checks the screen, the local Sugar database or the server's answer. Most tests share one path
 * through the static helpers: loginWithFriend seeds a friendship and waits until it reaches the
 * device, and makeGroup builds a group from the groups tab and lands in its chat. From there,
 * details walks to the group's details, and addActivity and pickTime fill in the date dialogs.
 * Server work arrives asynchronously, so each check that depends on it polls through
 * TestServer.waitFor, often calling AppFlow.runServices in the loop so background services get a
 * turn.
 */
package com.pelvavik.im.teacha.groups;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.dynamic.CircleReleaseActivity;
import com.pelvavik.im.teacha.dynamic.DynamicListActivity;
import com.pelvavik.im.teacha.dynamic.SendDynamicActivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.service.message.entity.NoticeGroup;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.ActivityListActivity;
import com.pelvavik.im.teacha.uis.activities.ChatGroupMgrActivity;
import com.pelvavik.im.teacha.uis.activities.GroupBrifeEditActivity;
import com.pelvavik.im.teacha.uis.activities.GroupCreateActivity;
import com.pelvavik.im.teacha.uis.activities.GroupDetailsActivity;
import com.pelvavik.im.teacha.uis.activities.GroupManageActivity;
import com.pelvavik.im.teacha.uis.activities.GroupMembersInactive;
import com.pelvavik.im.teacha.uis.activities.GroupNotRedMembersActivity;
import com.pelvavik.im.teacha.uis.activities.GroupQRcodeYQDetailActivity;
import com.pelvavik.im.teacha.uis.activities.InitiateSignInActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.SelecteGroupUsersActivity;
import com.pelvavik.im.teacha.uis.beans.GroupSigninBean;
import com.pelvavik.im.teacha.uis.fragments.GroupAllFragment;
import com.pelvavik.im.teacha.utils.ScanResultManager;
import com.pelvavik.im.teacha.utils.ToolsUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;


import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.pelvavik.im.teacha.AppFlow.befriend;
import static com.pelvavik.im.teacha.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits its test setup from AppTest; each test creates its own users with their own phone
 * numbers and logs one of them in.
 */
public class GroupsTest extends AppTest {
    /** The view of the main screen's tab fragment of the given class, once it is shown. */
    static View tab(MainActivity main, int tabId, Class<?> cls) {
        // Clicking the tab starts the fragment switch, but the fragment's view may not exist yet,
        // so the loop below polls instead of reading it at once.
        main.findViewById(tabId).performClick();
        // A one-element array lets the lambda hand back the match, since a lambda can only capture
        // effectively final locals.
        final Fragment[] found = new Fragment[1];
        TestServer.waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment of the right class with no view is not laid out yet and is skipped;
                // if several match, the last one in the manager's list wins.
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The texts of the rows a group list shows. */
    static String rows(View groupsTab) {
        // Assumes the pager's first child is the list of the first page and that each row view is
        // a TextView.
        RecyclerView list = (RecyclerView) ((ViewPager) groupsTab.findViewById(R.id.id_viewpager)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        // Only rows currently laid out as children are read, so the text covers what is on screen,
        // not the adapter's full data.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row ends with ';', so a list holding only a group named Team reads "Team;" and
            // two groups read "Team;Ann、Bob;".
            text.append(((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return text.toString();
    }

    /** A new user with the given number logged in; returns the main screen once friend is a friend on the device. */
    static MainActivity loginWithFriend(String mobile, String friend) {
        // The friendship is made on the server before login, so the first sync after login has it
        // to deliver.
        befriend(Peer.newUser(mobile, "Ann"), friend);
        MainActivity main = AppFlow.login("86", mobile, "pw");
        // Calling runServices inside the poll gives the background services a turn on each check,
        // until the friend's row lands in the local database.
        TestServer.waitFor("the friend on the device", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().findFriend(friend) != null;
        });
        return main;
    }

    /** From the groups tab, a group made with the first friend offered; returns its chat, which then opens. */
    static GroupChatActivity makeGroup(MainActivity main) {
        // plus_1 on the groups tab starts the member picker.
        tab(main, R.id.tab_group, GroupAllFragment.class).findViewById(R.id.plus_1).performClick();
        SelecteGroupUsersActivity pick = AppFlow.open(AppFlow.next(main));
        ((CheckBox) ((RecyclerView) pick.findViewById(R.id.list_friend)).getChildAt(0)).setChecked(true);
        // openBy taps ok and opens the screen that tap starts, here the new group's chat.
        return AppFlow.openBy(pick, R.id.ok);
    }

    /** From a group chat: its settings, then the group's details. */
    static GroupDetailsActivity details(GroupChatActivity chat) {
        // The head's more button opens the group's settings screen, whose name row leads on to the
        // details.
        tap(chat.findViewById(R.id.sim_chat_head_more));
        ChatGroupMgrActivity mgr = AppFlow.open(AppFlow.next(chat));
        return AppFlow.openBy(mgr, R.id.group_mgr_name);
    }

    /** In the open date picker: turns each wheel (year, month, day, hour, minute) by its step, then OK. */
    static void pickTime(int... steps) {
        // Assumes the date dialog is the most recent dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Layout assumed: the content's first child holds the row of wheels as its child 0 and the
        // button bar as its child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < steps.length; i++) {
            NumberPicker picker = (NumberPicker) ((ViewGroup) root.getChildAt(0)).getChildAt(i);
            // setValueInternal with notify set to true is called by reflection so the wheel's
            // change listener fires, which the public setValue does not do; a wheel not covered by
            // steps keeps its preset, so pickTime() with no steps accepts the dialog as it opens.
            ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                    ClassParameter.from(int.class, picker.getValue() + steps[i]), ClassParameter.from(boolean.class, true));
        }
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        // Idling the main looper runs the work that OK posted, such as closing the dialog and
        // updating the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the details, the activities; there a new one, "Picnic", from now to the end the wheel steps pick. */
    static ActivityListActivity addActivity(GroupDetailsActivity details, int... endSteps) {
        ActivityListActivity activities = AppFlow.openBy(details, R.id.group_details_activities);
        GroupCreateActivity create = AppFlow.openBy(activities, R.id.ok);
        ((EditText) create.findViewById(R.id.et_title)).setText("Picnic");
        // The begin time keeps the dialog's preset and the end wheels turn from their own preset,
        // so addActivity(details, 0, 0, 1) ends one day after it begins, and no steps make the end
        // equal the start.
        create.findViewById(R.id.rl_begin).performClick();
        pickTime();
        create.findViewById(R.id.rl_end).performClick();
        pickTime(endSteps);
        // Returns without waiting; callers poll the list for the new row or read the toast.
        create.findViewById(R.id.ok).performClick();
        return activities;
    }

    @Test
    public void groupsListMineAndOnesIWasPutIn() {
        // Ann logs in, Bob becomes her friend, and Cid creates a group that holds Ann.
        String a = Peer.newUser("13840000001", "Ann");
        String b = Peer.newUser("13840000002", "Bob");
        String c = Peer.newUser("13840000003", "Cid");
        befriend(a, b);
        // Cid creates Team with Ann as a member before she logs in, so Team reaches the device
        // only through the sync after login.
        AppFlow.post("createGroup", "name", "Team", "ids", a, "userId", c);
        MainActivity main = AppFlow.login("86", "13840000001", "pw");
        View groups = tab(main, R.id.tab_group, GroupAllFragment.class);
        // Cid's group comes with the sync after login and shows in the open tab
        TestServer.waitFor("Bob as a friend and Cid's group", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().findFriend(b) != null && rows(groups).equals("Team;");
        });
        // The new group takes its members' names joined by '、', as the expected text of the next
        // wait shows.
        makeGroup(main);
        // Pausing and resuming the main screen makes the groups tab reload; the poll below then
        // waits for both rows in order.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestServer.waitFor("the new group in the list", () -> rows(groups).equals("Team;Ann、Bob;"));
        // The new group's local row gives its id for a server check: code 1 from getGroupMember,
        // asked as Bob, is taken as Bob being a member.
        long made = ImGroupEntivity.find(ImGroupEntivity.class, "name=?", "Ann、Bob").get(0).getId();
        assertTrue(AppFlow.post("getGroupMember", "groupId", "" + made, "userId", b).contains("\"code\":1"));
    }

    @Test
    public void creatorEditsTheBriefAndMutesTheGroupFromItsDetails() {
        String bob = Peer.newUser("13840000012", "Bob");
        GroupChatActivity chat = makeGroup(loginWithFriend("13840000011", bob));
        GroupDetailsActivity details = details(chat);
        GroupBrifeEditActivity brief = AppFlow.openBy(details, R.id.group_details_brief);
        ((EditText) brief.findViewById(R.id.edit_brife)).setText("We read books");
        // Saving returns to the details, whose brief row shows the new text once the save comes
        // back.
        brief.findViewById(R.id.ok).performClick();
        TextView shown = (TextView) details.findViewById(R.id.group_details_brief);
        TestServer.waitFor("the new brief", () -> shown.getText().toString().equals("We read books"));

        GroupManageActivity manage = AppFlow.openBy(details, R.id.group_details_manage);
        manage.findViewById(R.id.sh_all_jy).performClick();
        // The chat's chatId extra is the group id used to ask the server.
        String group = chat.getIntent().getStringExtra("chatId");
        // The server is asked as Bob, a member who did not create the group; isSilence 1 is the
        // muted state this test waits for.
        TestServer.waitFor("the group muted on the server", () -> JSON.parseObject(AppFlow.post("getGroupById",
                "groupId", group, "userId", bob)).getIntValue("isSilence") == 1);
    }

    @Test
    public void invitationInAChatJoinsTheGroup() throws Exception {
        String cid = Peer.newUser("13840000022", "Cid");
        String dan = Peer.newUser("13840000023", "Dan");
        // Cid makes Club with only Dan, so Ann is not yet a member and must join through the
        // invitation.
        String club = JSON.parseObject(AppFlow.post("createGroup", "name", "Club", "ids", dan, "userId", cid)).getString("id");
        MainActivity main = loginWithFriend("13840000021", cid);
        // Ann's id is known only after login, which loginWithFriend has done.
        String ann = ToolsUtils.getMyUserId();
        // Cid sends Ann one message of type 89 whose JSON body names the group and its inviter;
        // the chat shows it as its first row.
        Peer.sendOnce("13840000022", cid, ann, 89, JSON.toJSONString(new JSONObject()
                .fluentPut("groupId", club).fluentPut("groupName", "Club").fluentPut("groupIcon", "")
                .fluentPut("groupInviterId", cid).fluentPut("groupInviterName", "Cid")));
        RecyclerView sessions = (RecyclerView) main.findViewById(R.id.chat_session_list);
        // Cid's session is the first row; waiting for its holder makes sure the row exists before
        // it is clicked.
        TestServer.waitFor("Cid's session", () -> sessions.findViewHolderForAdapterPosition(0) != null);
        sessions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity chat = AppFlow.open(AppFlow.next(main));
        RecyclerView rows = (RecyclerView) chat.findViewById(R.id.sim_chat_content);
        TestServer.waitFor("the invitation", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the invitation row opens the invite screen, which is checked by the group name
        // it shows.
        GroupQRcodeYQDetailActivity invite = AppFlow.open(AppFlow.next(chat));
        assertEquals("Club", ((TextView) invite.findViewById(R.id.group_yq_name)).getText().toString());
        invite.findViewById(R.id.group_yq_join).performClick();
        // Joining is checked twice: locally, once services have synced the group, and on the
        // server, by membership.
        TestServer.waitFor("the group on the device", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().findChatGroup(club) != null;
        });
        assertTrue(AppFlow.post("getGroupMember", "groupId", club, "userId", ann).contains("\"code\":1"));
        // the join is agreed at once: its group notice reads as text
        String notices = main.getString(R.string.label_session_name_group);
        TestServer.waitFor("the group notices", () -> {
            AppFlow.runServices();
            return Peer.find(sessions, notices) != null;
        });
        sessions.findContainingItemView(Peer.find(sessions, notices)).performClick();
        // The notices session opens a list that should hold exactly one notice.
        RecyclerView listed = (RecyclerView) AppFlow.open(AppFlow.next(main)).findViewById(R.id.sim_group_notice_list);
        TestServer.waitFor("the notice", () -> listed.getChildCount() == 1);
        // The notice reads the group name, a newline, then the inviter's name and the tip text.
        assertEquals("Club\nCid: " + main.getString(R.string.msg_tip_type_60), ((TextView) listed.getChildAt(0)).getText().toString());

        // a group's scanned code: its details, where Ann joins and its chat opens
        String band = JSON.parseObject(AppFlow.post("createGroup", "name", "Band", "ids", dan, "userId", cid)).getString("id");
        // CodeType_B followed by a group id is the scan result that opens that group's details.
        ScanResultManager.ScanResultLogic(main, ScanResultManager.CodeType_B + band);
        GroupDetailsActivity details = AppFlow.open(AppFlow.next(main));
        // The activities row is hidden from Ann, who is not yet a member of Band.
        assertEquals(View.GONE, details.findViewById(R.id.group_details_activities).getVisibility());
        details.findViewById(R.id.group_details_join).performClick();
        // Joining from the details starts a group chat; only the intent is checked, and the chat
        // is not opened.
        assertEquals(GroupChatActivity.class.getName(), AppFlow.next(details).getComponent().getClassName());
        assertTrue(AppFlow.post("getGroupMember", "groupId", band, "userId", ann).contains("\"code\":1"));
    }

    @Test
    public void managerListsInactiveRedBarredAndUntakenRedPackets() {
        String bob = Peer.newUser("13840000032", "Bob");
        GroupChatActivity chat = makeGroup(loginWithFriend("13840000031", bob));
        String ann = ToolsUtils.getMyUserId();
        String group = chat.getIntent().getStringExtra("chatId");
        ((EditText) chat.findViewById(R.id.sim_chat_send_content)).setText("hi all");
        // Ann speaks in the group so that she counts as active.
        tap(chat.findViewById(R.id.sim_chat_send_btn));
        // The wait ends once the dateType 0 statistics no longer mention Ann, that is once her
        // message has been counted.
        TestServer.waitFor("Ann active", () -> !AppFlow.post("getGroupStatistics", "userId", ann, "groupId", group,
                "dateType", "0").contains("Ann"));
        // Bob sends a red packet of two shares totalling 1.00 to the group with destType 2, and
        // nobody takes it, so it appears among the untaken packets.
        AppFlow.post("sendRedPacket", "userId", bob, "destType", "2", "destId", group, "redPacketType", "1",
                "redPacketCount", "2", "redPacketAmount", "1.00", "redPacketContent", "luck");
        GroupDetailsActivity details = details(chat);
        GroupManageActivity manage = AppFlow.openBy(details, R.id.group_details_manage);

        GroupMembersInactive spans = AppFlow.openBy(manage, R.id.rl_inactive);
        // rl_inactive_1 picks one time span; with Ann active, only Bob should be listed.
        spans.findViewById(R.id.rl_inactive_1).performClick();
        ListView inactive = (ListView) AppFlow.open(AppFlow.next(spans)).findViewById(R.id.extra_list);
        TestServer.waitFor("Bob inactive", () -> inactive.getCount() == 1);
        assertEquals("Bob", inactive.getItemAtPosition(0).toString());

        GroupNotRedMembersActivity barred = AppFlow.openBy(manage, R.id.rl_notred);
        // The picker lists members from the local database, so both members must be synced before
        // it opens.
        TestServer.waitFor("the members on the device", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().getGroupMembers(group).size() == 2;
        });
        barred.findViewById(R.id.tv_set).performClick();
        Intent pickIntent = AppFlow.next(barred);
        SelecteGroupUsersActivity pick = AppFlow.open(pickIntent);
        RecyclerView people = (RecyclerView) pick.findViewById(R.id.list_friend);
        assertEquals("Bob", ((CheckBox) people.getChildAt(0)).getText().toString());
        ((CheckBox) people.getChildAt(0)).setChecked(true);
        pick.findViewById(R.id.ok).performClick();
        // Robolectric does not deliver a finished activity's result on its own, so the picker's
        // result code and intent are handed to the barred screen by hand.
        shadowOf(barred).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        RecyclerView list = (RecyclerView) barred.findViewById(R.id.add_friend_list);
        // The list counts one item more than the barred members: two once Bob is added and one
        // after he is removed, with Bob at position 1.
        TestServer.waitFor("Bob barred", () -> list.getAdapter().getItemCount() == 2);
        // A long press on Bob's row asks for confirmation, and the positive button removes him.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor("Bob no longer barred", () -> list.getAdapter().getItemCount() == 1);

        manage.findViewById(R.id.rl_noget_red).performClick();
        RecyclerView untaken = (RecyclerView) AppFlow.open(AppFlow.next(manage)).findViewById(R.id.list_notred);
        TestServer.waitFor("Bob's red packet", () -> untaken.getAdapter().getItemCount() == 1);
        // The row reads the sender's name, two spaces, then the amount.
        assertEquals("Bob  1.00", ((TextView) untaken.getChildAt(0)).getText().toString());
    }

    @Test
    public void creatorAddsAnActivityAndStartsASignInInMilliseconds() throws Exception {
        String bob = Peer.newUser("13840000042", "Bob");
        GroupChatActivity chat = makeGroup(loginWithFriend("13840000041", bob));
        String group = chat.getIntent().getStringExtra("chatId");
        GroupDetailsActivity details = details(chat);
        // The third wheel, the day, turns one step, so the activity ends a day after it begins.
        ActivityListActivity activities = addActivity(details, 0, 0, 1);
        SuperRecyclerView list = (SuperRecyclerView) activities.findViewById(R.id.recyclerView);
        TestServer.waitFor("the activity listed", () -> list.getAdapter().getItemCount() == 1);

        InitiateSignInActivity sign = AppFlow.openBy(details, R.id.group_details_sign);
        // The begin time keeps its preset, and the end is moved 23 hours and 59 minutes on.
        sign.findViewById(R.id.rl_sign_hours).performClick();
        pickTime();
        sign.findViewById(R.id.rl_sign_end).performClick();
        pickTime(0, 0, 0, 23, 59);
        sign.findViewById(R.id.ok).performClick();
        // The sign-in screen finishes once the server accepts the request.
        TestServer.waitFor("the sign-in started", sign::isFinishing);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and then parsing the date drops the time of day, which gives today's local
        // midnight in milliseconds, the begin time the unchanged begin wheels store.
        long today = day.parse(day.format(new Date())).getTime();
        // The end is 23 h 59 min later: (23 × 60 + 59) × 60000 = 86,340,000 ms after midnight;
        // both times are matched as millisecond strings.
        assertEquals(1, GroupSigninBean.find(GroupSigninBean.class, "groupid=? and begintime=? and endtime=?",
                group, "" + today, "" + (today + (23 * 60 + 59) * 60000L)).size());
    }

    @Test
    public void publishedDynamicListsWithItsHolderAndAnUnknownKindFallsBack() {
        String bob = Peer.newUser("13840000052", "Bob");
        GroupChatActivity chat = makeGroup(loginWithFriend("13840000051", bob));
        // Bob posts a feed whose ext type is "2", the kind that this test expects the list to show
        // with its fallback row.
        AppFlow.post("addGroupFeed", "userId", bob, "groupId", chat.getIntent().getStringExtra("chatId"),
                "text", "a red packet", "ext", "{\"type\":\"2\"}");
        tap(chat.findViewById(R.id.sim_chat_head_more));
        ChatGroupMgrActivity mgr = AppFlow.open(AppFlow.next(chat));
        DynamicListActivity dynamics = AppFlow.openBy(mgr, R.id.group_mgr_dynamics);
        // right opens the release chooser, where ll_circle_graph leads to the text editor.
        CircleReleaseActivity release = AppFlow.openBy(dynamics, R.id.right);
        SendDynamicActivity send = AppFlow.openBy(release, R.id.ll_circle_graph);
        ((EditText) send.findViewById(R.id.content_et)).setText("Books on Friday");
        send.findViewById(R.id.ok).performClick();
        TestServer.waitFor("published", send::isFinishing);
        // Pausing and resuming the dynamics screen makes its list fetch again, so that both posts
        // are shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dynamics);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dynamics);
        RecyclerView list = (RecyclerView) dynamics.findViewById(R.id.dynamic_list);
        // Ann's newer post is row 0 and Bob's post is row 1.
        TestServer.waitFor("both dynamics", () -> list.getChildCount() == 2);
        ViewGroup text = (ViewGroup) list.getChildAt(0).findViewById(R.id.txt_content);
        assertEquals("Books on Friday", ((TextView) text.getChildAt(0)).getText().toString());
        // Bob's unknown kind shows fixed fallback text in its name field.
        assertEquals("未知类型的消息", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void anArticleForMeOnlyShowsItsTextToMeAndOpensItsPage() throws Exception {
        String bob = Peer.newUser("13840000082", "Bob");
        GroupChatActivity chat = makeGroup(loginWithFriend("13840000081", bob));
        tap(chat.findViewById(R.id.sim_chat_head_more));
        DynamicListActivity dynamics = AppFlow.openBy(AppFlow.open(AppFlow.next(chat)), R.id.group_mgr_dynamics);
        SendDynamicActivity send = AppFlow.openBy(AppFlow.openBy(dynamics, R.id.right), R.id.ll_article_dynamics);
        ((EditText) send.findViewById(R.id.et_send_title)).setText("Reading");
        ((RichEditor) send.findViewById(R.id.content_aricle)).setHtml("<b>Dune</b><br>Emma<br>Ulysses<br>Walden");
        // relative_all is tapped to limit the article to its author, which Bob's own feed query
        // then confirms.
        AppFlow.click(send, R.id.relative_all);
        send.findViewById(R.id.ok).performClick();
        TestServer.waitFor("published", send::isFinishing);
        // Asked as Bob, the group feed does not contain the article's text.
        assertFalse(AppFlow.post("getGroupFeed", "userId", bob, "groupId", chat.getIntent().getStringExtra("chatId"),
                "pageNo", "1").contains("Dune"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dynamics);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dynamics);
        RecyclerView list = (RecyclerView) dynamics.findViewById(R.id.dynamic_list);
        TestServer.waitFor("the article", () -> list.getChildCount() == 1);
        ViewGroup text = (ViewGroup) list.getChildAt(0).findViewById(R.id.txt_content);
        // The list shows the article as plain text, one line for each <br> and without the bold
        // tags.
        assertEquals("Dune\nEmma\nUlysses\nWalden", ((TextView) text.getChildAt(0)).getText().toString());
        // The second child of the content is the full-text link, which is waited for until it is
        // shown.
        TestServer.waitFor("the full text link", () -> text.getChildAt(1).isShown());
        text.getChildAt(1).performClick();
        String page = AppFlow.next(dynamics).getStringExtra("url");
        // The intent's url is fetched, and the page must hold the article's HTML as it was
        // written.
        assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("<b>Dune</b><br>Emma"));
    }

    @Test
    public void aMuteNoticeForAGroupNotYetOnTheDeviceIsKept() {
        // Peer.online gives a connected Cid who can send live messages; cid.id is his user id.
        Peer cid = Peer.online("13840000092", "Cid");
        String ann = Peer.newUser("13840000091", "Ann");
        String team = JSON.parseObject(AppFlow.post("createGroup", "name", "Team", "ids", ann, "userId", cid.id)).getString("id");
        AppFlow.login("86", "13840000091", "pw");
        // the group's sync is only queued, so the notice comes for a group the device lacks
        cid.send(2, team, 62, "{\"groupName\":\"Team\"}");
        // The notice is kept as a NoticeGroup row found by its msgType, even though Team is not
        // yet a local group.
        TestServer.waitFor("the notice kept", () -> NoticeGroup.find(NoticeGroup.class, "msgType=?", "62").size() == 1);
        assertEquals("Team", NoticeGroup.find(NoticeGroup.class, "msgType=?", "62").get(0).getGroupName());
    }

    @Test
    public void aMemberWhoDidNotCreateTheGroupGetsNoCreatorActions() {
        String cid = Peer.newUser("13840000062", "Cid");
        String ann = Peer.newUser("13840000061", "Ann");
        AppFlow.post("createGroup", "name", "Club", "ids", ann, "userId", cid);
        MainActivity main = AppFlow.login("86", "13840000061", "pw");
        // Waits for exactly one local group, so the first row clicked below is Club.
        TestServer.waitFor("Cid's group on the device", () -> {
            AppFlow.runServices();
            return ImGroupEntivity.count(ImGroupEntivity.class) == 1;
        });
        View groups = tab(main, R.id.tab_group, GroupAllFragment.class);
        ((RecyclerView) ((ViewPager) groups.findViewById(R.id.id_viewpager)).getChildAt(0)).getChildAt(0).performClick();
        GroupDetailsActivity details = details(AppFlow.open(AppFlow.next(main)));
        // Sign-in and manage are hidden from a member who is not the creator.
        assertEquals(View.GONE, details.findViewById(R.id.group_details_sign).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.group_details_manage).getVisibility());
        // a member's tap on the introduction opens no editor: the next screen is the activities
        details.findViewById(R.id.group_details_brief).performClick();
        ActivityListActivity activities = AppFlow.openBy(details, R.id.group_details_activities);
        // The activity list's add button is hidden from such a member too.
        assertEquals(View.GONE, activities.findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void signInAndActivityTimesMustRunForward() {
        String bob = Peer.newUser("13840000072", "Bob");
        GroupDetailsActivity details = details(makeGroup(loginWithFriend("13840000071", bob)));
        InitiateSignInActivity sign = AppFlow.openBy(details, R.id.group_details_sign);
        // Both times keep their presets, so the end is no later than now and the client refuses
        // with its own toast before the server is asked.
        sign.findViewById(R.id.rl_sign_hours).performClick();
        pickTime();
        sign.findViewById(R.id.rl_sign_end).performClick();
        pickTime();
        sign.findViewById(R.id.ok).performClick();
        assertEquals("结束时间需要在当前时间之后！", ShadowToast.getTextOfLatestToast());
        // Idling lets the refusal's pending work finish before the next picks.
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.rl_sign_hours).performClick();
        // Begin moves to 23:59 and end to 23:58; the end passes the client's check against now,
        // but it comes before the start, so the server refuses and its message shows as the toast.
        pickTime(0, 0, 0, 23, 59);
        sign.findViewById(R.id.rl_sign_end).performClick();
        pickTime(0, 0, 0, 23, 58);
        sign.findViewById(R.id.ok).performClick();
        TestServer.waitFor("the server's refusal",
                () -> "the end must come after the start".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in leaves the screen open.
        assertFalse(sign.isFinishing());

        // With no end steps the activity ends when it starts, which the create screen refuses with
        // the extra_activity_end_after text.
        addActivity(details);
        assertEquals(details.getString(R.string.extra_activity_end_after), ShadowToast.getTextOfLatestToast());
    }
}
