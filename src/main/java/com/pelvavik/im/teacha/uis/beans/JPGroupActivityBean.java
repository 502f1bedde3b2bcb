/*
 * Holds one group activity for display, read through getters only.
 */
package com.pelvavik.im.teacha.uis.beans;

/**
 * One group activity: title, time span, address, description and logo URL.
 */
public class JPGroupActivityBean {
    private String title;
    /**
     * Begin and end times are kept as the strings sent; nothing here parses, orders or checks
     * them.
     */
    private String beginTime;
    private String endTime;
    private String address;
    private String describe;
    /**
     * A URL string; this class does not load or validate it.
     */
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDescribe() {
        return describe;
    }

    public String getLogo() {
        return logo;
    }
}
