package com.pelvavik.im.teacha.entities;

import java.util.List;

/**
 * A page of moments: {"list":[...]}.
 */
public class MyCircleItem {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String feedText;

        public String getId() {
            return id;
        }

        public String getFeedText() {
            return feedText;
        }
    }
}
