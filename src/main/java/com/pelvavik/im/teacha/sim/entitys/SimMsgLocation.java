/*
 * Message entity that adds a LocationBean payload to the fields it inherits from SimMsgBase;
 * content stays null until it is set.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.LocationBean;

public class SimMsgLocation extends SimMsgBase {
    private LocationBean content;

    public LocationBean getContent() {
        return content;
    }

    public void setContent(LocationBean content) {
        this.content = content;
    }
}
