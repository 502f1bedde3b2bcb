/*
 * Holds the payload of an audio or video call record message as fastjson parses it: which mode the
 * call used, how it ended, and the text and styling shown in its bubble. The int constants are the
 * only values the code names for chatMode and callState, but nothing here checks that a stored
 * value is one of them.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;

public class AVCallBean {
    /**
     * Outcome codes for callState, numbered 0 to 4; callStateTime is 0, so a payload without a
     * callState key reads as that state, because an int field defaults to 0.
     */
    public static final int callStateTime = 0;
    public static final int callStateUnResponse = 1;
    public static final int callStateCancel = 2;
    public static final int callStateRefuse = 3;
    public static final int callStateBusy = 4;

    /**
     * Values for chatMode; a payload with no chatMode key parses as 0, which is audioMode.
     */
    public static final int audioMode = 0;
    public static final int videoMode = 1;

    private int chatMode;
    private int callState;
    /**
     * With InitStringFieldAsEmpty, fastjson sets this string to "" instead of leaving it null when
     * its key is absent; the three fields below behave the same way.
     */
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgString;
    /**
     * Fixes the JSON key as the capitalised MessageBubbleName; without it, fastjson would use the
     * lowercase name messageBubbleName, taken from the getter.
     */
    @JSONField(name = "MessageBubbleName", parseFeatures = Feature.InitStringFieldAsEmpty)
    private String MessageBubbleName;
    /**
     * 消息内容颜色
     */
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgColor;
    /**
     * 消息内容字体大小
     */
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgFontSize;
    public int getChatMode() {
        return chatMode;
    }

    public void setChatMode(int chatMode) {
        this.chatMode = chatMode;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public String getMsgString() {
        return msgString;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }

    public String getMessageBubbleName() {
        return MessageBubbleName;
    }

    public void setMessageBubbleName(String messageBubbleName) {
        MessageBubbleName = messageBubbleName;
    }

    public String getMsgColor() {
        return msgColor;
    }

    public void setMsgColor(String msgColor) {
        this.msgColor = msgColor;
    }

    public String getMsgFontSize() {
        return msgFontSize;
    }

    public void setMsgFontSize(String msgFontSize) {
        this.msgFontSize = msgFontSize;
    }
}
