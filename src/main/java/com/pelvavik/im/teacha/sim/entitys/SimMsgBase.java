package com.pelvavik.im.teacha.sim.entitys;

/**
 * Fields shared by every chat row entity: who sent it, when, and its send and read state.
 * Two entities are equal when they are of the same class and carry the same msgId, so a row
 * rebuilt from a stored or received message replaces the row already shown.
 */
public class SimMsgBase {
    private String msgId;
    private int msgType;
    /**
     * Send time in epoch milliseconds, as a string.
     */
    private String sendTime;
    private String userId;
    private String nick;
    private String msgHead;
    /**
     * True for a message the current user sent.
     */
    private boolean mine;
    /**
     * True once the message has reached the server.
     */
    private boolean sendState;
    private boolean readState;
    private boolean showRead;
    /**
     * True once its files are uploaded and the message is handed to the socket, before the
     * server has confirmed it (sendState).
     */
    private boolean success;
    private boolean showTime;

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

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMsgHead() {
        return msgHead;
    }

    public void setMsgHead(String msgHead) {
        this.msgHead = msgHead;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public boolean isSendState() {
        return sendState;
    }

    public void setSendState(boolean sendState) {
        this.sendState = sendState;
    }

    public boolean isReadState() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || msgId == null) return false;
        return msgId.equals(((SimMsgBase) o).msgId);
    }

    @Override
    public int hashCode() {
        return msgId == null ? 0 : msgId.hashCode();
    }
}
