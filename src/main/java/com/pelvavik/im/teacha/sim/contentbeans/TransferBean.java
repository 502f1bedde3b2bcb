package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a transfer message (type 18) and of its confirmation (type 20): a split-bill's fields
 * and the receiver.
 */
public class TransferBean extends TransferAABean {
    private String destId;

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }
}
