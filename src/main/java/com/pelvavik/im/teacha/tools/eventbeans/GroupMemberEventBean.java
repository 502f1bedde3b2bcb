/*
 * Pairs a group id with its member list as one event value. Both start as null, and the list is
 * held as given, so the sender and the receiver of the event share the same list.
 */
package com.pelvavik.im.teacha.tools.eventbeans;

import com.pelvavik.im.teacha.entities.GroupFriendEntivity;
import java.util.List;

/**
 * Event 20016: the members of a group after a sync.
 */
public class GroupMemberEventBean {
    private String groupId;
    private List<GroupFriendEntivity> members;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<GroupFriendEntivity> getMembers() {
        return members;
    }

    public void setMembers(List<GroupFriendEntivity> members) {
        this.members = members;
    }
}
