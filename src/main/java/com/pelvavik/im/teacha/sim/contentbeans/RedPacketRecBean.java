package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a red packet receipt (types 19 and 206). msgId is the id of the red packet message
 * that was opened.
 */
public class RedPacketRecBean {
    private String msgId;
    private long redPacketId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }
}
