/*
 * Stores one entry of a user's conversation list as a SugarRecord row. Fields with @Column carry
 * explicit camelCase column names, so raw queries that filter or sort by belongUserId, sessionId,
 * uniqueSessionId, sessionType, lastTime or isTop must use exactly those names. The remaining
 * fields keep Sugar's default naming. Renaming an annotated name breaks those queries even though
 * the Java code still compiles.
 */
package com.pelvavik.im.teacha.service.message.entity;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * One row of the conversation list of a user: "userId-sessionId" is unique, pinned rows have isTop 1.
 * Column names are those the queries of SugarDBHelper use.
 */
public class ChatSession extends SugarRecord {
    @Column(name = "belongUserId")
    private Long belongUserId;
    @Column(name = "sessionId")
    private String sessionId;
    @Column(name = "uniqueSessionId")
    private String uniqueSessionId;
    @Column(name = "sessionType")
    private int sessionType;
    private String chatId;
    private String sessionName;
    private String sessionHeadUrl;
    private String lastMsg;
    /**
     * Primitive long, so a session never given a time stores 0 and sorts as the oldest entry.
     */
    @Column(name = "lastTime")
    private long lastTime;
    /**
     * newCount and unReadCount are stored separately; nothing in this class keeps them equal.
     */
    private int newCount;
    private int unReadCount;
    /**
     * Primitive int, so a newly created row starts unpinned at 0.
     */
    @Column(name = "isTop")
    private int isTop;
    /**
     * Plain boolean with no explicit column name; it starts false.
     */
    private boolean hasAt;

    public Long getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(Long belongUserId) {
        this.belongUserId = belongUserId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUniqueSessionId() {
        return uniqueSessionId;
    }

    public void setUniqueSessionId(String uniqueSessionId) {
        this.uniqueSessionId = uniqueSessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionHeadUrl() {
        return sessionHeadUrl;
    }

    public void setSessionHeadUrl(String sessionHeadUrl) {
        this.sessionHeadUrl = sessionHeadUrl;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public boolean isHasAt() {
        return hasAt;
    }

    public void setHasAt(boolean hasAt) {
        this.hasAt = hasAt;
    }
}
