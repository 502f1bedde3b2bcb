package com.pelvavik.im.teacha.entities;

/**
 * Login answer: {"code":1,"token":"<session token>","info":{UserEntivity}}.
 */
public class LoginEntivity {
    /**
     * Both fields stay null for an answer that lacks them, such as a refused request's body, which
     * has only code and data.
     */
    private String token;
    private UserEntivity info;

    public String getToken() {
        return token;
    }

    public UserEntivity getInfo() {
        return info;
    }
}
