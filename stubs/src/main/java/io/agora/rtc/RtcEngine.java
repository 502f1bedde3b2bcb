// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc, not served by any registry here: the served 4.x
// has other packages): a plain stand-in for the call engine. Engines in this process that join the
// same channel see each other join, leave and switch video; no audio or video is sent or rendered.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One user's engine. Events go to its handler on the calling thread: joinChannel reports
 * onJoinChannelSuccess to the joiner, and onUserJoined both ways between it and each engine already
 * in the channel; leaveChannel reports onUserOffline (reason 0) to those left; enableLocalVideo
 * reports onRemoteVideoStateChanged to them.
 */
public class RtcEngine {

    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine sLast;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean localVideo = true;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        sLast = new RtcEngine(handler);
        return sLast;
    }

    /**
     * Releases the engine created last: it leaves its channel.
     */
    public static void destroy() {
        RtcEngine last;
        synchronized (RtcEngine.class) {
            last = sLast;
            sLast = null;
        }
        if (last != null) {
            last.leaveChannel();
        }
    }

    /**
     * A view for setupLocalVideo / setupRemoteVideo; nothing is drawn into it here.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            uid = optionalUid;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        for (RtcEngine other : others) {
            handler.onUserJoined(other.uid, 0);
            other.handler.onUserJoined(optionalUid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        String left;
        int leftUid;
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            left = channel;
            leftUid = uid;
            List<RtcEngine> members = CHANNELS.get(left);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(left);
            }
            others = new ArrayList<>(members);
            channel = null;
        }
        for (RtcEngine other : others) {
            other.handler.onUserOffline(leftUid, 0);
        }
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        List<RtcEngine> others = new ArrayList<>();
        synchronized (RtcEngine.class) {
            if (localVideo == enabled) {
                return 0;
            }
            localVideo = enabled;
            if (channel != null) {
                others.addAll(CHANNELS.get(channel));
                others.remove(this);
            }
        }
        for (RtcEngine other : others) {
            other.handler.onRemoteVideoStateChanged(uid, enabled ? 2 : 0, enabled ? 6 : 5, 0);
        }
        return 0;
    }

    // Nothing is captured, sent or drawn here, so the settings below change nothing and succeed.

    public int enableVideo() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }
}
