package com.pelvavik.im.teacha.uis.beans;

import com.orm.SugarRecord;

/**
 * Chat background chosen for one conversation ("type_chatId") by one user.
 */
public class BGchat extends SugarRecord {
    private String creatid;
    private String sessionid;
    private String bgchat;

    public String getBgchat() {
        return bgchat;
    }
}
