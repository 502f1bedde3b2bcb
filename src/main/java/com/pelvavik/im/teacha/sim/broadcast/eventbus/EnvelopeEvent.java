/*
 * Serializable set of red packet parameters, created only through the nested Builder. The Builder
 * requires chat id, chat type and amount. It fills in defaults: type NORMAL, count 1, and a
 * message read from string resources. The other fields stay null or 0 until their setters are
 * called. Once built, the event exposes getters only.
 */
package com.pelvavik.im.teacha.sim.broadcast.eventbus;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 包含默认值的红包属性事件
 */
public class EnvelopeEvent implements Serializable {

    /**
     * Codes stored in redPacketType; the Builder defaults to PACKET_TYPE_NORMAL (2).
     */
    public static final int PACKET_TYPE_RANDOM = 1;
    public static final int PACKET_TYPE_NORMAL = 2;
    public static final int PACKET_TYPE_COMMAND = 3;
    public static final int PACKET_TYPE_QUESTION = 4;
    public static final int PACKET_TYPE_GAME = 5;

    private String chatId;
    /**
     * 会话类型
     */
    private int chatType;
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 红包类型，[1]拼手气，[2] 普通, [3]口令, [4]问题, [5]拼点
     */
    private int redPacketType;
    /**
     * 个数
     */
    private int redPacketNum;
    /**
     * 留言内容
     */
    private String msg;
    /**
     * 口令内容
     */
    private String command;
    /**
     * 指定领取的人
     */
    private String limit;
    /**
     * 问题内容
     */
    private String question;
    /**
     * 回答内容
     */
    private String answer;
    /**
     * 拼点的设定数
     * */
    private int gCount;
    /**
     * 赔率
     * */
    private int gRate;

    /**
     * Private, so build() is the only way to create an event; it copies every Builder field as it
     * stands at that moment.
     */
    private EnvelopeEvent(Builder builder) {
        chatId = builder.chatId;
        chatType = builder.chatType;
        amount = builder.amount;
        redPacketType = builder.redPacketType;
        redPacketNum = builder.redPacketNum;
        msg = builder.msg;
        command = builder.command;
        limit = builder.limit;
        question = builder.question;
        answer = builder.answer;
        gCount = builder.gCount;
        gRate = builder.gRate;
    }

    public String getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public String getMsg() {
        return msg;
    }

    public String getCommand() {
        return command;
    }

    public String getLimit() {
        return limit;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getgCount() {
        return gCount;
    }

    public int getgRate() {
        return gRate;
    }

    public static class Builder {
        private String chatId;
        private int chatType;
        private BigDecimal amount;
        private int redPacketType;
        private int redPacketNum;
        private String msg;
        private String command;
        private String limit;
        private String question;
        private String answer;
        private int gCount;
        private int gRate;

        /**
         * Reads App.getInstance() resources for the default message, so the App instance must
         * exist before any Builder is created.
         */
        public Builder(String chatId , int chatType , BigDecimal amount) {
            this.chatId = chatId;
            this.chatType = chatType;
            this.amount = amount;
            this.redPacketType = EnvelopeEvent.PACKET_TYPE_NORMAL;
            this.redPacketNum = 1;
            this.msg = App.getInstance().getResources().getString(R.string.wish_you_good_fortune_and_every_success);
        }

        public Builder setRedPacketType(int redPacketType) {
            this.redPacketType = redPacketType;
            return this;
        }

        /**
         * Like every setter here, it stores the value as given and returns this for chaining; no
         * value is checked, so 0 or a negative count is accepted.
         */
        public Builder setRedPacketNum(int redPacketNum) {
            this.redPacketNum = redPacketNum;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setCommand(String command) {
            this.command = command;
            return this;
        }

        public Builder setLimit(String limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Sets question and answer together, so they cannot be set one without the other through
         * this Builder.
         */
        public Builder setQuestionAndAnswer(String question, String answer) {
            this.question = question;
            this.answer = answer;
            return this;
        }

        /**
         * Stores only the two numbers; redPacketType stays NORMAL, or whatever was set, unless
         * setRedPacketType(PACKET_TYPE_GAME) is also called.
         */
        public Builder setGame(int gCount, int gRate) {
            this.gCount = gCount;
            this.gRate = gRate;
            return this;
        }

        /**
         * Each call makes a new event from the current Builder state, so later setter calls do not
         * change events already built.
         */
        public EnvelopeEvent build() {
            return new EnvelopeEvent(this);
        }
    }
}
