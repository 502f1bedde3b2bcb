/*
 * Holds the user-info reply as fastjson parses it: the outer code plus a nested user record whose
 * fields are filled through the setters. Keys absent from the JSON leave String fields null and
 * int fields 0.
 */
package com.pelvavik.im.teacha.tools.resultbean.beans;

/**
 * User info answer (parsed by fastjson): {"code":1,"data":{UserInfoBean}}.
 */
public class UserInfoResultBean {
    /**
     * Filled from the top-level "code" key. It stays 0 when the key is missing, so a missing key
     * and an explicit 0 cannot be told apart here.
     */
    private int code;
    /**
     * Stays null when the reply has no "data" object, so callers must check it before reading any
     * user field.
     */
    private UserInfoBean data;

    /**
     * Plain accessor pairs follow. fastjson derives the JSON key from the setter name, so renaming
     * a setter changes which key it matches.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }

    /**
     * Static so fastjson can build it without an outer UserInfoResultBean instance, which a
     * non-static inner class would need.
     */
    public static class UserInfoBean {
        /**
         * Every value from id to feedBackImage is kept as the text the server sent; nothing here
         * parses dates, numbers or URLs.
         */
        private String id;
        private String name;
        private String nickName;
        private String realName;
        private String headUrl;
        private String mobile;
        private String mail;
        private String sex;
        private String sign;
        private String province;
        private String city;
        private String district;
        private String detail;
        /**
         * Kept as raw text; no time format is assumed or checked.
         */
        private String createTime;
        private String feedBackImage;
        /**
         * Held as text, unlike the int flags below, so any comparison against it must be a string
         * comparison.
         */
        private String isAuth;
        /**
         * This and the following int flags default to 0 when the key is absent, the same value as
         * an explicit 0 from the server.
         */
        private int isBlack;
        private int isOnline;
        private int isStar;
        private int chatBurn;
        private int feedPrivFriend;
        private int feedPrivUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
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

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getSex() {
            return sex;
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

        public String getProvince() {
            return province;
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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFeedBackImage() {
            return feedBackImage;
        }

        public void setFeedBackImage(String feedBackImage) {
            this.feedBackImage = feedBackImage;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public int getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public int getChatBurn() {
            return chatBurn;
        }

        public void setChatBurn(int chatBurn) {
            this.chatBurn = chatBurn;
        }

        public int getFeedPrivFriend() {
            return feedPrivFriend;
        }

        public void setFeedPrivFriend(int feedPrivFriend) {
            this.feedPrivFriend = feedPrivFriend;
        }

        public int getFeedPrivUser() {
            return feedPrivUser;
        }

        public void setFeedPrivUser(int feedPrivUser) {
            this.feedPrivUser = feedPrivUser;
        }
    }
}
