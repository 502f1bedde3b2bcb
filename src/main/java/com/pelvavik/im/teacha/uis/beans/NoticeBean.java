/*
 * Carries one group notice, with getters and setters for most fields so the notice can be built in
 * code as well as read.
 */
package com.pelvavik.im.teacha.uis.beans;

/**
 * A group notice as carried in a notice message's content.
 */
public class NoticeBean {
    private String content;
    /**
     * Create and update times stay as the strings received; nothing here parses or compares them.
     */
    private String createTime;
    private String updateTime;
    private String title;
    private String userId;
    /**
     * Has a setter but no getter in this class, so it can be written but not read back through the
     * bean.
     */
    private String groupId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
