/*
 * Message entity that adds an AppScoreBean payload to the fields it inherits from SimMsgBase;
 * content stays null until it is set.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.AppScoreBean;

public class SimMsgAppScore extends SimMsgBase {
    private AppScoreBean content;

    public AppScoreBean getContent() {
        return content;
    }

    public void setContent(AppScoreBean content) {
        this.content = content;
    }
}
