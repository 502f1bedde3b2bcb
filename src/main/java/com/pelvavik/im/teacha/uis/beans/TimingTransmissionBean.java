/*
 * Wraps the text of a scheduled message in one settable field.
 */
package com.pelvavik.im.teacha.uis.beans;

/**
 * Content of a scheduled message.
 */
public class TimingTransmissionBean {
    private String msgString;

    public String getMsgString() {
        return msgString;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }
}
