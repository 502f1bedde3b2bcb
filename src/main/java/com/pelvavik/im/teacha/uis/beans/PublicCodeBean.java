package com.pelvavik.im.teacha.uis.beans;

import java.io.Serializable;

/**
 * A public account.
 */
public class PublicCodeBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
