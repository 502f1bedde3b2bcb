/*
 * Payload of a text-style chat message: the text with its color, font size and bubble name, a type
 * string, a codes string, an optional sticker description in msg_data, and a list of ids in
 * aiteId. MsgTypeBean maps each type to the string carried in msgType, and TextType maps to "".
 * After fastjson parsing, InitStringFieldAsEmpty also gives "" to a message with no msgType key,
 * so such a message matches TextType. MsgDataBean describes a sticker by its url, a gif flag kept
 * as a string, an id, and a width and height.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

public class TextBean {
    /**
     * For example, parsing {"msgString":"hi"} leaves msgType as "", which equals
     * TextType.getValue().
     */
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgType;
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgColor;
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgFontSize;
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgString;
    @JSONField(parseFeatures = Feature.InitStringFieldAsEmpty)
    private String msgCodes;
    /**
     * Fixes the key as the capitalised MessageBubbleName, not the lowercase name fastjson would
     * take from the getter.
     */
    @JSONField(name = "MessageBubbleName", parseFeatures = Feature.InitStringFieldAsEmpty)
    private String MessageBubbleName;
    /**
     * Has no annotation, so a message without msg_data leaves this null; check it before reading
     * any sticker field.
     */
    private MsgDataBean msg_data;

    /**
     * Has no annotation, so a message with no aiteId key leaves this list null, not empty.
     */
    private List<String> aiteId;

    /**
     * getValue returns the wire string for each type. setValue changes the enum constant itself,
     * so every user of that constant sees the new value.
     */
    public enum MsgTypeBean {
        FaceType("facetype"), WebType("webtype"), TextType("");

        private String value;

        MsgTypeBean(String i) {
            value = i;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public List<String> getAiteId() {
        return aiteId;
    }

    public void setAiteId(List<String> aiteId) {
        this.aiteId = aiteId;
    }

    public String getMessageBubbleName() {
        return MessageBubbleName;
    }

    public void setMessageBubbleName(String messageBubbleName) {
        MessageBubbleName = messageBubbleName;
    }

    public String getMsgColor() {
        return msgColor;
    }

    public void setMsgColor(String msgColor) {
        this.msgColor = msgColor;
    }

    public String getMsgFontSize() {
        return msgFontSize;
    }

    public void setMsgFontSize(String msgFontSize) {
        this.msgFontSize = msgFontSize;
    }

    public String getMsgString() {
        return msgString;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public MsgDataBean getMsg_data() {
        return msg_data;
    }

    public void setMsg_data(MsgDataBean msg_data) {
        this.msg_data = msg_data;
    }

    public String getMsgCodes() {
        return msgCodes;
    }

    public void setMsgCodes(String msgCodes) {
        this.msgCodes = msgCodes;
    }

    /**
     * Sticker details; w and h are ints, so each reads 0 when its key is absent.
     */
    public static class MsgDataBean {
        private String sticker_url;
        private String is_gif;
        /**
         * data_id:表情id
         * w:宽度
         * h:高度
         */
        private String data_id;
        private int w;
        private int h;

        public String getSticker_url() {
            return sticker_url;
        }

        public void setSticker_url(String sticker_url) {
            this.sticker_url = sticker_url;
        }

        public String getIs_gif() {
            return is_gif;
        }

        public void setIs_gif(String is_gif) {
            this.is_gif = is_gif;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }
}
