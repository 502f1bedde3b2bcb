package com.pelvavik.im.teacha.entities;

import java.util.List;

/**
 * Users found by a search or a group's members: {"info":[ImFriendEntivity...]}.
 */
public class SearchUserEntity {
    private List<ImFriendEntivity> info;

    public List<ImFriendEntivity> getInfo() {
        return info;
    }
}
