package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * A page of system notices: {"list":[...]}.
 */
public class SystemNoticeListData {
    private List<SystemNoticeListBean> list;

    public List<SystemNoticeListBean> getList() {
        return list;
    }
}
