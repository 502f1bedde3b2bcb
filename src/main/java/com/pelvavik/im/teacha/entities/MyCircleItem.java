package com.pelvavik.im.teacha.entities;

import com.pelvavik.im.teacha.dynamic.bean.DynamicBean;

import java.util.List;

/**
 * A page of moments: {"list":[...]}.
 */
public class MyCircleItem {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One moment, drawn in the dynamic list like a dynamic.
     */
    public static class ListBean extends DynamicBean {
    }
}
