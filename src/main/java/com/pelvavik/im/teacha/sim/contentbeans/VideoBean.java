/*
 * Payload of a video message that both fastjson and Gson can read: the video URL, its size and a
 * bitmap URL.
 */
package com.pelvavik.im.teacha.sim.contentbeans;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.annotations.SerializedName;

public class VideoBean {
    /**
     * Both annotations map this field to the key spelled vedioUrl, so renaming the Java field does
     * not change what either library reads or writes.
     */
    @JSONField(name = "vedioUrl", parseFeatures = Feature.InitStringFieldAsEmpty)
    @SerializedName("vedioUrl")
    private String videoUrl;
    @JSONField(name = "vedioSize")
    @SerializedName("vedioSize")
    private long videoSize;
    /**
     * The JSON key keeps its get prefix. When the key is absent, fastjson's InitStringFieldAsEmpty
     * gives "", while Gson leaves the field null.
     */
    @JSONField(name = "getVedioBitmapUrl", parseFeatures = Feature.InitStringFieldAsEmpty)
    @SerializedName("getVedioBitmapUrl")
    private String getVideoBitmapUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getGetVideoBitmapUrl() {
        return getVideoBitmapUrl;
    }

    public void setGetVideoBitmapUrl(String getVideoBitmapUrl) {
        this.getVideoBitmapUrl = getVideoBitmapUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }
}
