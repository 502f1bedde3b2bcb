// Stand-in for the PictureSelector picture picker (com.luck.picture.lib, not served by any registry
// here): a small replacement that hands the choice to the system picker (ACTION_GET_CONTENT) and
// reads the picked files back from the result. It neither crops nor offers a camera tile.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /**
     * The MIME type the system picker is asked for.
     */
    public static String toMime(int type) {
        return type == TYPE_IMAGE ? "image/*" : type == TYPE_VIDEO ? "video/*" : "*/*";
    }
}
