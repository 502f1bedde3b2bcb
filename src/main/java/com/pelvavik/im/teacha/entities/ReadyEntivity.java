package com.pelvavik.im.teacha.entities;

/**
 * Answer of ready(token): the IM socket URL and the token to connect with:
 * {"code":1,"url":"http://host:port","token":".."}.
 */
public class ReadyEntivity {
    private String url;
    private String token;

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
