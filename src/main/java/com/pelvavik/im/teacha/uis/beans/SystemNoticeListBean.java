/*
 * Holds one system notice's title, content and creation time.
 */
package com.pelvavik.im.teacha.uis.beans;

/**
 * One system notice.
 */
public class SystemNoticeListBean {
    private String title;
    private String content;
    /**
     * Creation time stays as the string sent, not parsed into a date.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
