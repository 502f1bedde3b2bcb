package com.pelvavik.im.teacha.service.message;

/**
 * Payload of event 10014: a message of the session has been read or changed.
 */
public class MsgReadEventBean {
    private String msgId;
    private String sessionId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
