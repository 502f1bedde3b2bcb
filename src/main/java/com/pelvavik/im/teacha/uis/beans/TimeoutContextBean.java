/*
 * Sugar ORM record of one auto-reply text for a user; TimeoutRecoveryBean extends it to keep the
 * same fields in a table of its own.
 */
package com.pelvavik.im.teacha.uis.beans;

import com.orm.SugarRecord;

/**
 * One auto-reply text of a user; sign "1" marks the chosen one.
 */
public class TimeoutContextBean extends SugarRecord {
    /**
     * Owner user id, set before saving; no getter exists here.
     */
    private String userid;
    private String context;
    /**
     * Held as a string, so the chosen entry must be marked with the text "1", not a number.
     */
    private String sign;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
