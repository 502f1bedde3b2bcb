package com.pelvavik.im.teacha.sim.contentbeans;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Content of an audio message (type 16): the uploaded file url, its length in seconds and the
 * sender's bubble skin.
 */
public class AudioBean {
    /**
     * The JSON key keeps its capital first letter, as in TextBean.
     */
    @JSONField(name = "MessageBubbleName")
    private String MessageBubbleName;
    private String time;
    private String url;

    public String getMessageBubbleName() {
        return MessageBubbleName;
    }

    public void setMessageBubbleName(String messageBubbleName) {
        this.MessageBubbleName = messageBubbleName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
