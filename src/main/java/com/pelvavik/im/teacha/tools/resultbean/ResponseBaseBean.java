package com.pelvavik.im.teacha.tools.resultbean;

/**
 * A plain server answer whose data is a string: {"code":1,"data":"..."}.
 */
public class ResponseBaseBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
