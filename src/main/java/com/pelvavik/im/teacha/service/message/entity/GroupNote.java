/*
 * Keeps a group's notice per local user as a SugarRecord row. The three lookup fields,
 * belongUserId, groupId and uniqueKey, have explicit column names. readState records whether the
 * user has seen the notice.
 */
package com.pelvavik.im.teacha.service.message.entity;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * The newest notice of a group, kept until the user has read it.
 */
public class GroupNote extends SugarRecord {
    @Column(name = "belongUserId")
    private Long belongUserId;
    @Column(name = "groupId")
    private String groupId;
    /**
     * Only a setter exists here, so callers build the key before saving and query it by the column
     * name uniqueKey.
     */
    @Column(name = "uniqueKey")
    private String uniqueKey;
    /**
     * Primitive boolean, so a newly created note starts with false until it is set.
     */
    private boolean readState;
    private String title;
    private String content;
    private String userId;
    /**
     * Times are kept as the strings they arrive as, without parsing; ordering by them as text is
     * only correct if their format sorts that way.
     */
    private String createTime;
    private String updateTime;

    public Long getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(Long belongUserId) {
        this.belongUserId = belongUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public boolean isReadState() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
