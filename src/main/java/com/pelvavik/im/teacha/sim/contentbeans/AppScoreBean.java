/*
 * Holds a score message's content: a title and time string plus a list of player rows. Each row is
 * a nested bean with four string fields. Nothing here parses, checks or converts a value; fields
 * are only stored and returned through getter and setter pairs.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

import java.util.List;

/**
 * Content of an app score message (type 204): a title, a time and up to eight player rows.
 */
public class AppScoreBean {
    private String title;
    private String time;
    /**
     * The list is kept exactly as given. This class sets no size limit, and the field stays null
     * until setData is called.
     */
    private List<MsgDataPlayer> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MsgDataPlayer> getData() {
        return data;
    }

    public void setData(List<MsgDataPlayer> data) {
        this.data = data;
    }

    /**
     * One player row of a score message.
     */
    public static class MsgDataPlayer {
        private String name;
        /**
         * The score is held as text, so any sorting or arithmetic on it must parse it first.
         */
        private String score;
        private String head;
        private String right;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
