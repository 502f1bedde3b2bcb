package com.pelvavik.im.teacha.sim.contentbeans;

/**
 * Content kept for a video that failed to upload: the local file path.
 */
public class VideoLocalBean {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
