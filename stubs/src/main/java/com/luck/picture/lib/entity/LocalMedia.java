// Stand-in for the PictureSelector picture picker (com.luck.picture.lib, not served by any registry
// here): a small replacement that hands the choice to the system picker (ACTION_GET_CONTENT) and
// reads the picked files back from the result. It neither crops nor offers a camera tile.
package com.luck.picture.lib.entity;

/**
 * One picked file. Nothing is cropped here, so isCut() is false and getCutPath() null.
 */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
