/*
 * Holds a contact card's id, nickname and head image url as strings. The serialization support
 * comes from BaseBean.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

import com.pelvavik.im.teacha.mvp.modle.BaseBean;

/**
 * Content of a contact card message (type 28). Passed between screens as a Serializable extra.
 */
public class PersonCardBean extends BaseBean {
    /**
     * The id of the contact that the card points to, as opposed to the sender of the message.
     */
    private String contactId;
    private String nickName;
    private String headUrl;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
