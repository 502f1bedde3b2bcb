/*
 * Message entity that pairs the SimMsgBase fields with an AVCallBean, which records the call's
 * mode and how it ended.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;

public class SimMsgAvCall extends SimMsgBase {
    private AVCallBean content;

    public AVCallBean getContent() {
        return content;
    }

    public void setContent(AVCallBean content) {
        this.content = content;
    }
}
