package com.pelvavik.im.teacha.entities;

/**
 * The common answer of an action: {"code":1,"info":"<text>"} (info may hold JSON text).
 */
public class ValidateEntivity {
    private String info;

    public String getInfo() {
        return info;
    }
}
