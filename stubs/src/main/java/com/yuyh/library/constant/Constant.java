// Stand-in for the base library com.yuyh.library (not served by any registry here): its shared
// constants.
package com.yuyh.library.constant;

public class Constant {

    /**
     * Size in pixels that head images are loaded at.
     */
    public static final int HEAD_IMG_SIZE = 120;
}
