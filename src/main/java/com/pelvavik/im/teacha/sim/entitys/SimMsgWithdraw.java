/*
 * Withdrawn message entity that holds a MsgWithdrawBean payload plus an int chatType, which is 0
 * until it is set; nothing here limits which values chatType may hold.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.MsgWithdrawBean;

public class SimMsgWithdraw extends SimMsgBase {
    private int chatType;
    private MsgWithdrawBean content;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public MsgWithdrawBean getContent() {
        return content;
    }

    public void setContent(MsgWithdrawBean content) {
        this.content = content;
    }
}
