package com.pelvavik.im.teacha.uis.beans;

import com.pelvavik.im.teacha.mvp.modle.BaseBean;

/**
 * The group an invitation or a group QR code leads to. The keys match those of a group invite
 * message's content, so that content converts to this bean field by field.
 */
public class GroupQRcodeBean extends BaseBean {
    private String groupId;
    private String groupName;
    private String groupIcon;
    private String groupInviterName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getGroupInviterName() {
        return groupInviterName;
    }

    public void setGroupInviterName(String groupInviterName) {
        this.groupInviterName = groupInviterName;
    }
}
