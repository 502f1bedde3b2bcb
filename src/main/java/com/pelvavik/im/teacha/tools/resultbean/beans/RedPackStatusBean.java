package com.pelvavik.im.teacha.tools.resultbean.beans;

/**
 * Red packet state answer (parsed by fastjson): {"code":1,"data":{"status":0}}, 0 = still open.
 */
public class RedPackStatusBean {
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
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
