/*
 * Holds a public account's id and name; neither has a setter, so values enter only through the
 * fields.
 */
package com.pelvavik.im.teacha.uis.beans;

import com.pelvavik.im.teacha.mvp.modle.BaseBean;

/**
 * A public account.
 */
public class PublicCodeBean extends BaseBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
