/*
 * Transfer confirmation entity that uses the same TransferBean payload type as SimMsgTrans, with
 * its own transfer id, message and amount string but no destination id. The id is a long that
 * defaults to 0, and the amount stays a String that must be parsed before use in arithmetic.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;

public class SimMsgTransConfirm extends SimMsgBase {
    private long transId;
    private String transMsg;
    private String transAmount;//金额
    private TransferBean content;

    public long getTransId() {
        return transId;
    }

    public void setTransId(long transId) {
        this.transId = transId;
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
