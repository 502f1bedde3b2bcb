package com.pelvavik.im.teacha.entities;

/**
 * One wallet record: description, time and signed amount texts.
 */
public class WalletDetailsEntity {
    private String description;
    private String createTime;
    private String money;

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }
}
