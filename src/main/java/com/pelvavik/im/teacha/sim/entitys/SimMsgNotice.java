/*
 * Notice message entity whose content is a plain String, not a payload bean, kept beside a
 * separate noticeMsg string; both stay null until they are set.
 */
package com.pelvavik.im.teacha.sim.entitys;

public class SimMsgNotice extends SimMsgBase {
    private String noticeMsg;
    private String content;

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public void setNoticeMsg(String noticeMsg) {
        this.noticeMsg = noticeMsg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
