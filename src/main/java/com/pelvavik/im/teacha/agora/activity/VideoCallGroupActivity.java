/*
 * Runs one group audio/video call screen, either ringing for an incoming invitation or joined to
 * the group's RTC channel. onCreate reads the intent, checks permissions, then enters Waiting
 * through askAvCall or Calling through startAvCall; accepting moves Waiting to Calling through
 * joinAvCall. A Timer posts ticks to avHandler every 500 ms so timeouts and exits run on the main
 * thread, and engine callbacks likewise hop to the UI thread before touching video views. The
 * static callMode gates video-view changes, and quitAvCall or onDestroy release the engine, the
 * ringtone and the app-wide call flags.
 */
package com.pelvavik.im.teacha.agora.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.GroupCallBean;
import com.pelvavik.im.teacha.agora.VideoGridContainer;
import com.pelvavik.im.teacha.agora.ViewClickListener;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.GroupFriendEntivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.contentbeans.GroupAvBean;
import com.pelvavik.im.teacha.sim.service.GroupSynService;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.NotifyUtil;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.yuyh.library.utils.GlideUtils;
import com.yuyh.library.utils.ThreadManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallGroupActivity extends AppCompatActivity {
    /**
     * Intent extra keys: the start methods fill them and onCreate reads them, with a missing
     * boolean read as false.
     */
    public static final String VideoCallGroupActivity_PARAM_GROUP_ID = "video_call_group_act_PARAM.groupId";
    public static final String VideoCallGroupActivity_PARAM_MEMBER_ROLE = "video_call_group_act_PARAM.memberRole";
    public static final String VideoCallGroupActivity_PARAM_MEMBER_JOIN = "video_call_group_act_PARAM.memberJoin";
    public static final String VideoCallGroupActivity_PARAM_REQUEST_BEAN = "video_call_group_act_PARAM.requestBean";

    private static final String TAG = "GroupAVCall";
    /**
     * The what codes posted to avHandler through sendUI; each maps to one method run on the main
     * thread.
     */
    private static final int HANDLE_CONNECTING = 0;
    private static final int HANDLE_DO_EXIT = 1;
    private static final int HANDLE_DO_JOIN = 2;
    /**
     * One request code for every permission request, so onRequestPermissionsResult can recognise
     * the reply.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Order matters: onCreate and onRequestPermissionsResult check these by index 0 to 4.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    @BindView(R.id.sim_group_av_call_container)
    LinearLayout simGroupAvCallContainer;
    @BindView(R.id.sim_group_av_container)
    VideoGridContainer simGroupAvContainer;
    @BindView(R.id.sim_group_av_controller)
    LinearLayout simGroupAvController;
    @BindView(R.id.sim_group_av_btn_mute)
    ImageView simGroupAvBtnMute;
    @BindView(R.id.sim_group_av_btn_camera)
    ImageView simGroupAvBtnCamera;
    @BindView(R.id.sim_group_av_btn_speaker)
    ImageView simGroupAvBtnSpeaker;
    @BindView(R.id.sim_group_av_controller_calling)
    LinearLayout simGroupAvControllerCalling;
    @BindView(R.id.sim_group_av_btn_camera_switch)
    ImageView simGroupAvBtnCameraSwitch;
    @BindView(R.id.sim_group_av_btn_camera_switch_text)
    TextView simGroupAvBtnCameraSwitchText;
    @BindView(R.id.sim_group_av_btn_camera_switch_container)
    LinearLayout simGroupAvBtnCameraSwitchContainer;
    @BindView(R.id.sim_group_av_btn_end_call)
    ImageView simGroupAvBtnEndCall;
    @BindView(R.id.sim_group_av_btn_accept)
    ImageView simGroupAvBtnAccept;
    @BindView(R.id.sim_group_av_call_member)
    RecyclerView simGroupAvCallMember;
    @BindView(R.id.sim_group_av_request)
    RelativeLayout simGroupAvRequest;
    @BindView(R.id.sim_group_av_chat_head)
    ImageView simGroupAvChatHead;
    @BindView(R.id.sim_group_av_chat_title)
    TextView simGroupAvChatTitle;
    @BindView(R.id.sim_group_av_member)
    RelativeLayout simGroupAvMember;


    CallMemberAdapter callMemberAdapter;
    /**
     * Non-null only while the ring timeout runs; startTimer and stopTimer keep at most one alive.
     */
    Timer requestTimer;
    private Context mContext;
    private String groupId;
    /**
     * owner or joined makes onCreate go straight into the call, while both false shows the ring
     * screen first. endCallListener also reads them to choose which messages to send.
     */
    private boolean owner = false;
    private boolean joined = false;
    private List<GroupCallBean> mList = new ArrayList<>();
    /**
     * Invited members shown in the ring screen's avatar row; CallMemberAdapter reads it directly,
     * so change it on the main thread and notify the adapter.
     */
    private List<GroupCallBean> inviteList = new ArrayList<>();

    private RtcEngine mRtcEngine;
    private MediaPlayer ringCallerPlayer;
    private Vibrator vibrator;
    private AudioManager audioManager;
    /**
     * Music-stream volume captured at creation and restored by ringStop after ringStart raised it.
     */
    private int initVolume;
    private GroupAvBean avBean;
    private ImGroupEntivity groupBean;
    /**
     * The invited member whose id equals the request's content field; stays null when none
     * matches.
     */
    private GroupCallBean inviter;
    SugarDBHelper dbHelper;
    /**
     * The toggles start false on each onCreate; the button listeners flip them and
     * initializeEngine applies localCamera and speaker to a new engine.
     */
    private boolean localCamera = false;
    private boolean speaker = false;
    private boolean mute = false;
    /**
     * Static, so they outlive one screen; onCreate resets testConnect and callMode for each new
     * screen. maxConnect ticks of 500 ms give a ring timeout of 30 × 0.5 s = 15 s.
     */
    private static int testConnect = 0;
    private static CallMode callMode = CallMode.None;
    private static int maxConnect = 30;

    /**
     * None before setup, Waiting while ringing, Calling once the engine is started; the video
     * setup and removal methods return early outside Calling.
     */
    private enum CallMode {
        None,
        Waiting,
        Calling
    }

    /**
     * Created on the main thread along with the activity, so its messages run there; the Timer
     * thread and the listeners reach it through sendUI.
     */
    private Handler avHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_CONNECTING:
                    callConnecting();
                    break;
                case HANDLE_DO_EXIT:
                    quitAvCall();
                    break;
                case HANDLE_DO_JOIN:
                    joinAvCall();
                    break;

            }
        }
    };

    /**
     * A tap reapplies the encoder settings, turns local capture on or off and sends message type
     * 169 with "0" when the camera goes on and "1" when it goes off. The view changes are posted
     * to the button's message queue.
     */
    private ViewClickListener cameraBtnListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            localCamera = !localCamera;
            setupVideoConfig();
            mRtcEngine.enableLocalVideo(localCamera);
            App.mSocket.sendMsg(localCamera ? "0" : "1", 169, 2, groupId);
            simGroupAvBtnCamera.post(new Runnable() {
                @Override
                public void run() {
                    // Parses the user id as an int; a non-numeric id throws here.
                    simGroupAvContainer.switchAvCall(Integer.parseInt(CurrentUserUtils.userId()), true, localCamera);
                    simGroupAvBtnCamera.setImageDrawable(getResources().getDrawable(localCamera ? R.drawable.icon_agora_btn_disvideo : R.drawable.btn_video));
                    // The camera-switch control is visible only while the local camera is on.
                    simGroupAvBtnCameraSwitchContainer.setVisibility(localCamera ? View.VISIBLE : View.GONE);
                    simGroupAvBtnCameraSwitchText.setText(getString(localCamera ? R.string.label_av_group_camera_off : R.string.label_av_group_camera_on));
                }
            });
        }

        @Override
        public void doubleClick() {
        }
    });
    private ViewClickListener speakerBtnListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            speaker = !speaker;
            // Applied to the live engine; initializeEngine applies the same flag to any new
            // engine.
            mRtcEngine.setEnableSpeakerphone(speaker);
            simGroupAvBtnSpeaker.post(new Runnable() {
                @Override
                public void run() {
                    simGroupAvBtnSpeaker.setImageDrawable(getResources().getDrawable(speaker ? R.drawable.icon_agora_btn_speaker_blue : R.drawable.btn_speaker));
                }
            });
        }

        @Override
        public void doubleClick() {
        }
    });
    private ViewClickListener muteBtnListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            mute = !mute;
            // Stops publishing local audio while the user stays in the channel.
            mRtcEngine.muteLocalAudioStream(mute);
            simGroupAvBtnMute.post(new Runnable() {
                @Override
                public void run() {
                    simGroupAvBtnMute.setImageDrawable(getResources().getDrawable(mute ? R.drawable.btn_mute : R.drawable.icon_agora_btn_mute_blue));
                }
            });
        }

        @Override
        public void doubleClick() {
        }
    });
    private ViewClickListener cameraSwitchBtnListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            mRtcEngine.switchCamera();
        }

        @Override
        public void doubleClick() {
        }
    });
    /**
     * Both callbacks are empty, so touches on the call area trigger nothing.
     */
    private ViewClickListener callContainerListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
        }

        @Override
        public void doubleClick() {
        }
    });
    /**
     * During a call a single tap first notifies the group: the owner sends type 165, a joined
     * member sends 168, and type 166 goes out when the video grid has exactly one child. Several
     * can apply together. Outside Calling, or on a double tap, it only exits.
     */
    private ViewClickListener endCallListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            if (callMode == CallMode.Calling) {
                if (owner) {
                    App.mSocket.sendMsg(groupId, 165, 2, groupId);
                }
                if (joined) {
                    App.mSocket.sendMsg(groupId, 168, 2, groupId);
                }
                if (simGroupAvContainer.getChildCount() == 1) {
                    App.mSocket.sendMsg(groupId, 166, 2, groupId);
                }
            }
            sendUI(HANDLE_DO_EXIT);
        }

        @Override
        public void doubleClick() {
            sendUI(HANDLE_DO_EXIT);
        }
    });
    /**
     * Both tap kinds accept the invitation the same way.
     */
    private ViewClickListener acceptCallListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            sendUI(HANDLE_DO_JOIN);
        }

        @Override
        public void doubleClick() {
            sendUI(HANDLE_DO_JOIN);
        }
    });

    /**
     * Opens the screen as owner or member without a request bean; join true skips the ringing
     * step.
     */
    public static void start(Activity activity, String groupId, boolean owner) {
        start(activity, groupId, owner, false);
    }

    public static void start(Activity activity, String groupId, boolean owner, boolean join) {
        Intent contentIntent = new Intent(activity, VideoCallGroupActivity.class);
        contentIntent.putExtra(VideoCallGroupActivity_PARAM_GROUP_ID, groupId);
        contentIntent.putExtra(VideoCallGroupActivity_PARAM_MEMBER_ROLE, owner);
        contentIntent.putExtra(VideoCallGroupActivity_PARAM_MEMBER_JOIN, join);
        activity.startActivity(contentIntent);
    }

    /**
     * Used for an incoming invitation: neither owner nor joined, so onCreate rings.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context here need not be an Activity.
     */
    public static void start(Context activity, String groupId, GroupAvBean avBean) {
        Intent contentIntent = new Intent(activity, VideoCallGroupActivity.class);
        contentIntent.putExtra(VideoCallGroupActivity_PARAM_GROUP_ID, groupId);
        contentIntent.putExtra(VideoCallGroupActivity_PARAM_REQUEST_BEAN, avBean);
        contentIntent.putExtra(VideoCallGroupActivity_PARAM_MEMBER_ROLE, false);
        contentIntent.putExtra(VideoCallGroupActivity_PARAM_MEMBER_JOIN, false);
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(contentIntent);
    }

    /**
     * Routes work to avHandler so it runs on the main thread, whichever thread calls it, such as
     * the Timer thread.
     */
    private void sendUI(int what) {
        Message m = new Message();
        m.what = what;
        avHandler.sendMessage(m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        setContentView((ViewGroup) layoutInflater.inflate(R.layout.activity_video_call_group, null, false));
        UITools.getStatusBarHeight(this, false);
        mContext = this;
        ButterKnife.bind(this);
        UITools.setStatusBarTransparent(this);
        // Registered before the early-exit check below; onDestroy always unregisters, and it still
        // runs after that finish.
        EventBus.getDefault().register(this);
        NotifyUtil.getInstance().removeAvCallNotice(App.getInstance());
        // The ringtone player must exist before askAvCall, since ringStart and the release path
        // use it.
        ringCallerPlayer = MediaPlayer.create(this, R.raw.music_callin);
        ringCallerPlayer.setLooping(true);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Read before ringStart changes the volume, so ringStop can restore the user's level.
        initVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        dbHelper = SugarDBHelper.getInstance();
        Intent intent = getIntent();
        groupId = intent.getStringExtra(VideoCallGroupActivity_PARAM_GROUP_ID);
        owner = intent.getBooleanExtra(VideoCallGroupActivity_PARAM_MEMBER_ROLE, false);
        joined = intent.getBooleanExtra(VideoCallGroupActivity_PARAM_MEMBER_JOIN, false);
        avBean = (GroupAvBean) intent.getSerializableExtra(VideoCallGroupActivity_PARAM_REQUEST_BEAN);
        groupBean = dbHelper.findChatGroup(groupId);
        // A blank id or a group missing from the local database ends the screen before any call
        // state is set.
        if (StringUtils.isBlank(groupId) || groupBean == null) {
            ToastTool.showShortToast(getString(R.string.av_call_error));
            finish();
            return;
        }
        GroupSynService.startActionGroupMember(mContext, groupId);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Log.i("GroupAVCall", "x = " + size.x + ",y = " + size.y);
        // callMode and testConnect are static, so they are reset here in case an earlier screen
        // left them set.
        mList = new ArrayList<>();
        localCamera = false;
        mute = false;
        speaker = false;
        testConnect = 0;
        callMode = CallMode.None;
        callMemberAdapter = new CallMemberAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(VideoCallGroupActivity.this, RecyclerView.HORIZONTAL, false);
        simGroupAvCallMember.setLayoutManager(layoutManager);
        simGroupAvCallMember.setAdapter(callMemberAdapter);
        ((SimpleItemAnimator) simGroupAvCallMember.getItemAnimator()).setSupportsChangeAnimations(false);
        simGroupAvBtnCamera.setOnTouchListener(cameraBtnListener);
        simGroupAvBtnSpeaker.setOnTouchListener(speakerBtnListener);
        simGroupAvBtnMute.setOnTouchListener(muteBtnListener);
        simGroupAvBtnCameraSwitch.setOnTouchListener(cameraSwitchBtnListener);
        simGroupAvCallContainer.setOnTouchListener(callContainerListener);
        // Lets the screen show and wake the device over the lock screen, and keeps the display on
        // during the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The checks short-circuit: the first missing permission leads to a request or a rationale
        // dialog and stops the chain, so the call does not start here; after a request it starts
        // from onRequestPermissionsResult.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
                &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)
                &&
                checkSelfPermission(REQUESTED_PERMISSIONS[3], PERMISSION_REQ_ID)
                &&
                checkSelfPermission(REQUESTED_PERMISSIONS[4], PERMISSION_REQ_ID)) {
            if (owner || joined) {
                startAvCall();
            } else {
                askAvCall();
            }
        }
        // End and accept are attached even while permissions are pending, so the user can still
        // leave the screen.
        simGroupAvBtnEndCall.setOnTouchListener(endCallListener);
        simGroupAvBtnAccept.setOnTouchListener(acceptCallListener);
    }

    /**
     * Marks an app-wide call in progress, keyed by the group id plus the suffix "_2"; quitAvCall
     * and onDestroy clear both.
     */
    private void setAvCallObj() {
        App.isAVCall = true;
        App.avCallObj = groupId + "_2";
    }

    /**
     * Order matters: callMode must be Calling before setupLocalVideo, which returns early
     * otherwise, and the engine must exist before local video and joinChannel use it. It joins the
     * channel named after the group with an empty token and the user id as uid; a non-numeric id
     * throws here.
     */
    private void startAvCall() {
        setAvCallObj();
        callMode = CallMode.Calling;
        initializeEngine();
        simGroupAvCallContainer.setBackgroundResource(R.mipmap.icon_agora_netcall_bkg);
        simGroupAvControllerCalling.setVisibility(View.VISIBLE);
        simGroupAvMember.setVisibility(View.VISIBLE);
        simGroupAvRequest.setVisibility(View.GONE);
        simGroupAvBtnAccept.setVisibility(View.GONE);
        setupLocalVideo();
        mRtcEngine.joinChannel("", groupId, "", Integer.parseInt(CurrentUserUtils.userId()));
        setupVideoConfig();
    }

    /**
     * Creates the local renderer, binds it to the engine and adds it to the grid as the local
     * tile. A user id that does not parse leaves uid at 0.
     */
    private void setupLocalVideo() {
        if (callMode != CallMode.Calling) {
            return;
        }
        int uid = 0;
        try {
            uid = Integer.parseInt(CurrentUserUtils.userId());
        } catch (Exception e) {
        }
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        surface.setTag(uid);
        // Keeps the local surface drawn above the remote video surfaces it overlaps.
        surface.setZOrderMediaOverlay(true);
        GroupCallBean gci = new GroupCallBean();
        gci.setJoined(true);
        gci.setHeadUrl(CurrentUserUtils.userHead());
        gci.setNick(CurrentUserUtils.userName());
        gci.setmId(CurrentUserUtils.userId());
        gci.setVideoView(surface);
        simGroupAvContainer.addUserVideoSurface(uid, surface, gci.getHeadUrl(), true, false);
    }

    /**
     * Builds inviteList from the request's invite JSON, starts the ring, fills the caller header
     * and starts the ring timeout. Invitees missing from the local member table are skipped; with
     * no bean the list stays empty and the header falls back to the group's avatar and name.
     */
    private void askAvCall() {
        setAvCallObj();
        inviteList.clear();
        callMode = CallMode.Waiting;
        List<String> invites = new ArrayList<>();
        if (avBean != null) {
            // Expected to be a JSON array of user id strings; a null result is handled by the
            // check below.
            invites = JSON.parseArray(avBean.getInvite(), String.class);
        }
        if (invites != null && invites.size() > 0) {
            for (String userId : invites) {
                GroupFriendEntivity gfe = dbHelper.findGroupMember(groupId, userId);
                if (gfe != null) {
                    GroupCallBean gci = new GroupCallBean();
                    gci.setJoined(false);
                    gci.setVideoView(null);
                    gci.setHeadUrl(gfe.getHeadUrl());
                    // The display name prefers the mark name when it is not blank, else the nick
                    // name; setupRemoteVideo uses the same rule.
                    gci.setNick(StringUtils.isBlank(gfe.getMarkName()) ? gfe.getNickName() : gfe.getMarkName());
                    gci.setmId(userId);
                    inviteList.add(gci);
                    // avBean is non-null here, because invites is only filled from it.
                    if (StringUtils.equals(userId, avBean.getContent())) {
                        inviter = gci;
                    }
                }
            }
        }
        // Ringing runs on an IO thread; callMode is already Waiting, which ringStart checks before
        // playing.
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                ringStart();
            }
        });
        Log.d(TAG, "askAvCall: " + JSON.toJSONString(avBean));
        callMemberAdapter.notifyDataSetChanged();
        if (inviter != null) {
            GlideUtils.loadCircleImage(mContext, inviter.getHeadUrl(), simGroupAvChatHead);
            simGroupAvChatTitle.setText(inviter.getNick());
        } else {
            GlideUtils.loadCircleImage(mContext, groupBean.getHeadUrl(), simGroupAvChatHead);
            simGroupAvChatTitle.setText(groupBean.getName());
        }
        simGroupAvMember.setVisibility(View.GONE);
        simGroupAvRequest.setVisibility(View.VISIBLE);
        simGroupAvBtnEndCall.setVisibility(View.VISIBLE);
        simGroupAvBtnAccept.setVisibility(View.VISIBLE);
        // Ticks come every 500 ms, and callConnecting exits on the 30th, about 15 s after this
        // call.
        startTimer();
    }

    /**
     * Runs on each timer tick. While Waiting it counts ticks and exits once testConnect reaches
     * maxConnect; once Calling, the timer is no longer needed and is stopped.
     */
    private void callConnecting() {
        testConnect++;
        if (callMode == CallMode.Waiting) {
            if (testConnect >= maxConnect) {
                sendUI(HANDLE_DO_EXIT);
            }
        } else if (callMode == CallMode.Calling) {
            stopTimer();
        }
    }

    /**
     * Shared exit path. Releasing and nulling the engine, then releasing the ringtone, leaves
     * onDestroy's null checks with nothing to do. Errors during release are logged, and the screen
     * still finishes.
     */
    private void quitAvCall() {
        try {
            stopTimer();
            if (mRtcEngine != null) {
                mRtcEngine.setEnableSpeakerphone(false);
                mRtcEngine.leaveChannel();
                RtcEngine.destroy();
                mRtcEngine = null;
            }
            ringRelease();
        } catch (Exception e) {
            LogHelper.save(e);
        }
        App.avCallObj = "";
        App.isAVCall = false;
        finish();
    }

    /**
     * Timer.cancel stops further ticks; nulling the field lets startTimer and this method be
     * called again.
     */
    private void stopTimer() {
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }
    }

    private void startTimer() {
        // Cancels any earlier timer, so only one tick source posts HANDLE_CONNECTING.
        stopTimer();
        requestTimer = new Timer();
        // The first tick comes after 500 ms and then every 500 ms on the Timer's own thread, so
        // each tick goes through sendUI.
        requestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendUI(HANDLE_CONNECTING);
            }
        }, 500, 500);
    }

    /**
     * Adds a tile for a remote uid, but only in Calling. decoed is true from the
     * first-decoded-frame callback and false from the user-joined callback, and it is passed to
     * the grid unchanged. A uid missing from the local member table throws inside the try, so the
     * error is logged and no tile is added.
     */
    private void setupRemoteVideo(int uid, boolean decoed) {
        try {
            if (callMode != CallMode.Calling) {
                return;
            }
            GroupFriendEntivity gfe = dbHelper.findGroupMember(groupId, uid + "");
            if (gfe == null) {
                throw new Exception("group member find error");
            }
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            // The uid in the canvas ties this surface to that user's stream.
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            surface.setTag(uid);
            GroupCallBean gci = new GroupCallBean();
            gci.setJoined(true);
            gci.setVideoView(surface);
            gci.setHeadUrl(gfe.getHeadUrl());
            gci.setNick(StringUtils.isBlank(gfe.getMarkName()) ? gfe.getNickName() : gfe.getMarkName());
            gci.setmId(uid + "");
            simGroupAvContainer.addUserVideoSurface(uid, surface, gci.getHeadUrl(), false, decoed);
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Detaches the user's stream from its surface before the grid drops the view; it is ignored
     * outside Calling.
     */
    private void removeRemote(int uid) {
        if (callMode != CallMode.Calling) {
            return;
        }
        removeRtcVideo(uid, false);
        simGroupAvContainer.removeUserVideo(uid, false);
        if (!StringUtils.equals(uid + "", CurrentUserUtils.userId())) {
            GroupFriendEntivity gfe = dbHelper.findGroupMember(groupId, uid + "");
            if (gfe != null) {
                GroupCallBean gci = new GroupCallBean();
                gci.setJoined(false);
                gci.setVideoView(null);
                gci.setHeadUrl(gfe.getHeadUrl());
                gci.setNick(StringUtils.isBlank(gfe.getMarkName()) ? gfe.getNickName() : gfe.getMarkName());
                gci.setmId(uid + "");
            }
        }
    }

    /**
     * Shows or hides a remote user's video in the grid; it is ignored outside Calling.
     */
    private void switchRemote(int uid, boolean on) {
        if (callMode != CallMode.Calling) {
            return;
        }
        simGroupAvContainer.switchAvCall(uid, false, on);
    }

    /**
     * Delivered on the main thread. Only a type-165 message for this group that arrives while
     * still ringing closes the screen; during a call it is ignored. A message that is not a
     * ChatMessage throws and is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recEventMsg(MessageEvent event) {
        switch (event.getEventType()) {
            case ChatConstant.EVENT_AV_CALL: {
                try {
                    ChatMessage message = (ChatMessage) event.getMessage();
                    if (StringUtils.equals(message.getDestId() + "", groupId) && message.getMessageType() == 165 && callMode == CallMode.Waiting) {
                        sendUI(HANDLE_DO_EXIT);
                    }
                } catch (Exception e) {
                    LogHelper.save(e);
                }
                break;
            }
        }
    }

    /**
     * Local unbinding passes a null canvas; remote unbinding passes a canvas with no view for that
     * uid.
     */
    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            mRtcEngine.setupLocalVideo(null);
        } else {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    /**
     * Turns the speaker on and sets the music stream to 60% of its maximum; for example, a maximum
     * of 15 gives (int) 9.0 = 9. Sound and vibration start only in Waiting, and the last vibrate
     * call repeats its pattern from index 0 until ringStop cancels it.
     */
    private void ringStart() {
        audioManager.setSpeakerphoneOn(true);
        int currentMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = initVolume;
        int settle = (int) (currentMax * 0.6);
        Log.d(TAG, "ringStart: Max=" + currentMax + "    current= " + current + " setVol=" + settle);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, settle, AudioManager.FLAG_PLAY_SOUND);
        if (callMode == CallMode.Waiting) {
            ringCallerPlayer.start();
            long[] pattern = {1000, 1000};
            vibrator.vibrate(pattern, 0);
            vibrator.cancel();
            vibrator.vibrate(new long[]{1000, 500, 1000, 500, 2000}, 0);
        }
    }

    /**
     * Reverses ringStart: it stops the player only if it is playing, restores initVolume, turns
     * the speaker off, sets ringtone mode and cancels vibration.
     */
    private void ringStop() {
        if (ringCallerPlayer.isPlaying()) {
            ringCallerPlayer.stop();
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initVolume, AudioManager.FLAG_PLAY_SOUND);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        vibrator.cancel();
        Log.d(TAG, "ringStop: mode=" + audioManager.getMode() + " speaker=" + (audioManager.isSpeakerphoneOn() ? "1" : "0"));
    }

    /**
     * Call at most once: it nulls the player, vibrator and audio manager that ringStop needs,
     * which is why onDestroy checks ringCallerPlayer first.
     */
    private void ringRelease() {
        ringStop();
        ringCallerPlayer.release();
        ringCallerPlayer = null;
        vibrator = null;
        audioManager = null;
    }

    @Override
    protected void onDestroy() {
        try {
            // A screen left while ringing stops its timer and its ring here.
            stopTimer();
            if (ringCallerPlayer != null) {
                ringRelease();
            }
            if (mRtcEngine != null) {
                mRtcEngine.leaveChannel();
                RtcEngine.destroy();
                mRtcEngine = null;
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }
        // Unregistering and clearing the global call flags happen on every destroy, including
        // after the early finish in onCreate.
        EventBus.getDefault().unregister(this);
        App.avCallObj = "";
        App.isAVCall = false;
        super.onDestroy();
    }

    /**
     * Accepting stops the ring on an IO thread, swaps the request layout for the member layout,
     * sets joined so a later hang-up sends type 168, announces with type 171 and then starts the
     * call.
     */
    private void joinAvCall() {
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                ringStop();
            }
        });
        simGroupAvCallContainer.setBackground(getResources().getDrawable(R.mipmap.icon_agora_netcall_bkg));
        simGroupAvMember.setVisibility(View.VISIBLE);
        simGroupAvRequest.setVisibility(View.GONE);
        simGroupAvBtnAccept.setVisibility(View.GONE);
        joined = true;
        App.mSocket.sendMsg(groupId, 171, 2, groupId);
        startAvCall();
    }

    /**
     * Creates the RtcEngine with the configured app id and applies the current
     * speaker and local camera state.
     */
    private void initializeEngine() {
        try {
            // The event handler field is passed in, so every channel callback below reaches this
            // screen.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // A creation failure is rethrown unchecked and propagates out of startAvCall.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        // Applies the current toggles, both false on a new screen, before any channel is joined.
        mRtcEngine.setEnableSpeakerphone(speaker);
        mRtcEngine.enableLocalVideo(localCamera);
    }

    /**
     * IRtcEngineEventHandler是监听频道相关事件的回调类。包括报告事件和频道事件。
     * 提供成功加入频道、退出频道、远端用户添加等多个事件的回调
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        // Callbacks are handled through runOnUiThread before they touch views or callMode. uid &
        // 0xFFFFFFFFL logs the uid as an unsigned 32-bit value; for example, -1 prints as
        // 4294967295.
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Join channel success, uid: " + (uid & 0xFFFFFFFFL));
                }
            });
        }

        @Override
        public void onRejoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "ReJoin channel success, uid: " + (uid & 0xFFFFFFFFL));
                }
            });
        }

        // This callback and onUserJoined both call setupRemoteVideo for the same uid, differing
        // only in the decoed flag.
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "First remote video decoded, uid: " + uid);
                    setupRemoteVideo(uid, true);
                }
            });
        }

        // The tile is removed whatever the reason code is.
        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "User offline, uid: " + (uid & 0xFFFFFFFFL));
                    removeRemote(uid);
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "User joined, uid: " + (uid & 0xFFFFFFFFL));
                    setupRemoteVideo(uid, false);
                }
            });
        }

        @Override
        public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "RemoteVideoStateChanged: " + (uid & 0xFFFFFFFFL) + " state" + state + "reason" + reason);
                    if (state == 0 && reason == 5) { //remote user disable video
                        switchRemote(uid, false);
                    } else if (state == 2 && reason == 6) { //remote user enable video
                        switchRemote(uid, true);
                    }
                }
            });
        }
    };

    /**
     * 开始配置视频，将通话模式设置到VIDEO模式
     */
    private void setupVideoConfig() {
        // Enables the video module each time; startAvCall calls this after joinChannel, and each
        // camera toggle calls it again.
        mRtcEngine.enableVideo();

        // Encodes at 640x360 and 15 fps, locked to portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it either shows a dialog
     * that offers the app's settings page or requests all five permissions at once, and it returns
     * false either way; only the request path leads to onRequestPermissionsResult.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {
                new AlertDialog.Builder(this)
                        .setMessage("需要开启权限读写手机存储和录音权限才能使用此功能")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(VideoCallGroupActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        }).create().show();
                return false;
            } else {
                ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
                return false;
            }
        }
        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requires all five grants, read by index in REQUESTED_PERMISSIONS order, and then takes
        // the same owner/joined branch as onCreate; any denial or a short result finishes the
        // screen.
        if (requestCode == PERMISSION_REQ_ID) {
            if (grantResults.length >= REQUESTED_PERMISSIONS.length
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED
                    && grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                if (owner || joined) {
                    startAvCall();
                } else {
                    askAvCall();
                }
            } else {
                ToastTool.showShortToast("Need permissions " + Manifest.permission.RECORD_AUDIO
                        + "/" + Manifest.permission.CAMERA
                        + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE
                        + "/" + Manifest.permission.BLUETOOTH
                        + "/" + Manifest.permission.MODIFY_AUDIO_SETTINGS);
                finish();
            }
        }
    }

    /**
     * Shows one avatar per entry of inviteList in a horizontal row.
     */
    private class CallMemberAdapter extends RecyclerView.Adapter<CallMemberViewHolder> {

        @Override
        public CallMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_group_av_call_member, parent, false);
            return new CallMemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CallMemberViewHolder holder, final int position) {
            final GroupCallBean data = inviteList.get(position);
            UITools.preloadImage(mContext, data.getHeadUrl(), holder.simGroupAvItemImage);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.simGroupAvItemImage.getLayoutParams();
            // Every item except the last gets a 10 dp right margin; for example, 3 invitees give
            // gaps after positions 0 and 1 only.
            lp.setMargins(0, 0, position == getItemCount() - 1 ? 0 : UITools.dp2px(mContext, 10f), 0);
            holder.simGroupAvItemImage.setLayoutParams(lp);
        }

        @Override
        public int getItemCount() {
            return inviteList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Its image field is filled by the generated binding class during ButterKnife.bind.
     */
    public class CallMemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sim_group_av_item_image)
        ImageView simGroupAvItemImage;

        public CallMemberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
