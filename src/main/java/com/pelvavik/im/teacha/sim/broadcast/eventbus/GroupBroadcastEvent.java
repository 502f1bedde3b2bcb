/*
 * Mutable carrier for one group change: the group id, a destination id, group info and the kind of
 * change in ev. Every field is null until its setter runs, and nothing here ties a change type to
 * the fields it needs.
 */
package com.pelvavik.im.teacha.sim.broadcast.eventbus;

import com.pelvavik.im.teacha.entities.ImGroupEntivity;

public class GroupBroadcastEvent {
    public enum GroupEventType{
        ShowNickName,//更新群昵称显示
        UpdateInfo,//更新群信息
        MemberUpdate,//更新群成员
        Silence,//禁言
    }

    private String groupId;
    private String destId;
    private ImGroupEntivity groupInfo;
    /**
     * Null until setEv is called, so a receiver must handle an event with no type.
     */
    private GroupEventType ev;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public ImGroupEntivity getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(ImGroupEntivity groupInfo) {
        this.groupInfo = groupInfo;
    }

    public GroupEventType getEv() {
        return ev;
    }

    public void setEv(GroupEventType ev) {
        this.ev = ev;
    }
}
