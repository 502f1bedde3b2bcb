/*
 * A SugarRecord row holding one notice about a moment: its kind, time, read flag, the sender's
 * name and image, the message, the post's text and image, and the post id, stored for one user.
 * Only setters are shown, so a notice is filled in here and then stored or looked up through
 * SugarRecord's own methods. The kind is an int, while the read flag is kept as a string.
 */
package com.pelvavik.im.teacha.entities;

import com.orm.SugarRecord;

/**
 * A moments notice (like, comment...) kept for the current user (unicid); isread "0" until seen.
 */
public class CircleNums extends SugarRecord {
    private int type;
    private long creattime;
    private String isread;
    private String unicid;
    private String fromusername;
    private String fromuserimgurl;
    private String msg;
    private String feedmsg;
    private String imgurl;
    private String feedid;

    public void setType(int type) {
        this.type = type;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public void setUnicid(String unicid) {
        this.unicid = unicid;
    }

    public void setFromusername(String fromusername) {
        this.fromusername = fromusername;
    }

    public void setFromuserimgurl(String fromuserimgurl) {
        this.fromuserimgurl = fromuserimgurl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFeedmsg(String feedmsg) {
        this.feedmsg = feedmsg;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }
}
