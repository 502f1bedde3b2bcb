/*
 * Exercises one-to-one and group calls from end to end. Ann is the logged-in user. Bob, and in one
 * test Carl, are Peer clients that send and await typed socket messages through TestServer.
 * One-to-one calls either start from the chat's plugin menu through dial or arrive as a type-150
 * message. Group calls arrive as the type-160 group message that ringIntent builds. The group
 * tests share the bob, ann and team fields, so annInBobsTeam must fill them before ringIntent,
 * awaitTeamSynced or recordState use them. After each test, endCall clears App.isAVCall, which the
 * call screens left standing would otherwise keep set.
 */
package com.pelvavik.im.teacha.chatx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.agora.VideoGridContainer;
import com.pelvavik.im.teacha.agora.activity.VideoCallActivity;
import com.pelvavik.im.teacha.agora.activity.VideoCallGroupActivity;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.ChatGroupMgrActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallTest extends AppTest {
    /**
     * Bob's peer. Every test sets it, because recordState, ringIntent and awaitTeamSynced read it.
     */
    private Peer bob;
    /**
     * Ann's user id and the group id are set only by annInBobsTeam. Tests that declare a local ann
     * leave this field unset and use their own.
     */
    private String ann;
    private String team;

    @After
    public void endCall() {
        // Robolectric does not destroy the finished call screens, whose onDestroy ends the call state.
        App.isAVCall = false;
    }

    /** Bob online and Ann in his group, logged in with what a call needs; returns Ann's main screen. */
    private MainActivity annInBobsTeam(String bobMobile, String annMobile) {
        // Bob must be online to send the group ring and to receive Ann's replies. Ann is only
        // registered here, since she logs in through the app below.
        bob = Peer.online(bobMobile, "Bob");
        ann = Peer.newUser(annMobile, "Ann");
        // The group is created on the server with Ann listed in ids and Bob as userId. The id in
        // the JSON reply becomes team.
        team = JSON.parseObject(AppFlow.post("createGroup", "name", "Team", "ids", ann,
                "userId", "" + bob.id)).getString("id");
        MainActivity main = AppFlow.login("86", annMobile, "pw");
        // Robolectric plays a sound only when told its length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + main.getPackageName() + "/"
                + R.raw.music_callin), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // These are granted up front so the call screens find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        return main;
    }

    /** Bob calls his group with Ann invited; returns the screen that rings at Ann's. */
    private VideoCallGroupActivity ringAnn() {
        return AppFlow.open(ringIntent());
    }

    /** Bob calls his group with Ann invited; returns the intent that opens the ringing screen at Ann's. */
    private Intent ringIntent() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The content is JSON whose invite field is itself a string holding a JSON array of user
        // ids, hence the double escaping; here it lists only Ann.
        bob.send(2, team, 160, "{\"content\":\"" + bob.id + "\",\"invite\":\"[\\\"" + ann + "\\\"]\"}");
        // peek leaves the intent queued so that getNextStartedActivity can take it. Whichever
        // activity starts first is the one returned, so nothing else may start between the send
        // and this wait.
        TestServer.waitFor("the group call ringing", () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /**
     * Polls until Bob shows as a member of team in the local database. runServices is called on
     * each poll so that queued service work gets its turn.
     */
    private void awaitTeamSynced() {
        TestServer.waitFor("the group and its members synced", () -> {
            AppFlow.runServices();
            return SugarDBHelper.getInstance().findGroupMember(team, "" + bob.id) != null;
        });
    }

    /**
     * Opens the plugin menu, waits until its voice call entry exists, taps it, and opens whatever
     * screen that tap starts. The method is static because it reads no fields.
     */
    private static VideoCallActivity dial(PersonChatActivity chat) {
        chat.findViewById(R.id.sim_chat_menu_tab_more).performClick();
        TestServer.waitFor("the plugin menu", () -> chat.findViewById(R.id.sim_chat_menu_voice_call) != null);
        AppFlow.tap(chat.findViewById(R.id.sim_chat_menu_voice_call));
        return AppFlow.open(AppFlow.next(chat));
    }

    private int recordState() {
        // Takes Bob's next type-172 message and reads callState from the JSON in its content, for
        // comparison with the AVCallBean state constants.
        return JSON.parseObject(bob.await(172).getString("content")).getIntValue("callState");
    }

    @Test
    public void callRingsAcceptedBothJoinHangUpEndsWithRecord() {
        bob = Peer.online("13820000201", "Bob");
        String ann = Peer.newUser("13820000202", "Ann");
        MainActivity main = AppFlow.login("86", "13820000202", "pw");
        PersonChatActivity chat = AppFlow.chat(main, bob.id);
        VideoCallActivity call = dial(chat);
        // A call dialled from the voice entry must reach Bob as a type-150 message with chatMode
        // "1". Its roomId is what Bob answers with.
        JSONObject ring = JSON.parseObject(bob.await(150).getString("content"));
        assertEquals("1", ring.getString("chatMode"));
        // Bob replies with 151 and the same roomId, and the test waits for the talking text. A
        // later 155 with that room ends the call.
        bob.send(1, ann, 151, ring.getString("roomId"));
        TextView state = (TextView) call.findViewById(R.id.video_call_state);
        TestServer.waitFor("the call joined", () -> state.getText().toString().equals(call.getString(R.string.act2_call_talking)));
        bob.send(1, ann, 155, ring.getString("roomId"));
        TestServer.waitFor("the call ended", call::isFinishing);
        // A call that reached talking is recorded with callStateTime, and the record becomes the
        // chat's one row.
        assertEquals(AVCallBean.callStateTime, recordState());
        RecyclerView rows = (RecyclerView) chat.findViewById(R.id.sim_chat_content);
        TestServer.waitFor("the call record in the chat", () -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void incomingCallOpensAndOtherCallersHearBusy() {
        bob = Peer.online("13820000211", "Bob");
        Peer carl = Peer.online("13820000212", "Carl");
        String ann = Peer.newUser("13820000213", "Ann");
        AppFlow.login("86", "13820000213", "pw");
        // Bob's ring carries chatMode "2" and room r1. With Ann in no call, the app opens the call
        // screen by itself.
        bob.send(1, ann, 150, "{\"chatMode\":\"2\",\"roomId\":\"r1\"}");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestServer.waitFor("the incoming call screen", () -> app.peekNextStartedActivity() != null);
        VideoCallActivity call = AppFlow.open(app.getNextStartedActivity());
        // Carl rings while Bob's call screen is up. The app answers Carl with a type 153 that
        // carries his room r2, and Bob's call stays as it was.
        carl.send(1, ann, 150, "{\"chatMode\":\"1\",\"roomId\":\"r2\"}");
        assertEquals("r2", carl.await(153).getString("content"));
        // Accepting sends Bob 151 with r1. Idling the main looper then runs the queued work before
        // the friend's video view is checked.
        call.findViewById(R.id.video_call_accept).performClick();
        assertEquals("r1", bob.await(151).getString("content"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the friend's video", call.findViewById(R.id.friendVideo));
        // Hanging up sends Bob 155 and finishes the screen.
        call.findViewById(R.id.video_call_hangup).performClick();
        bob.await(155);
        assertTrue(call.isFinishing());
    }

    @Test
    public void callerEndsOnBusyRefusalAndNoAnswer() {
        bob = Peer.online("13820000221", "Bob");
        String ann = Peer.newUser("13820000222", "Ann");
        MainActivity main = AppFlow.login("86", "13820000222", "pw");
        PersonChatActivity chat = AppFlow.chat(main, bob.id);
        dial(chat);
        // Three calls in a row. A 153 reply ends the first with callStateBusy, a 152 ends the
        // second with callStateRefuse, and silence ends the third with callStateUnResponse.
        bob.send(1, ann, 153, JSON.parseObject(bob.await(150).getString("content")).getString("roomId"));
        assertEquals(AVCallBean.callStateBusy, recordState());
        dial(chat);
        bob.send(1, ann, 152, JSON.parseObject(bob.await(150).getString("content")).getString("roomId"));
        assertEquals(AVCallBean.callStateRefuse, recordState());
        VideoCallActivity call = dial(chat);
        bob.await(150);
        // Advancing the main looper by 31 s fires the screen's no-answer delay without real
        // waiting. The app then sends Bob 154 before the record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        bob.await(154);
        assertEquals(AVCallBean.callStateUnResponse, recordState());
        assertTrue(call.isFinishing());
    }

    @Test
    public void groupCallInvitesMembersWhoJoinAndLeave() {
        MainActivity main = annInBobsTeam("13820000231", "13820000232");
        awaitTeamSynced();
        VideoCallGroupActivity ringing = ringAnn();
        // Accepting the ring sends Bob 171 with the team id. Ending it sends 168 and finishes the
        // screen.
        AppFlow.tap(ringing.findViewById(R.id.sim_group_av_btn_accept));
        assertEquals(team, bob.await(171).getString("content"));
        AppFlow.tap(ringing.findViewById(R.id.sim_group_av_btn_end_call));
        bob.await(168);
        assertTrue(ringing.isFinishing());

        // Ann now starts a call herself from the group's management screen. The 160 message Bob
        // receives must list him in invite.
        GroupChatActivity chat = AppFlow.open(new Intent(main, GroupChatActivity.class).putExtra("chatId", team));
        AppFlow.tap(chat.findViewById(R.id.sim_chat_head_more));
        ChatGroupMgrActivity mgr = AppFlow.open(AppFlow.next(chat));
        mgr.findViewById(R.id.group_mgr_call).performClick();
        assertTrue(JSON.parseObject(bob.await(160).getString("content")).getString("invite").contains("" + bob.id));
        VideoCallGroupActivity call = AppFlow.open(AppFlow.next(mgr));
        // An RtcEngine that joins the team channel under Bob's uid leaves two views in the grid.
        // Destroying it at the end releases the engine so a later create starts afresh.
        RtcEngine.create(main, "", new IRtcEngineEventHandler() {
        }).joinChannel("", team, "", Integer.parseInt(bob.id));
        VideoGridContainer grid = (VideoGridContainer) call.findViewById(R.id.sim_group_av_container);
        assertEquals(2, grid.getChildCount());
        AppFlow.tap(call.findViewById(R.id.sim_group_av_btn_end_call));
        bob.await(165);
        RtcEngine.destroy();
    }

    @Test
    public void groupCallLeftWhileRingingStopsTheRing() {
        MainActivity main = annInBobsTeam("13820000235", "13820000236");
        awaitTeamSynced();
        // Built through a controller instead of AppFlow.open, so the test can drive pause, stop
        // and destroy itself.
        ActivityController<VideoCallGroupActivity> ringing = Robolectric.buildActivity(VideoCallGroupActivity.class, ringIntent()).setup();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Speakerphone is on while the screen rings. After back and a full teardown it must be off
        // again.
        TestServer.waitFor("the ring", audio::isSpeakerphoneOn);
        ringing.get().onBackPressed();
        ringing.pause().stop().destroy();
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void groupCallForAGroupNotYetSyncedEndsItsScreen() {
        annInBobsTeam("13820000233", "13820000234");
        // the group's sync is only queued, so the call comes for a group the device lacks
        assertTrue(ringAnn().isFinishing());
    }
}
