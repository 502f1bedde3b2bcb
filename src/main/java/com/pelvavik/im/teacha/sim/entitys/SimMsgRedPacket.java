/*
 * Red packet message entity that keeps the parsed RedPacketBean in content. Beside it sit the
 * entity's own redPacketId, redPacketType, command text and display text, plus an opened flag.
 * Nothing here copies values between content and these fields, so each must be set on its own, and
 * the numbers read 0 until then.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.RedPacketBean;

public class SimMsgRedPacket extends SimMsgBase {
    private String commandText;
    private RedPacketBean content;
    private String redPacketText;
    private long redPacketId;
    private int redPacketType;
    /**
     * Starts false, meaning not opened, until setUnPack(true) is called; bean tools name this
     * property unPack.
     */
    private boolean isUnPack;//whether current red packet is  opened

    public boolean isUnPack() {
        return isUnPack;
    }

    public void setUnPack(boolean unPack) {
        isUnPack = unPack;
    }

    public String getRedPacketText() {
        return redPacketText;
    }

    public void setRedPacketText(String redPacketText) {
        this.redPacketText = redPacketText;
    }

    public RedPacketBean getContent() {
        return content;
    }

    public void setContent(RedPacketBean content) {
        this.content = content;
    }

    public String getCommandText() {
        return commandText;
    }

    public void setCommandText(String commandText) {
        this.commandText = commandText;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }
}
