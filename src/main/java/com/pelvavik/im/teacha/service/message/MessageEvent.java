package com.pelvavik.im.teacha.service.message;

/**
 * One EventBus event for the whole messaging flow: a payload and the event code telling what
 * happened (codes are listed in ChatConstant, e.g. 10006 new message, 20003 session changed).
 */
public class MessageEvent<T> {
    private T message;
    private int eventType;

    public MessageEvent(T message, int eventType) {
        this.message = message;
        this.eventType = eventType;
    }

    public T getMessage() {
        return message;
    }

    public int getEventType() {
        return eventType;
    }
}
