package com.pelvavik.im.teacha.entities;

import android.text.TextUtils;

import com.orm.SugarRecord;

/**
 * A member (uid) of a group (belongGroupId) as stored for the current user (currentid); role and
 * silence are number texts.
 */
public class GroupFriendEntivity extends SugarRecord {
    private Long currentid;
    private long uid;
    private long belongGroupId;
    private String role;
    private String name;
    private String nickName;
    private String markName;
    private String headUrl;
    private String province;
    private String city;
    private String sign;
    // "0": not muted, until a sync brings the member's mute end.
    private String silence = "0";

    /**
     * The member as a friend record (row id and userId are the member's user id), for member lists;
     * the name is the mark name where none is stored, as the member sync stores it there.
     */
    public ImFriendEntivity getImFriend() {
        ImFriendEntivity friend = new ImFriendEntivity();
        friend.setId(uid);
        friend.setUserId(uid);
        friend.setCurrentid(currentid);
        friend.setName(TextUtils.isEmpty(name) ? markName : name);
        friend.setNickName(nickName);
        friend.setMarkName(markName);
        friend.setHeadUrl(headUrl);
        friend.setProvince(province);
        friend.setCity(city);
        friend.setSign(sign);
        return friend;
    }

    public void setCurrentid(Long currentid) {
        this.currentid = currentid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setBelongGroupId(long belongGroupId) {
        this.belongGroupId = belongGroupId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSilence() {
        return silence;
    }
}
