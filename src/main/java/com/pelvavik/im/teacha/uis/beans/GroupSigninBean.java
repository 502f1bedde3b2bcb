package com.pelvavik.im.teacha.uis.beans;

import com.orm.SugarRecord;

/**
 * A sign-in period started in a group (isSign 0 until the user signs).
 */
public class GroupSigninBean extends SugarRecord {
    private String groupid;
    private String begintime;
    private String endtime;
    private int isSign;

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
