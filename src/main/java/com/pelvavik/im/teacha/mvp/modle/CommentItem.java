package com.pelvavik.im.teacha.mvp.modle;

/**
 * A comment of a moment: its id, text, writer and, for a reply, the answered user.
 */
public class CommentItem {
    private String id;
    private String content;
    private String userName;
    private String replyUserName;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }
}
