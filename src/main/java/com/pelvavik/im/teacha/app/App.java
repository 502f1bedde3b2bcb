package com.pelvavik.im.teacha.app;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orm.SugarContext;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.activity.VideoCallActivity;
import com.pelvavik.im.teacha.dynamic.DynamicHolderFactory;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.tools.ChatMsgFactory;
import com.pelvavik.im.teacha.uis.activities.MoreLanguageSetActivity;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.BaseNet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: opens the local database, registers the IM socket and points every server
 * address at the server named by the "teacha.server" system property or the server_url resource.
 */
public class App extends Application {

    private static App instance;

    /** The IM socket wrapper (MSocket); connected after login by MSocket.initServer. */
    public static MSocket mSocket;
    /** A socket.io connection that logout closes when one is held. */
    public static Socket socket;
    /** Base URL of the app's server. */
    public static String loginUrl;
    /** Session id of the chat screen now open, so its messages are not counted as new. */
    public static String chatSessionId = "";
    /** "targetId_type" of the call in progress. */
    public static String avCallObj = "";
    public static boolean isAVCall = false;
    public static boolean isManualLogout = false;
    /** Unread count shown on the badge. */
    public static int number = 0;
    /** Token and IM address the server gave in its ready answer. */
    public static String tokenAfterReady = "";
    public static String imIpAfterReady = "";
    /** The logged-in user. */
    public static UserEntivity userEntivity;

    private static long lastClickTime = 0;
    /** Friends whose last message to me is unanswered, with when it came (auto reply). */
    private final Map<Long, Long> unanswered = new HashMap<>();
    /** Friends who got an auto reply, and the message ids of the auto replies sent. */
    private final Set<Long> autoReplied = new HashSet<>();
    private final Set<String> autoReplyIds = new HashSet<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SugarContext.init(this);
        // The language chosen in MoreLanguageSetActivity stays in force after a restart.
        String language = getSharedPreferences("myshare", 0).getString("language", "");
        if (!TextUtils.isEmpty(language)) {
            Locale.setDefault(Locale.forLanguageTag(language));
            Configuration config = getResources().getConfiguration();
            config.locale = MoreLanguageSetActivity.resourceLocale(Locale.getDefault());
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        DynamicHolderFactory.init();
        String server = System.getProperty("teacha.server");
        if (TextUtils.isEmpty(server)) {
            server = getString(R.string.server_url);
        }
        loginUrl = server;
        BaseNet.setServer(server);
        mSocket = MSocket.getInstance();
        mSocket.register(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Call signals the socket received (event 10005): a friend's ring opens the call screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallSignal(MessageEvent event) {
        if (event.getEventType() == ChatConstant.EVENT_AV_CALL && event.getMessage() instanceof ChatMessage) {
            VideoCallActivity.ringIn(this, (ChatMessage) event.getMessage());
        }
    }

    /**
     * Auto reply (TimeoutSettingsActivity, TimeoutRecoveryActivity): a friend's message that stays
     * unanswered for the chosen time gets the chosen reply, once until I write to that friend again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatForAutoReply(MessageEvent event) {
        if (!(event.getMessage() instanceof ChatMessage) || ((ChatMessage) event.getMessage()).getFromtType() != 1) {
            return;
        }
        ChatMessage message = (ChatMessage) event.getMessage();
        final String me = ToolsUtils.getMyUserId();
        if (event.getEventType() == ChatConstant.EVENT_MSG_SEND_SUCCESS && !autoReplyIds.remove(message.getMsgId())) {
            unanswered.remove(message.getDestId());
            autoReplied.remove(message.getDestId());
        } else if (event.getEventType() == ChatConstant.EVENT_NEW_MSG && !me.equals("" + message.getFromtId())
                && !autoReplied.contains(message.getFromtId()) && replySeconds(me) > 0) {
            final Long friend = message.getFromtId();
            final Long since = SystemClock.uptimeMillis();
            unanswered.put(friend, since);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!since.equals(unanswered.get(friend)) || !me.equals(ToolsUtils.getMyUserId()) || replySeconds(me) == 0) {
                        return;
                    }
                    SimMsgText reply = ChatMsgFactory.buildMsgText((String) SharedPreferencesUtils.getParam(App.this, me + "ReplyContent", ""));
                    if (reply != null) {
                        unanswered.remove(friend);
                        autoReplied.add(friend);
                        autoReplyIds.add(reply.getMsgId());
                        mSocket.sendMsg(JSON.toJSONString(reply.getContent()), 34, 1, "" + friend,
                                Long.parseLong(reply.getSendTime()), reply.getMsgId());
                    }
                }
            }, replySeconds(me) * 1000L);
        }
    }

    /**
     * The auto reply's waiting time, read from the digits of the label picked in
     * TimeoutRecoveryActivity ("6 seconds" and "6秒" both give 6); 0 when off.
     */
    private int replySeconds(String me) {
        String digits = String.valueOf(SharedPreferencesUtils.getParam(this, me + "time", "")).replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        SugarContext.terminate();
        super.onTerminate();
    }

    public Socket getSocket() {
        return socket;
    }

    public void cleanSocket() {
        if (socket != null) {
            socket.off();
        }
        socket = null;
    }

    /**
     * True when called again within the given milliseconds of the last call that returned false.
     */
    public static boolean isFastClick(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
