package com.pelvavik.im.teacha.tools.eventbeans;

import java.io.Serializable;

/**
 * One message to forward: its type and content.
 */
public class TransEventBean implements Serializable {
    private int msgType;
    private String content;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
