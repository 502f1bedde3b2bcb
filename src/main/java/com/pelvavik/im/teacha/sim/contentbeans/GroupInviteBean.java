package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a group invitation message (type 89).
 */
public class GroupInviteBean {
    private String groupId;
    private String groupName;
    private String groupIcon;
    private String groupInviterId;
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

    public String getGroupInviterId() {
        return groupInviterId;
    }

    public void setGroupInviterId(String groupInviterId) {
        this.groupInviterId = groupInviterId;
    }

    public String getGroupInviterName() {
        return groupInviterName;
    }

    public void setGroupInviterName(String groupInviterName) {
        this.groupInviterName = groupInviterName;
    }
}
