package com.pelvavik.im.teacha.uis.beans;

/**
 * Real-name check state of a user (getUserAuth): {"isAuth":"1"} when checked.
 */
public class AuthStateBean {
    private String isAuth;

    public String getIsAuth() {
        return isAuth;
    }
}
