/*
 * Chat row for a video. It adds the video url, a preview picture url, the displayed length and the
 * transfer state to SimMsgBase's shared fields; equality by msgId is inherited.
 */
package com.pelvavik.im.teacha.sim.entitys;

/**
 * Video message (type 30): the video url, its preview picture, the shown length and the upload
 * state.
 */
public class SimMsgVideo extends SimMsgBase {
    private String videoUrl;
    private String placeholderPicUrl;
    /**
     * The length is a ready-made display string and is not a number this class computes.
     */
    private String videoTime;
    /**
     * Starts at 0. Nothing here limits its range or ties it to the two flags below.
     */
    private int videoProgress;
    /**
     * The successful and completed flags are independent and both start false, so a row can record
     * an ended transfer that did not succeed.
     */
    private boolean successful;
    private boolean completed;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPlaceholderPicUrl() {
        return placeholderPicUrl;
    }

    public void setPlaceholderPicUrl(String placeholderPicUrl) {
        this.placeholderPicUrl = placeholderPicUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        this.videoProgress = videoProgress;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
