package com.pelvavik.im.teacha.tools.eventbeans;

/**
 * Event 10022: a sent message the peer refused, as its updated row object.
 */
public class RefuseEventBean {
    private Object object;
    private String sessionId;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
