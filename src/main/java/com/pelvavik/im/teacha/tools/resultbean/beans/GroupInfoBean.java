/*
 * Holds a group info answer parsed by fastjson: code and data at the top level, and in GroupBean
 * the group's values as getter/setter pairs, which fastjson matches to JSON keys by property name.
 * The numeric fields are primitives, so a missing key reads as 0, while a missing string field
 * reads as null. Ids and times come in mixed types: groupId is a long but createrId is a String,
 * and createTime is a String while expire and silence are longs, so comparing them takes a
 * conversion.
 */
package com.pelvavik.im.teacha.tools.resultbean.beans;

/**
 * Group info answer (parsed by fastjson): {"code":1,"data":{GroupBean}}.
 */
public class GroupInfoBean {
    private int code;
    /**
     * data is null when the key is absent or null, so callers must check it before reading any
     * group value.
     */
    private GroupBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GroupBean getData() {
        return data;
    }

    public void setData(GroupBean data) {
        this.data = data;
    }

    public static class GroupBean {
        /**
         * To compare with the String ids used elsewhere, such as createrId, convert it with
         * String.valueOf.
         */
        private long groupId;
        /**
         * The int flags from here down hold whatever number the server sends; the bean does not
         * limit them to 0 or 1.
         */
        private int isMember;
        private String name;
        private String markName;
        private String headUrl;
        private String createrId;
        private String createTime;
        private String descriptions;
        private String detail;
        private String answer;
        private String question;
        private String welcome;
        private String receiveTip;
        /**
         * status and fee are kept as text. Any arithmetic on them needs parsing by the caller,
         * including handling null.
         */
        private String status;
        private String fee;
        /**
         * These two are long, wider than the int fields below, so their values are not cut to 32
         * bits.
         */
        private long expire;
        private long silence;
        private int inviteAuth;
        private int snapchat;
        private int isSilence;
        private int isProtect;
        private int joinStatus;
        private int level;
        private int msgTop;
        private int robot;
        private int screen;
        private int memCount;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        /**
         * The property name comes from the method pair, so getIsMember maps to the key isMember.
         * Renaming these methods changes which JSON key is read, and the same holds for
         * getIsSilence and getIsProtect.
         */
        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMarkName() {
            return markName;
        }

        public void setMarkName(String markName) {
            this.markName = markName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        /**
         * The key read is createrId, spelled as in the method name. Changing that spelling stops
         * the value being filled.
         */
        public String getCreaterId() {
            return createrId;
        }

        public void setCreaterId(String createrId) {
            this.createrId = createrId;
        }

        /**
         * createTime stays as text exactly as the server sent it; nothing here parses it.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getWelcome() {
            return welcome;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }

        public String getReceiveTip() {
            return receiveTip;
        }

        public void setReceiveTip(String receiveTip) {
            this.receiveTip = receiveTip;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        /**
         * A missing key leaves 0 here and in silence, so 0 cannot be told apart from an absent
         * value.
         */
        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public long getSilence() {
            return silence;
        }

        public void setSilence(long silence) {
            this.silence = silence;
        }

        public int getInviteAuth() {
            return inviteAuth;
        }

        public void setInviteAuth(int inviteAuth) {
            this.inviteAuth = inviteAuth;
        }

        public int getSnapchat() {
            return snapchat;
        }

        public void setSnapchat(int snapchat) {
            this.snapchat = snapchat;
        }

        public int getIsSilence() {
            return isSilence;
        }

        public void setIsSilence(int isSilence) {
            this.isSilence = isSilence;
        }

        public int getIsProtect() {
            return isProtect;
        }

        public void setIsProtect(int isProtect) {
            this.isProtect = isProtect;
        }

        public int getJoinStatus() {
            return joinStatus;
        }

        public void setJoinStatus(int joinStatus) {
            this.joinStatus = joinStatus;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getMsgTop() {
            return msgTop;
        }

        public void setMsgTop(int msgTop) {
            this.msgTop = msgTop;
        }

        public int getRobot() {
            return robot;
        }

        public void setRobot(int robot) {
            this.robot = robot;
        }

        public int getScreen() {
            return screen;
        }

        public void setScreen(int screen) {
            this.screen = screen;
        }

        /**
         * memCount is only what the answer says, and nothing here checks it against an actual
         * member list.
         */
        public int getMemCount() {
            return memCount;
        }

        public void setMemCount(int memCount) {
            this.memCount = memCount;
        }
    }
}
