/*
 * Holds the scheduled messages with their ids, content, send time and whether each can still be
 * edited.
 */
package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * Scheduled messages: {"list":[{"id":..,"content":..,"sendTime":..,"editable":"1"}]}.
 */
public class TimingTransmissionListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One scheduled message; all four fields are strings kept as sent.
     */
    public static class ListBean {
        private String id;
        private String content;
        private String sendTime;
        /**
         * Held as text rather than a boolean; "1" marks an entry that can be edited.
         */
        private String editable;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getEditable() {
            return editable;
        }
    }
}
