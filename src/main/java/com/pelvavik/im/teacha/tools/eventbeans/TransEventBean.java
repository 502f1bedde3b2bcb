/*
 * Holds the type and content of one message to forward. msgType starts at 0 and content at null
 * until they are set.
 */
package com.pelvavik.im.teacha.tools.eventbeans;

import com.pelvavik.im.teacha.mvp.modle.BaseBean;

/**
 * One message to forward: its type and content.
 */
public class TransEventBean extends BaseBean {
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
