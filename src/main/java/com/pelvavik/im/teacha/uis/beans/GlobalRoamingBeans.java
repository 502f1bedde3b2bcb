/*
 * Wraps the list of users found near a place.
 */
package com.pelvavik.im.teacha.uis.beans;

import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import java.util.List;

/**
 * Users found near a place: {"info":[ImFriendEntivity...]}.
 */
public class GlobalRoamingBeans {
    /**
     * Stays null when the answer has no info key, since the field has no initializer.
     */
    private List<ImFriendEntivity> info;

    public List<ImFriendEntivity> getInfo() {
        return info;
    }
}
