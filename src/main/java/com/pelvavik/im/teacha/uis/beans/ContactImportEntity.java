package com.pelvavik.im.teacha.uis.beans;

import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import java.util.List;

/**
 * Users found among the uploaded phone contacts: {"info":[ImFriendEntivity...]}.
 */
public class ContactImportEntity {
    private List<ImFriendEntivity> info;

    public List<ImFriendEntivity> getInfo() {
        return info;
    }
}
