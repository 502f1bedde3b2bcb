package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.TextBean;

/**
 * Text message (type 34). Besides plain text it carries a sticker (STICKER) or a store image
 * (GIF), whose id, url and size are kept here for drawing.
 */
public class SimMsgText extends SimMsgBase {

    public enum Type {
        TEXT, GIF, STICKER
    }

    private TextBean content;
    private Type type = Type.TEXT;
    private String imageId;
    private String stickUrl;
    private int width;
    private int height;

    public TextBean getContent() {
        return content;
    }

    public void setContent(TextBean content) {
        this.content = content;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getStickUrl() {
        return stickUrl;
    }

    public void setStickUrl(String stickUrl) {
        this.stickUrl = stickUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
