package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * A page of items: {"list":[...]}.
 */
public class JPdataListBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
