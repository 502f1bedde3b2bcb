/*
 * Remembers accounts used on this device as SugarRecord rows. uniqueCode and lastLoginTime have
 * explicit column names for queries by name.
 */
package com.pelvavik.im.teacha.service.message.entity;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * An account that has logged in on this device, keyed by "countryCode-account".
 */
public class LoginAccount extends SugarRecord {
    private String account;
    private String countryCode;
    /**
     * This class does not derive the code from countryCode and account; whoever saves a row must
     * set it to match them.
     */
    @Column(name = "uniqueCode")
    private String uniqueCode;
    private String pwd;
    /**
     * Primitive long with only a setter; a row never given a time stores 0.
     */
    @Column(name = "lastLoginTime")
    private long lastLoginTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
