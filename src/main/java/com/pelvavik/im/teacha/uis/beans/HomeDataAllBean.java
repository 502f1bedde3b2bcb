/*
 * Nests the live home page answer: info holds a shares list of FollowBean entries and a single top
 * entry, each with its own live room data.
 */
package com.pelvavik.im.teacha.uis.beans;

import java.util.List;

/**
 * Live home page: {"info":{"shares":{"info":[FollowBean...]},"tops":{"sid":1,"title":..,"islive":.
 * .,"liveData":{..}}}}.
 */
public class HomeDataAllBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Null when the answer has no shares key; callers reach the list through getInfo on it.
         */
        private SharesBean shares;
        private TopData tops;

        public SharesBean getShares() {
            return shares;
        }

        public TopData getTops() {
            return tops;
        }
    }

    public static class SharesBean {
        private List<FollowBean> info;

        public List<FollowBean> getInfo() {
            return info;
        }
    }

    /**
     * The top entry of the page; unlike FollowBean it carries a numeric sid alongside title and
     * live state.
     */
    public static class TopData {
        private long sid;
        private String title;
        /**
         * Held as text, so a live check compares against the string "1", as FollowBean does.
         */
        private String islive;
        private LiveAllData.LiveDataBean liveData;

        public long getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getIslive() {
            return islive;
        }

        public LiveAllData.LiveDataBean getLiveData() {
            return liveData;
        }
    }
}
