/*
 * Holds one notice row as a Sugar ORM record: who it concerns, its kind, the state of a friend
 * request, counters of unread messages, and a nickname, picture URL and time. Every field has both
 * a getter and a setter, and none of them checks or converts a value.
 */
package com.pelvavik.im.teacha.entities;

import com.orm.SugarRecord;
import java.io.Serializable;

/**
 * A notice row of the current user (fromid): friend requests (type 11, destid = the other user,
 * addState 1 once accepted) and unread counters.
 */
public class MessageEntivity extends SugarRecord implements Serializable {
    private Long fromid;
    private Long destid;
    private int type;
    private int fromType;
    /**
     * Primitive, so a new request reads 0, which is not the accepted value 1 until setAddState(1)
     * is called.
     */
    private int addState;
    /**
     * currentuserid is a primitive long beside the boxed fromid, so it reads 0, not null, when
     * never set.
     */
    private long currentuserid;
    /**
     * messageNum and messageNumNotLine are separate longs that each start at 0; nothing in this
     * class adds one to the other.
     */
    private long messageNum;
    private long messageNumNotLine;
    private String imgUrl;
    private String nick;
    private long time;
    /**
     * A free text stored as given; this class does not make it unique.
     */
    private String uniqueness;

    public Long getFromid() {
        return fromid;
    }

    public void setFromid(Long fromid) {
        this.fromid = fromid;
    }

    public Long getDestid() {
        return destid;
    }

    public void setDestid(Long destid) {
        this.destid = destid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getAddState() {
        return addState;
    }

    public void setAddState(int addState) {
        this.addState = addState;
    }

    public long getCurrentuserid() {
        return currentuserid;
    }

    public void setCurrentuserid(long currentuserid) {
        this.currentuserid = currentuserid;
    }

    public long getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(long messageNum) {
        this.messageNum = messageNum;
    }

    public long getMessageNumNotLine() {
        return messageNumNotLine;
    }

    public void setMessageNumNotLine(long messageNumNotLine) {
        this.messageNumNotLine = messageNumNotLine;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUniqueness() {
        return uniqueness;
    }

    public void setUniqueness(String uniqueness) {
        this.uniqueness = uniqueness;
    }
}
