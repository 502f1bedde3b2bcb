/*
 * Payload of a red packet message as fastjson parses it: the packet id and type, a message, a
 * command string, a related message id and a reward flag. String fields use
 * InitStringFieldAsEmpty, so absent keys give "", while numeric fields fall back to 0.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;

public class RedPacketBean {
    /**
     * Fixes the JSON key to the field's name, so the key stays the same even if the field or its
     * getter is renamed.
     */
    @JSONField(name = "redPacketId")
    private long redPacketId;//red packet id
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msg;//red packet message
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String command;
    @JSONField(name = "redPacketType")
    private int redPacketType;
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgId;
    /**
     * Starts as false, so a payload without a reward key leaves it false; the accessor is
     * getReward, not isReward.
     */
    @JSONField(name = "reward")
    private boolean reward = false;

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean getReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }
}
