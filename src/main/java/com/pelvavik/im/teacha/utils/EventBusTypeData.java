package com.pelvavik.im.teacha.utils;

/**
 * An EventBus event with a type and a text (type 9020: the group, as msg, was changed).
 */
public class EventBusTypeData {
    private int type;
    private String msg;

    public EventBusTypeData(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
