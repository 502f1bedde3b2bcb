package com.pelvavik.im.teacha.uis.beans;

/**
 * One live share of the home page: title, cover image, islive "1" while its room is live.
 */
public class FollowBean {
    private String title;
    private String img;
    private String islive;
    private LiveAllData.LiveDataBean liveData;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getIslive() {
        return islive;
    }

    public LiveAllData.LiveDataBean getLiveData() {
        return liveData;
    }
}
