/*
 * Carries one message to add to favourites: its category, its content, and the sender's id, name
 * and head URL, all as strings. The class has only getters, so any field that is never filled
 * reads as null.
 */
package com.pelvavik.im.teacha.tools.eventbeans;

import com.pelvavik.im.teacha.mvp.modle.BaseBean;

/**
 * One message to add to the favourites.
 */
public class CollectEventBean extends BaseBean {
    private String category;
    private String content;
    private String fromId;
    private String fromName;
    private String fromHeadUrl;

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromHeadUrl() {
        return fromHeadUrl;
    }
}
