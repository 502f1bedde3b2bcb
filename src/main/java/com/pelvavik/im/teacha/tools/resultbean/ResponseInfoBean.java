/*
 * Maps a server answer whose data object holds either an info text or a status number;
 * Util.parseRequest parses into this type. When a key is absent, code and status read as 0 and
 * data as null, so callers must check data before reading it.
 */
package com.pelvavik.im.teacha.tools.resultbean;

/**
 * A server answer with a message or a state: {"code":1,"data":{"info":"..."}} or
 * {"code":1,"data":{"status":0}}.
 */
public class ResponseInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String info;
        private int status;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
