package com.pelvavik.im.teacha.sim;

import android.graphics.Bitmap;

/**
 * A chat partner as a chat screen and the notifications show it: id, shown name and head image.
 */
public class ChatUser {
    private String chatId;
    private String chatName;
    private String chatHeadUrl;
    private Bitmap chatIcon;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatHeadUrl() {
        return chatHeadUrl;
    }

    public void setChatHeadUrl(String chatHeadUrl) {
        this.chatHeadUrl = chatHeadUrl;
    }

    public Bitmap getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(Bitmap chatIcon) {
        this.chatIcon = chatIcon;
    }
}
