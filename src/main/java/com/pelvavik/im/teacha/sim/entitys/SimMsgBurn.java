package com.pelvavik.im.teacha.sim.entitys;

/**
 * Burn-after-reading image message (type 31). Once shown it is marked fired and cannot be
 * opened again.
 */
public class SimMsgBurn extends SimMsgBase {
    private String originalUrl;
    private boolean fired;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public boolean isFired() {
        return fired;
    }

    public void setFired(boolean fired) {
        this.fired = fired;
    }
}
