/*
 * Mutable, serializable result of an upload: a Fail or Success state and two path lists, each null
 * until set.
 */
package com.pelvavik.im.teacha.sim.broadcast.eventbus;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadEvent implements Serializable {
    public enum UploadState{
        Fail,
        Success
    }

    private UploadState state;
    private ArrayList<String> filePaths;
    private ArrayList<String> uploadPaths;

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through this
     * event.
     */
    public void setFilePaths(ArrayList<String> filePaths) {
        this.filePaths = filePaths;
    }

    public ArrayList<String> getUploadPaths() {
        return uploadPaths;
    }

    public void setUploadPaths(ArrayList<String> uploadPaths) {
        this.uploadPaths = uploadPaths;
    }
}
