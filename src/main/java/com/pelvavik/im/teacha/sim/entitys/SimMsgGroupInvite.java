/*
 * Message entity that adds a GroupInviteBean payload to SimMsgBase; content stays null until
 * setContent is called.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.GroupInviteBean;

public class SimMsgGroupInvite extends SimMsgBase {
    private GroupInviteBean content;

    public GroupInviteBean getContent() {
        return content;
    }

    public void setContent(GroupInviteBean content) {
        this.content = content;
    }
}
