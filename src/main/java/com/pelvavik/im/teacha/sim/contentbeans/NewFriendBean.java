package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a friend request notice: the requester's head image and name.
 */
public class NewFriendBean {
    private String headUrl;
    private String name;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
