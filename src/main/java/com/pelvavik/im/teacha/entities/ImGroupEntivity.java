/*
 * Holds one group of the logged-in user as a Sugar ORM row whose fields become table columns; as a
 * Serializable the whole record can go wherever one is required. The fields keep the group's
 * settings as texts, and only createrId, currentid, memCount and isshowname have other types.
 * Nothing here converts or checks those texts, so each reader parses the "1"/"0" flags and the
 * silence time itself.
 */
package com.pelvavik.im.teacha.entities;

import com.orm.SugarRecord;
import java.io.Serializable;

/**
 * A group of the current user (currentid); the row id is the group id. Flags are "1"/"0" texts,
 * silence the end of a mute in ms.
 */
public class ImGroupEntivity extends SugarRecord implements Serializable {
    /**
     * The creator's user id; boxed, so it reads null rather than 0 until set.
     */
    private Long createrId;
    private Long currentid;
    private String name;
    private String markName;
    private String headUrl;
    private String createTime;
    private String descriptions;
    private String detail;
    private String answer;
    private String question;
    private String welcom;
    private String receiveTip;
    private String status;
    private String expire;
    private String fee;
    private String inviteAuth;
    private String isBurn;
    /**
     * isSilence is a "1"/"0" flag, while silence below holds the mute's end in milliseconds as
     * text; the two are set separately and nothing in this class keeps them in step.
     */
    private String isSilence;
    private String isProtect;
    private String joinStatus;
    private String level;
    private String msgTop;
    private String robot;
    private String screen;
    /**
     * Has no default, so a group never given a silence reads null, unlike GroupFriendEntivity,
     * whose silence starts at "0".
     */
    private String silence;
    /**
     * Primitive, so a group whose count was never set reads 0 members, and isshowname reads false.
     */
    private int memCount;
    private boolean isshowname;

    public Long getCreaterId() {
        return createrId;
    }

    public void setCreaterId(Long createrId) {
        this.createrId = createrId;
    }

    public void setCurrentid(Long currentid) {
        this.currentid = currentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setWelcom(String welcom) {
        this.welcom = welcom;
    }

    public void setReceiveTip(String receiveTip) {
        this.receiveTip = receiveTip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getInviteAuth() {
        return inviteAuth;
    }

    public void setInviteAuth(String inviteAuth) {
        this.inviteAuth = inviteAuth;
    }

    public void setIsBurn(String isBurn) {
        this.isBurn = isBurn;
    }

    public String getIsSilence() {
        return isSilence;
    }

    public void setIsSilence(String isSilence) {
        this.isSilence = isSilence;
    }

    public String getIsProtect() {
        return isProtect;
    }

    public void setIsProtect(String isProtect) {
        this.isProtect = isProtect;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMsgTop() {
        return msgTop;
    }

    public void setMsgTop(String msgTop) {
        this.msgTop = msgTop;
    }

    public void setRobot(String robot) {
        this.robot = robot;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    /**
     * Returns the raw text, so a caller comparing it with the clock must parse it as milliseconds
     * first and allow for null on a group that was never muted.
     */
    public String getSilence() {
        return silence;
    }

    public void setSilence(String silence) {
        this.silence = silence;
    }

    public int getMemCount() {
        return memCount;
    }

    public void setMemCount(int memCount) {
        this.memCount = memCount;
    }

    public boolean isshowname() {
        return isshowname;
    }

    public void setIsshowname(boolean isshowname) {
        this.isshowname = isshowname;
    }
}
