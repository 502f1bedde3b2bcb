/*
 * Entity for a red packet receipt message, holding a RedPacketRecBean payload and a separate
 * recMsg string that nothing here derives from the payload.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.RedPacketRecBean;

public class SimMsgRedPacketRec extends SimMsgBase {
    private RedPacketRecBean content;
    private String recMsg;

    public RedPacketRecBean getContent() {
        return content;
    }

    public void setContent(RedPacketRecBean content) {
        this.content = content;
    }

    public String getRecMsg() {
        return recMsg;
    }

    public void setRecMsg(String recMsg) {
        this.recMsg = recMsg;
    }
}
