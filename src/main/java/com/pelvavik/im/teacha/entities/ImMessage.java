/*
 * Holds one chat message as a Sugar ORM row, found by owning user and session, with its sender,
 * receiver, content, times and state flags. Column names come from the field names, so renaming a
 * field changes the column that the where-clauses must name. Two fields have fixed column names;
 * the rest get Sugar's default naming.
 */
package com.pelvavik.im.teacha.entities;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import java.io.Serializable;

/**
 * A chat message stored for the current user (belongUserId) in one session; the where-clauses of
 * SugarDBHelper name belongUserId, sessionId, msg_id, send_time, message_type and fromid.
 */
public class ImMessage extends SugarRecord implements Serializable {
    @Column(name = "belongUserId")
    private Long belongUserId;
    /**
     * uniqueMsgId and msgId are two separate ids that nothing in this class ties together; each is
     * stored as given.
     */
    private String uniqueMsgId;
    private String msgId;
    /**
     * Pinned for the same reason as belongUserId, since queries filter on sessionId by that exact
     * name.
     */
    @Column(name = "sessionId")
    private String sessionId;
    /**
     * fromid has no camel case, so its column is fromid under either naming; it and destid are
     * boxed and read null until set.
     */
    private Long fromid;
    private Long destid;
    private int fromType;
    private String fromname;
    private String imageIconUrl;
    private int messageType;
    private String content;
    private int devType;
    /**
     * Both times are primitive and read 0 until set; the where-clauses name send_time, which is
     * the column of sendTime, not of receiveTime.
     */
    private long sendTime;
    private long receiveTime;
    private int sendState;
    private int status;
    /**
     * Primitive booleans, so a new message reads as unread and not fired until set.
     */
    private boolean read;
    private boolean fired;
    private int isSelf;
    private int type;
    private String filePath;
    private String fileUrl;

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

    public Long getFromid() {
        return fromid;
    }

    public void setFromid(Long fromid) {
        this.fromid = fromid;
    }

    public Long getDestid() {
        return destid;
    }

    public void setDestid(Long destid) {
        this.destid = destid;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getFromname() {
        return fromname;
    }

    public void setFromname(String fromname) {
        this.fromname = fromname;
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

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isFired() {
        return fired;
    }

    public void setFired(boolean fired) {
        this.fired = fired;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
