/*
 * Holds a split-bill request: a numeric transfer id, the amount as text and a note. TransferBean
 * extends it with a receiver id.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a split-bill (AA) request message (type 40).
 */
public class TransferAABean {
    private long transId;
    /**
     * The amount is kept as a string, so it is never rounded here and must be parsed before
     * arithmetic.
     */
    private String amount;
    private String msg;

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
}
