/*
 * Lists the users who praised or rewarded a message.
 */
package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * Users who praised or rewarded a message: {"list":[{"userId":..}]}.
 */
public class PariseListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One such user; only userId appears in the class example, so nickName and headUrl stay null
     * when the answer omits them.
     */
    public static class ListBean {
        private String userId;
        private String nickName;
        private String headUrl;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
