// Stand-in for the PictureSelector picture picker (com.luck.picture.lib, not served by any registry
// here): a small replacement that hands the choice to the system picker (ACTION_GET_CONTENT) and
// reads the picked files back from the result. It neither crops nor offers a camera tile.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /**
     * selectionMode: several files may be picked (up to maxSelectNum).
     */
    public static final int MULTIPLE = 2;
}
