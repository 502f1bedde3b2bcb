package com.pelvavik.im.teacha.entities;

import java.util.List;

/**
 * Kinds of special numbers: {"info":[{"type":..,"name":..}]}.
 */
public class LiangSortItem {
    /**
     * Stays null when the answer carries no info array; each entry pairs a type with its name,
     * both kept as text.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
