/*
 * Stores group notices per local user as SugarRecord rows. belongUserId, msgId, msgType,
 * noticeTime and fromId carry explicit column names for queries, and the rest use default naming.
 * The three booleans, userAnswer and noticeTime have only setters, so this class writes the
 * handling state but never reads it back.
 */
package com.pelvavik.im.teacha.service.message.entity;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * A group notice (join request, invitation, role or silence change ...) of a user; join requests and
 * invitations can be handled (accepted or refused) once.
 */
public class NoticeGroup extends SugarRecord {
    @Column(name = "belongUserId")
    private Long belongUserId;
    /**
     * Explicit column name msgId, so queries by message id must use this exact spelling.
     */
    @Column(name = "msgId")
    private String msgId;
    @Column(name = "msgType")
    private int msgType;
    /**
     * Primitive long with only a setter; a notice never given a time stores 0.
     */
    @Column(name = "noticeTime")
    private long noticeTime;
    private String groupId;
    private String groupName;
    /**
     * A String here, while ChatMessage keeps sender ids as Long, so moving ids between the two
     * needs a conversion.
     */
    @Column(name = "fromId")
    private String fromId;
    private String fromName;
    private String content;
    /**
     * question, answer and userAnswer are plain strings; only the first two can be read back
     * through this class.
     */
    private String question;
    private String answer;
    private String userAnswer;
    /**
     * showHandle, handleState and handle are three separate booleans that all start false; they
     * are set one by one, and nothing here keeps them consistent.
     */
    private boolean showHandle;
    private boolean handleState;
    private boolean handle;

    public Long getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(Long belongUserId) {
        this.belongUserId = belongUserId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setShowHandle(boolean showHandle) {
        this.showHandle = showHandle;
    }

    public void setHandleState(boolean handleState) {
        this.handleState = handleState;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }
}
