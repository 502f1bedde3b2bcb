/*
 * Holds one "this day in history" entry with its date, title and image.
 */
package com.pelvavik.im.teacha.uis.beans;

import com.pelvavik.im.teacha.mvp.modle.BaseBean;

/**
 * One "this day in history" entry.
 */
public class SAlishiContentBean extends BaseBean {
    /**
     * Year, month and day arrive as separate strings and are not combined or validated here.
     */
    private String year;
    private String month;
    private String day;
    private String title;
    private String img;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
