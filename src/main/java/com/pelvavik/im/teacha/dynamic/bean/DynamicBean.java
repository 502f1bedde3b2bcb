package com.pelvavik.im.teacha.dynamic.bean;

/**
 * One group dynamic: type "0" text/images, "1" article, "2" video; expand is the list's fold
 * state.
 */
public class DynamicBean {
    private String id;
    private String type;
    private String userId;
    private String feedText;
    private String feedImgs;
    private String feedVideo;
    private String wapUrl;
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getFeedText() {
        return feedText;
    }

    public String getFeedImgs() {
        return feedImgs;
    }

    public String getFeedVideo() {
        return feedVideo;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
