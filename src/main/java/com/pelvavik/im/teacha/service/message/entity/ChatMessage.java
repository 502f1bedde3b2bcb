/*
 * Holds one chat message both as it crosses the socket and as a local row. SugarRecord maps each
 * field to a column, so adding, renaming or retyping a field changes the table. The routing fields
 * record sender, receiver and owner, while content and extra hold the body. The int flags and
 * status hold local state. Several fields have only setters, so within this class they are written
 * but never read back.
 */
package com.pelvavik.im.teacha.service.message.entity;

import com.orm.SugarRecord;

/**
 * A chat message as it travels over the IM socket (fromId, destId, fromType, messageType, content,
 * sendTime, msgId ...), with the local state kept beside it (owner, session, status, read).
 */
public class ChatMessage extends SugarRecord {
    /**
     * The local user who owns this copy; the same message held under two accounts makes two rows
     * that differ only here.
     */
    private Long belongUserId;
    /**
     * A second identifier beside msgId; nothing in this class ties the two together, so whoever
     * builds a row sets both.
     */
    private String uniqueMsgId;
    private String msgId;
    private String sessionId;
    /**
     * Sender id, spelled fromt as it stands; renaming the field renames its column and breaks
     * queries that use it.
     */
    private Long fromtId;
    /**
     * Kind of sender, kept next to fromtId; primitive, so an unset row stores 0.
     */
    private int fromtType;
    private Long destId;
    private String fromName;
    private String imageIconUrl;
    /**
     * Numeric message type; the chat screen sends text as 34, pictures as 3, burn pictures as 31,
     * video as 30, voice as 16 and withdrawals as 32.
     */
    private int messageType;
    private String content;
    private String extra;
    private String devType;
    private String version;
    /**
     * Primitive long, so a message never given a time stores 0 rather than null.
     */
    private long sendTime;
    /**
     * These int flags are primitives and start at 0, while the Long and String fields start as
     * null; code reading a row must handle both kinds of empty value.
     */
    private int status;
    private int isRead;
    private int isFired;
    private int isUnpack;
    private int isSecondSpaceMsg;
    private String image;
    /**
     * Media fields are stored as strings, durantion included and spelled as it stands; these and
     * the fields below it have only setters, so their values reach the table through Sugar's field
     * mapping.
     */
    private String audioLocationPath;
    private String durantion;
    private String translateContent;
    private String msgGifts;
    private String msgPraises;

    public Long getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(Long belongUserId) {
        this.belongUserId = belongUserId;
    }

    public String getUniqueMsgId() {
        return uniqueMsgId;
    }

    public void setUniqueMsgId(String uniqueMsgId) {
        this.uniqueMsgId = uniqueMsgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getFromtId() {
        return fromtId;
    }

    public void setFromtId(Long fromtId) {
        this.fromtId = fromtId;
    }

    public int getFromtType() {
        return fromtType;
    }

    public void setFromtType(int fromtType) {
        this.fromtType = fromtType;
    }

    public Long getDestId() {
        return destId;
    }

    public void setDestId(Long destId) {
        this.destId = destId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getImageIconUrl() {
        return imageIconUrl;
    }

    public void setImageIconUrl(String imageIconUrl) {
        this.imageIconUrl = imageIconUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsFired() {
        return isFired;
    }

    public void setIsFired(int isFired) {
        this.isFired = isFired;
    }

    public int getIsUnpack() {
        return isUnpack;
    }

    public void setIsUnpack(int isUnpack) {
        this.isUnpack = isUnpack;
    }

    public void setIsSecondSpaceMsg(int isSecondSpaceMsg) {
        this.isSecondSpaceMsg = isSecondSpaceMsg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAudioLocationPath(String audioLocationPath) {
        this.audioLocationPath = audioLocationPath;
    }

    public void setDurantion(String durantion) {
        this.durantion = durantion;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public void setMsgGifts(String msgGifts) {
        this.msgGifts = msgGifts;
    }

    public void setMsgPraises(String msgPraises) {
        this.msgPraises = msgPraises;
    }
}
