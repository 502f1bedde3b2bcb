package com.pelvavik.im.teacha.uis.beans;

import com.orm.SugarRecord;

/**
 * Open password of one chat (destid) as saved by one user (saveid); open is "1" or "0".
 */
public class ChatPasswordBean extends SugarRecord {
    private String destid;
    private String saveid;
    private String open;
    private String password;

    public void setDestid(String destid) {
        this.destid = destid;
    }

    public void setSaveid(String saveid) {
        this.saveid = saveid;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
