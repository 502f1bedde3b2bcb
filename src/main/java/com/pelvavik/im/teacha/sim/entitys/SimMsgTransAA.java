/*
 * AA transfer message entity that holds a TransferAABean payload with a message string and a long
 * transfer id, which reads 0 until it is set. It has no amount field of its own, unlike
 * SimMsgTrans.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.TransferAABean;

public class SimMsgTransAA extends SimMsgBase {
    private TransferAABean content;
    private String transMsg;
    private long transId;

    public TransferAABean getContent() {
        return content;
    }

    public void setContent(TransferAABean content) {
        this.content = content;
    }

    public String getTransMsg() {
        return transMsg;
    }

    public void setTransMsg(String transMsg) {
        this.transMsg = transMsg;
    }

    public long getTransId() {
        return transId;
    }

    public void setTransId(long transId) {
        this.transId = transId;
    }
}
