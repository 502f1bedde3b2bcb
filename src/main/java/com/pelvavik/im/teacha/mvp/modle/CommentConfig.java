package com.pelvavik.im.teacha.mvp.modle;

/**
 * Where a new comment goes: the moment's position in the list, and whether it answers the moment
 * (PUBLIC) or another user's comment (REPLY, replyUser is the answered user's name).
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public Type commentType;
    public String replyUser;
}
