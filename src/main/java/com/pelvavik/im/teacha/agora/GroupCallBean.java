package com.pelvavik.im.teacha.agora;

import android.view.View;

/**
 * One member of a group call: who it is, whether the member has joined, and the view that shows
 * the member's video (null while not joined).
 */
public class GroupCallBean {
    private String mId;
    private String nick;
    private String headUrl;
    private boolean joined;
    private View videoView;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }
}
