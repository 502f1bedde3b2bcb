/*
 * Holds the fields of a share message, all of them strings, with plain getter and setter pairs.
 * Nothing here validates a url or the type, so callers decide how each field is used.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of an app share message (type 203). Type "2" is a shared photo, any other type a link
 * card opening webUrl.
 */
public class AppShareBean {
    /**
     * Held as text, so readers compare it as a string. A null type is not "2" and so falls into
     * the link case.
     */
    private String type;
    private String name;
    private String title;
    private String desc;
    private String imgUrl;
    private String thumbUrl;
    /**
     * Stored unchanged, and nothing in this class checks that it is a well-formed url.
     */
    private String webUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
