/*
 * Persists the signed-in user's profile as one Sugar ORM row, with strings for most profile fields
 * and ints for the auth and login states. Sugar ORM derives the table's columns from the field
 * names, so renaming or retyping a field changes the stored schema and older rows will no longer
 * map onto it.
 */
package com.pelvavik.im.teacha.entities;

import com.orm.SugarRecord;

/**
 * The signed-in user as the server gives it (id is the user id) plus the typed prefix and
 * password, kept for the next start.
 */
public class UserEntivity extends SugarRecord {
    private String mobilePrefix;
    private String mobile;
    private String password;
    private String name;
    private String headUrl;
    /**
     * IMNo has a getter but no setter, so only the parser or a load by the ORM fills it.
     */
    private String IMNo;
    private String sex;
    private String sign;
    private String province;
    private String city;
    private String payInfo;
    /**
     * The three has_ flags are kept as text, not booleans, so compare their string values.
     */
    private String has_qq;
    private String has_wexin;
    private String has_weibo;
    /**
     * An int with no initializer: 0 until set, both for isAuth and loginState.
     */
    private int isAuth;
    private String realName;
    private int loginState;

    /**
     * The user id, which is this row's id.
     */
    public Long getUserId() {
        // getId returns the boxed row id, null for an object never saved or loaded, so unboxing
        // this result into a long can throw NullPointerException.
        return getId();
    }

    public String getMobilePrefix() {
        return mobilePrefix;
    }

    public void setMobilePrefix(String mobilePrefix) {
        this.mobilePrefix = mobilePrefix;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIMNo() {
        return IMNo;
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

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getHas_qq() {
        return has_qq;
    }

    public void setHas_qq(String has_qq) {
        this.has_qq = has_qq;
    }

    public String getHas_wexin() {
        return has_wexin;
    }

    public void setHas_wexin(String has_wexin) {
        this.has_wexin = has_wexin;
    }

    public String getHas_weibo() {
        return has_weibo;
    }

    public void setHas_weibo(String has_weibo) {
        this.has_weibo = has_weibo;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getLoginState() {
        return loginState;
    }

    /**
     * Changing loginState in memory does not touch the stored row; the record is written only when
     * save() is called.
     */
    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }
}
