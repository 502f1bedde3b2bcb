package com.pelvavik.im.teacha.sim.listeners;

/**
 * Told when "view more" is chosen on a group notice dialog; id is the group id.
 */
public interface GroupNoticeListener {
    void viewMore(String id);
}
