/*
 * Holds a friend label's name and the friends filed under it.
 */
package com.pelvavik.im.teacha.uis.beans;

import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.mvp.modle.BaseBean;
import java.util.List;

/**
 * A friend label with its users.
 */
public class LabelBean extends BaseBean {
    private String markName;
    /**
     * Null when the answer has no users key, since no default list is set.
     */
    private List<ImFriendEntivity> users;

    public String getMarkName() {
        return markName;
    }

    public List<ImFriendEntivity> getUsers() {
        return users;
    }
}
