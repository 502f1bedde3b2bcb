package com.pelvavik.im.teacha.entities;

/**
 * The body of a refused request: {"code":-1,"data":{"info":"<message>"}}.
 */
public class ErrorEnvity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
