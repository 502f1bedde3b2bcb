package com.pelvavik.im.teacha.uis.beans;

import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import java.io.Serializable;
import java.util.List;

/**
 * A friend label with its users.
 */
public class LabelBean implements Serializable {
    private String markName;
    private List<ImFriendEntivity> users;

    public String getMarkName() {
        return markName;
    }

    public List<ImFriendEntivity> getUsers() {
        return users;
    }
}
