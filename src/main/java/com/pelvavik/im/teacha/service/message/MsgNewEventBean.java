package com.pelvavik.im.teacha.service.message;

/**
 * Payload of event 10017: a message about to be sent, already built for display in its session.
 */
public class MsgNewEventBean {
    private int msgType;
    private Object newMsgObj;
    private String sessionId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getNewMsgObj() {
        return newMsgObj;
    }

    public void setNewMsgObj(Object newMsgObj) {
        this.newMsgObj = newMsgObj;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
