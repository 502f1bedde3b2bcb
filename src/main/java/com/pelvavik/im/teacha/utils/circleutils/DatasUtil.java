/*
 * Builds like and comment items that carry the current user's identity, so the caller can show
 * them locally. A reply comment starts as a public comment and then adds the name being replied
 * to.
 */
package com.pelvavik.im.teacha.utils.circleutils;

import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.mvp.modle.CommentItem;
import com.pelvavik.im.teacha.mvp.modle.FavortItem;
import com.pelvavik.im.teacha.utils.ToolsUtils;

/**
 * Likes and comments of the logged-in user, built locally once the server has taken them.
 */
public class DatasUtil {

    /**
     * When ToolsUtils.getUser returns null, the result is an empty name and getNick is not called.
     */
    private static String curUserName() {
        UserEntivity user = ToolsUtils.getUser();
        return user == null ? "" : ToolsUtils.getNick(user);
    }

    public static FavortItem createCurUserFavortItem() {
        FavortItem item = new FavortItem();
        item.setUserId(ToolsUtils.getMyUserId());
        item.setUserName(curUserName());
        return item;
    }

    public static CommentItem createPublicComment(String content) {
        CommentItem item = new CommentItem();
        item.setContent(content);
        item.setUserName(curUserName());
        return item;
    }

    public static CommentItem createReplyComment(String replyUser, String content) {
        CommentItem item = createPublicComment(content);
        item.setReplyUserName(replyUser);
        return item;
    }
}
