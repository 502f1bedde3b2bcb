package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a transfer message (type 18) and of its confirmation (type 20).
 */
public class TransferBean {
    private long transId;
    private String amount;
    private String msg;
    private String destId;

    public long getTransId() {
        return transId;
    }

    public void setTransId(long transId) {
        this.transId = transId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }
}
