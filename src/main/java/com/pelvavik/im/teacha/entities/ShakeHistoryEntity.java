/*
 * Parsed from a server answer and read through getters only; each ListBean carries one record's
 * ids plus the name, head image URL and message shown with it.
 */
package com.pelvavik.im.teacha.entities;

import java.util.List;

/**
 * Shake records or greetings: {"list":[{"userId":..,"rockid":..,"gid":..}]}.
 */
public class ShakeHistoryEntity {
    /**
     * Has no initializer, so getList returns null when the answer carried no list; check before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userId;
        private String rockid;
        private String gid;
        private String nickName;
        private String headUrl;
        private String msg;

        public String getUserId() {
            return userId;
        }

        public String getRockid() {
            return rockid;
        }

        public String getGid() {
            return gid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getMsg() {
            return msg;
        }
    }
}
