/*
 * Message entity that adds a PersonCardBean payload to the fields it inherits from SimMsgBase;
 * content stays null until it is set.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.PersonCardBean;

public class SimMsgPersonCard extends SimMsgBase {
    private PersonCardBean content;

    public PersonCardBean getContent() {
        return content;
    }

    public void setContent(PersonCardBean content) {
        this.content = content;
    }
}
