package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content of a location message (type 29): the uploaded map snapshot url, the address and the
 * coordinates as strings (lat latitude, lut longitude).
 */
public class LocationBean {
    private String url;
    private String addr;
    private String lat;
    private String lut;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLut() {
        return lut;
    }

    public void setLut(String lut) {
        this.lut = lut;
    }
}
