/*
 * Holds one friend of the logged-in user as a Sugar ORM row, so its fields are stored as table
 * columns, and as a Serializable the whole record can go wherever one is required.
 * GroupFriendEntivity.getImFriend builds one from a group member by giving the row id and userId
 * the same uid, so friend and member records share identifiers. Most fields are plain texts with a
 * getter, a setter or both, and none is checked or converted here.
 */
package com.pelvavik.im.teacha.entities;

import com.orm.SugarRecord;
import java.io.Serializable;

/**
 * A friend of the current user (currentid); the row id is the friend's user id, as in the server's
 * JSON "id".
 */
public class ImFriendEntivity extends SugarRecord implements Serializable {
    /**
     * Kept equal to the row id: getImFriend sets both from the member's uid, so a member with uid
     * 42 becomes a record with id 42 and userId 42. As a primitive long it reads 0 until set,
     * unlike currentid, which stays null.
     */
    private long userId;
    /**
     * The owning user's id; boxed, so it is null until setCurrentid, which getImFriend fills from
     * the member's own currentid.
     */
    private Long currentid;
    /**
     * getImFriend falls back to markName when the member's name is empty, so a member with no name
     * and mark name "Ann" gives a record whose name and markName both read "Ann".
     */
    private String name;
    private String nickName;
    private String markName;
    /**
     * remark and IMNo have getters but no setters in this class, so no code can assign them
     * through it.
     */
    private String remark;
    private String IMNo;
    private String headUrl;
    private String mobile;
    private String mail;
    private String realName;
    private String sex;
    private String sign;
    private String birthday;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String createTime;
    private String feedBackImage;
    private String feedPrivFriend;
    private String feedPrivUser;
    private String chatBurn;
    private String isAuth;
    private String isBlack;
    private String isOnline;
    private String isStar;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCurrentid(Long currentid) {
        this.currentid = currentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getRemark() {
        return remark;
    }

    public String getIMNo() {
        return IMNo;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeedBackImage(String feedBackImage) {
        this.feedBackImage = feedBackImage;
    }

    public void setFeedPrivFriend(String feedPrivFriend) {
        this.feedPrivFriend = feedPrivFriend;
    }

    public void setFeedPrivUser(String feedPrivUser) {
        this.feedPrivUser = feedPrivUser;
    }

    public void setChatBurn(String chatBurn) {
        this.chatBurn = chatBurn;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }
}
