/*
 * Chat row for an image. It adds the image url, the image kind and the transfer state to the
 * fields shared through SimMsgBase, and equality by msgId is inherited from there.
 */
package com.pelvavik.im.teacha.sim.entitys;

/**
 * Image message (type 3). The upload state (progress, successful, completed) is shown on the row
 * while the image is being sent or received.
 */
public class SimMsgImg extends SimMsgBase {

    public enum ImageType {
        NORMAL, GIF
    }

    private String originalUrl;
    /**
     * Defaults to NORMAL, so a row built without setting the kind is treated as a plain image.
     */
    private ImageType imageType = ImageType.NORMAL;
    /**
     * Starts at 0. This class places no bounds on the value.
     */
    private int imgProgress;
    /**
     * The successful and completed flags are kept separately, so a transfer that has ended can be
     * told apart from one that succeeded. Both start false.
     */
    private boolean successful;
    private boolean completed;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public int getImgProgress() {
        return imgProgress;
    }

    public void setImgProgress(int imgProgress) {
        this.imgProgress = imgProgress;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
