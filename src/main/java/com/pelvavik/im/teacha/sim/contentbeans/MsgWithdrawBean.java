package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a withdraw notice (type 32): msgid of the withdrawn message and that message as
 * JSON (WithdrawMessageBean).
 */
public class MsgWithdrawBean {
    private String msgid;
    private String withdrawMessage;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getWithdrawMessage() {
        return withdrawMessage;
    }

    public void setWithdrawMessage(String withdrawMessage) {
        this.withdrawMessage = withdrawMessage;
    }

    /**
     * The withdrawn message as it was sent: its type code and its content string.
     */
    public static class WithdrawMessageBean {
        private String messageType;
        private String content;

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
