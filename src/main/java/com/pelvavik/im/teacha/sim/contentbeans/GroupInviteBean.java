package com.pelvavik.im.teacha.sim.contentbeans;

import com.pelvavik.im.teacha.uis.beans.GroupQRcodeBean;

/**
 * Content of a group invitation message (type 89): the group it leads to and who invited.
 */
public class GroupInviteBean extends GroupQRcodeBean {
    private String groupInviterId;

    public String getGroupInviterId() {
        return groupInviterId;
    }

    public void setGroupInviterId(String groupInviterId) {
        this.groupInviterId = groupInviterId;
    }
}
