package com.pelvavik.im.teacha.entities;

import java.util.List;

/**
 * Red packets of a group not yet taken: {"list":[{"nickName":..,"amount":..}]}.
 */
public class RedPacketNotListEntivity {
    /**
     * Stays null if the answer has no list; amount is kept as text, so callers must parse it
     * before adding amounts together.
     */
    private List<RedPacketBean> list;

    public List<RedPacketBean> getList() {
        return list;
    }

    public static class RedPacketBean {
        private String nickName;
        private String amount;

        public String getNickName() {
            return nickName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
