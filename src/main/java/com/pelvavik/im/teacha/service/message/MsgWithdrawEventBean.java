/*
 * Carries a withdrawal as one object: the stored ImMessage that was taken back, the ChatMessage
 * that announced the withdrawal, and the session both belong to. A listener can update the stored
 * row and the shown session from this single event.
 */
package com.pelvavik.im.teacha.service.message;

import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;

/**
 * Payload of event 10016: the stored message that was withdrawn and the withdraw message itself.
 */
public class MsgWithdrawEventBean {
    private ImMessage message;
    private ChatMessage chatMessage;
    private String sessionId;

    public ImMessage getMessage() {
        return message;
    }

    public void setMessage(ImMessage message) {
        this.message = message;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
