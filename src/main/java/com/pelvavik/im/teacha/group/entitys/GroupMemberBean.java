/*
 * Each key of the member JSON maps onto one setter; ext and silence have setters but no getters,
 * so they can be filled from JSON but not read back through this class.
 */
package com.pelvavik.im.teacha.group.entitys;

/**
 * One group member as the server lists it (parsed by fastjson); silence is the end of a mute in
 * ms.
 */
public class GroupMemberBean {
    /**
     * A long, so an id missing from the JSON leaves 0 rather than null.
     */
    private long userId;
    /**
     * An int that stays 0 when the JSON lacks role.
     */
    private int role;
    private String name;
    private String headUrl;
    private String province;
    private String city;
    private String sign;
    private String ext;
    /**
     * 0 when the answer gives no silence, which as a time in ms lies long in the past.
     */
    private long silence;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setSilence(long silence) {
        this.silence = silence;
    }
}
