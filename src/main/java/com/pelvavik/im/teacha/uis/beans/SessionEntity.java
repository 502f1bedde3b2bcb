/*
 * Wraps the list of offline sessions carried by the sessions notice.
 */
package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * Content of the offline sessions notice: {"sessions":[SessionBean...]}.
 */
public class SessionEntity {
    /**
     * Has a setter too, so fastjson can fill it when parsing the notice.
     */
    private List<SessionBean> sessions;

    public List<SessionBean> getSessions() {
        return sessions;
    }

    public void setSessions(List<SessionBean> sessions) {
        this.sessions = sessions;
    }
}
