/*
 * Sugar ORM record holding one user's general chat wallpaper path.
 */
package com.pelvavik.im.teacha.uis.beans;

import com.orm.SugarRecord;

/**
 * General chat wallpaper path of one user.
 */
public class BGsetAll extends SugarRecord {
    /**
     * Owner user id, set before saving; this class offers no getter for it.
     */
    private String creatid;
    private String bgpath;

    public void setCreatid(String creatid) {
        this.creatid = creatid;
    }

    public String getBgpath() {
        return bgpath;
    }

    public void setBgpath(String bgpath) {
        this.bgpath = bgpath;
    }
}
