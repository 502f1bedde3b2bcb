package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * The notices of a group: {"list":[NoticeBean...]}.
 */
public class GetNoticeListEntity {
    private List<NoticeBean> list;

    public List<NoticeBean> getList() {
        return list;
    }
}
