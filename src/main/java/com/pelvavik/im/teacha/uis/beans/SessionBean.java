/*
 * Describes one offline session with its sender id and type, a message count and a newMsg value.
 */
package com.pelvavik.im.teacha.uis.beans;

/**
 * One offline session of the sessions notice (parsed by fastjson).
 */
public class SessionBean {
    /**
     * fastjson fills these through the public setters, so each field keeps a setter as well as a
     * getter.
     */
    private String fromId;
    private String fromType;
    /**
     * The count is a string here; any arithmetic on it needs parsing first.
     */
    private String msgCount;
    private String newMsg;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }
}
