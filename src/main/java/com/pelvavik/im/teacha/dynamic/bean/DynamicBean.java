/*
 * Holds one post as read from the server, with every field a string apart from the fold flag. Only
 * expand can be changed through a setter. The like and comment lists are handed out as the bean's
 * own lists, so callers add to and remove from them in place, and the row holder reads them back
 * when it redraws.
 */
package com.pelvavik.im.teacha.dynamic.bean;

import com.pelvavik.im.teacha.mvp.modle.CommentItem;
import com.pelvavik.im.teacha.mvp.modle.FavortItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One group dynamic or friend-circle post: type "0" text/images, "1" article, "2" video; expand is
 * the list's fold state; the likes and comments a post carries.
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
    /**
     * Start empty, so a bean built without likes or comments gives empty loops in the footer
     * instead of a null list.
     */
    private List<FavortItem> favorts = new ArrayList<>();
    private List<CommentItem> comments = new ArrayList<>();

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

    public List<FavortItem> getFavorts() {
        return favorts;
    }

    public List<CommentItem> getComments() {
        return comments;
    }
}
