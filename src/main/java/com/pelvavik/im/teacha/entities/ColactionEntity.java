/*
 * Parsed from the favourites answer; info has no default, so it stays null when the answer has no
 * list, and callers must check before looping. Each InfoBean is one favourite with its id, sender
 * name and content.
 */
package com.pelvavik.im.teacha.entities;

import java.util.List;

/**
 * The user's favourites: {"info":[{"fromName":..,"content":..}]}.
 */
public class ColactionEntity {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String favoriteId;
        private String fromName;
        private String content;

        public String getFavoriteId() {
            return favoriteId;
        }

        public String getFromName() {
            return fromName;
        }

        public String getContent() {
            return content;
        }
    }
}
