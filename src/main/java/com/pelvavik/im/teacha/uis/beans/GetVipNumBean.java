/*
 * Holds the list of special numbers on sale, each paired with its price.
 */
package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * Special numbers on sale: {"info":[{"number":..,"price":..}]}.
 */
public class GetVipNumBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * Number and price both stay text exactly as sent; nothing here converts or checks them.
     */
    public static class InfoBean {
        private String number;
        private String price;

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }
    }
}
