/*
 * Serializable holder of two strings, content and invite; it has no fastjson annotations, so a
 * missing key leaves its field null.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

import java.io.Serializable;

public class GroupAvBean implements Serializable {
    private String content;
    private String invite;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }
}
