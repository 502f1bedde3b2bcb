/*
 * Message entity that adds an AppShareBean payload to the fields it inherits from SimMsgBase;
 * content stays null until it is set.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.AppShareBean;

public class SimMsgAppShare extends SimMsgBase {
    private AppShareBean content;

    public AppShareBean getContent() {
        return content;
    }

    public void setContent(AppShareBean content) {
        this.content = content;
    }
}
