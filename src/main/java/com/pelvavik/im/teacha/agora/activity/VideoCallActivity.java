/*
 * Runs one side of a one-to-one call, with the calling and ended flags as its state. The caller's
 * screen sends the ring in onCreate and starts a timeout, while the callee's screen, opened by
 * ringIn, waits for the accept button. Signals from the other side arrive through onSignal. An
 * accept on either side leads to join, which starts the call engine and enters the room. Every way
 * out goes through end, which runs once, writes the caller's record and finishes, and onDestroy
 * releases the engine and clears the App call flags that ringIn set.
 */
package com.pelvavik.im.teacha.agora.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;
import com.pelvavik.im.teacha.sim.contentbeans.GroupAvBean;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.uis.fragments.PlayFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * A voice ("chatMode" 1) or video ("2") call with one friend ("chatId"). The caller rings the
 * friend over the socket; the friend accepts, refuses or is busy; both then join the room
 * "chatRoomId" of the call engine until either hangs up. The caller puts the call record (type
 * 172) into the chat. Signals (sessionType 1): 150 ring, 151 accept, 152 refuse, 153 busy, 154
 * cancel before an answer, 155 hang up; 160 invites to a group call (VideoCallGroupActivity).
 */
public class VideoCallActivity extends AppCompatActivity {
    public static final int SIGNAL_RING = 150;
    public static final int SIGNAL_ACCEPT = 151;
    public static final int SIGNAL_REFUSE = 152;
    public static final int SIGNAL_BUSY = 153;
    public static final int SIGNAL_CANCEL = 154;
    public static final int SIGNAL_HANGUP = 155;
    /**
     * A group call's invitation (sessionType 2): a GroupAvBean with the caller and the invited ids.
     */
    public static final int SIGNAL_GROUP_RING = 160;
    /**
     * Milliseconds the caller waits for an answer before ringTimeout cancels the call.
     */
    private static final long RING_TIMEOUT = 30000;

    private TextView title;
    private TextView state;
    private Button accept;
    private FrameLayout videoContainer;

    private String chatId;
    private String chatMode;
    private String roomId;
    private boolean incoming;
    /**
     * calling turns true in join and ended turns true in end; hangUp, ringTimeout and onSignal
     * pick their action from these two.
     */
    private boolean calling = false;
    private boolean ended = false;
    private long callStart;
    private RtcEngine rtcEngine;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted only on the caller's side in onCreate. When it fires it sends the cancel signal to
     * the friend and records the call as unanswered, unless join or end came first.
     */
    private final Runnable ringTimeout = new Runnable() {
        @Override
        public void run() {
            if (!calling && !ended) {
                App.mSocket.sendMsg(roomId, SIGNAL_CANCEL, 1, chatId);
                end(AVCallBean.callStateUnResponse, R.string.act2_call_no_answer);
            }
        }
    };

    /**
     * A friend's ring (signal 150): opens the incoming call screen, or answers busy while another
     * call is going on. A group call's invitation opens the group call screen when this user is
     * invited and not in a call.
     */
    public static void ringIn(Context context, ChatMessage message) {
        // Group invitations come with fromtType 2 and list the invited ids as a JSON array in the
        // bean's invite field; the message's destination id goes to the group screen as a string.
        if (message.getMessageType() == SIGNAL_GROUP_RING && message.getFromtType() == 2) {
            GroupAvBean bean = JSON.parseObject(message.getContent(), GroupAvBean.class);
            if (!App.isAVCall && JSON.parseArray(bean.getInvite(), String.class).contains(CurrentUserUtils.userId())) {
                VideoCallGroupActivity.start(context, "" + message.getDestId(), bean);
            }
            return;
        }
        if (message.getMessageType() != SIGNAL_RING || message.getFromtType() != 1) {
            return;
        }
        String from = "" + message.getFromtId();
        JSONObject invite = JSON.parseObject(message.getContent());
        // While another call runs, the ring gets a busy signal and no screen opens; the friend's
        // onSignal then ends that call with the busy state.
        if (App.isAVCall) {
            App.mSocket.sendMsg(invite.getString("roomId"), SIGNAL_BUSY, 1, from);
            return;
        }
        // The flag is set before the screen opens, so a second ring arriving meanwhile is answered
        // with busy.
        App.isAVCall = true;
        App.avCallObj = MessageHandle.getAVCallObj(message);
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("chatId", from);
        intent.putExtra("chatMode", invite.getString("chatMode"));
        intent.putExtra("chatRoomId", invite.getString("roomId"));
        intent.putExtra("chatRoomTitle", message.getFromName());
        intent.putExtra("incoming", true);
        // The context can be the Application, since App forwards socket events here, and starting
        // an activity from a non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        title = (TextView) findViewById(R.id.video_call_title);
        state = (TextView) findViewById(R.id.video_call_state);
        accept = (Button) findViewById(R.id.video_call_accept);
        videoContainer = (FrameLayout) findViewById(R.id.video_call_container);
        chatId = getIntent().getStringExtra("chatId");
        chatMode = getIntent().getStringExtra("chatMode");
        roomId = getIntent().getStringExtra("chatRoomId");
        incoming = getIntent().getBooleanExtra("incoming", false);
        title.setText(getIntent().getStringExtra("chatRoomTitle"));
        if ("0".equals(chatId)) {
            // the friend is unknown here
            finish();
            return;
        }
        // Registration comes after the unknown-friend check, which is why onDestroy tests
        // isRegistered before unregistering.
        EventBus.getDefault().register(this);
        findViewById(R.id.video_call_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the caller to join as well; the caller's onSignal answers this signal with
                // its own join.
                App.mSocket.sendMsg(roomId, SIGNAL_ACCEPT, 1, chatId);
                join();
            }
        });
        if (incoming) {
            state.setText(R.string.act2_call_incoming);
            accept.setVisibility(View.VISIBLE);
        } else {
            state.setText(R.string.act2_call_ringing);
            accept.setVisibility(View.GONE);
            // The ring carries the call mode and the room id as JSON; ringIn on the callee's side
            // reads the same two keys back.
            JSONObject invite = new JSONObject();
            invite.put("chatMode", chatMode);
            invite.put("roomId", roomId);
            App.mSocket.sendMsg(invite.toJSONString(), SIGNAL_RING, 1, chatId);
            handler.postDelayed(ringTimeout, RING_TIMEOUT);
        }
    }

    /**
     * Signals of this call from the friend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignal(MessageEvent event) {
        // Nothing is done once ended, so a late signal cannot join or end a finished call.
        if (event.getEventType() != ChatConstant.EVENT_AV_CALL || !(event.getMessage() instanceof ChatMessage) || ended) {
            return;
        }
        ChatMessage message = (ChatMessage) event.getMessage();
        // Only signals from this call's friend count; fromtId is made a string to compare with
        // chatId.
        if (!chatId.equals("" + message.getFromtId())) {
            return;
        }
        switch (message.getMessageType()) {
            case SIGNAL_ACCEPT:
                join();
                break;
            case SIGNAL_REFUSE:
                end(AVCallBean.callStateRefuse, R.string.act2_call_refused);
                break;
            case SIGNAL_BUSY:
                end(AVCallBean.callStateBusy, R.string.act2_call_busy);
                break;
            case SIGNAL_CANCEL:
                end(AVCallBean.callStateCancel, R.string.act2_call_cancelled);
                break;
            case SIGNAL_HANGUP:
                // A hang-up from the friend is recorded with the talking time, as a local hang-up
                // is.
                end(AVCallBean.callStateTime, R.string.act2_call_ended);
                break;
            default:
                break;
        }
    }

    private void join() {
        // Stops the caller's timeout so that an answered call is not cancelled later by
        // ringTimeout.
        handler.removeCallbacks(ringTimeout);
        calling = true;
        callStart = System.currentTimeMillis();
        accept.setVisibility(View.GONE);
        state.setText(R.string.act2_call_talking);
        try {
            // When the friend leaves the room, the call ends with its time; end touches views, so
            // it is posted to the UI thread.
            rtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), new IRtcEngineEventHandler() {
                @Override
                public void onUserOffline(int uid, int reason) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            end(AVCallBean.callStateTime, R.string.act2_call_ended);
                        }
                    });
                }
            });
            // The engine uid is the user id parsed as an int; an id that does not parse throws
            // into the catch and ends the call.
            int uid = Integer.parseInt(CurrentUserUtils.userId());
            // Only mode "2" gets the local preview and the PlayFragment; a voice call joins the
            // room without video.
            if ("2".equals(chatMode)) {
                rtcEngine.enableVideo();
                SurfaceView local = RtcEngine.CreateRendererView(getBaseContext());
                rtcEngine.setupLocalVideo(new VideoCanvas(local, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                videoContainer.addView(local);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.video_call_container, new PlayFragment()).commitAllowingStateLoss();
            }
            // Joins room roomId as uid, with empty strings for the token and the extra info.
            rtcEngine.joinChannel("", roomId, "", uid);
        } catch (Exception e) {
            // Any failure while starting the engine or joining ends the call as a hang-up would.
            end(AVCallBean.callStateTime, R.string.act2_call_ended);
        }
    }

    private void hangUp() {
        if (ended) {
            return;
        }
        // Three exits: during the call it hangs up, on an unanswered incoming call it refuses, and
        // on an unanswered outgoing call it cancels.
        if (calling) {
            App.mSocket.sendMsg(roomId, SIGNAL_HANGUP, 1, chatId);
            end(AVCallBean.callStateTime, R.string.act2_call_ended);
        } else if (incoming) {
            App.mSocket.sendMsg(roomId, SIGNAL_REFUSE, 1, chatId);
            end(AVCallBean.callStateRefuse, R.string.act2_call_refused);
        } else {
            App.mSocket.sendMsg(roomId, SIGNAL_CANCEL, 1, chatId);
            end(AVCallBean.callStateCancel, R.string.act2_call_cancelled);
        }
    }

    /**
     * Ends the call once; the caller's side puts the record of the call into the chat.
     */
    private void end(int callState, int text) {
        // The guard makes end run once, so a second exit, such as a hang-up signal arriving after
        // onUserOffline, sends no second record and does not finish twice.
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(ringTimeout);
        state.setText(text);
        // Only the caller writes the record, so each call leaves one record in the chat.
        if (!incoming) {
            AVCallBean record = new AVCallBean();
            record.setChatMode("2".equals(chatMode) ? AVCallBean.videoMode : AVCallBean.audioMode);
            record.setCallState(callState);
            // Seconds since join, or 0 if the call never joined; 125 seconds format as "02:05".
            long seconds = calling ? (System.currentTimeMillis() - callStart) / 1000 : 0;
            // A call that was talked shows its time; any other state shows the text of its
            // message.
            record.setMsgString(callState == AVCallBean.callStateTime
                    ? String.format("%02d:%02d", seconds / 60, seconds % 60) : getString(text));
            App.mSocket.sendCallMsg(JSON.toJSONString(record), 172, 1, 1, chatId);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back acts like the hang-up button, so leaving the screen always signals the friend.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        // Drops ringTimeout and any other pending post so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (rtcEngine != null) {
            // Leaves the room before the engine is destroyed.
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Freeing the flag lets the next ring open a screen instead of getting a busy answer.
        App.isAVCall = false;
        App.avCallObj = "";
        super.onDestroy();
    }
}
