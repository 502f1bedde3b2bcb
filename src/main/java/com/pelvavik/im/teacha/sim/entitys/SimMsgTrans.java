/*
 * Transfer message entity that holds a TransferBean payload plus its own amount, message,
 * destination id and transfer id. The amount is kept as a String, so it must be parsed before any
 * arithmetic. Nothing here copies values to or from content.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;

public class SimMsgTrans extends SimMsgBase {
    private String transAmount;//金额
    private String transMsg;
    private String destId;
    /**
     * Reads 0 until it is set.
     */
    private long transId;
    private TransferBean content;

    public long getTransId() {
        return transId;
    }

    public void setTransId(long transId) {
        this.transId = transId;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getTransMsg() {
        return transMsg;
    }

    public void setTransMsg(String transMsg) {
        this.transMsg = transMsg;
    }

    public TransferBean getContent() {
        return content;
    }

    public void setContent(TransferBean content) {
        this.content = content;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }
}
