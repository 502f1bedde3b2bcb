// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc, not served by any registry here: the served 4.x
// has other packages): a plain stand-in for the call engine. Engines in this process that join the
// same channel see each other join, leave and switch video; no audio or video is sent or rendered.
package io.agora.rtc;

/**
 * Channel events of an RtcEngine; each method does nothing unless overridden.
 */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    /**
     * @param reason 0 when the user left the channel
     */
    public void onUserOffline(int uid, int reason) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * state 0 with reason 5: the remote user turned its video off; state 2 with reason 6: on.
     */
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }
}
