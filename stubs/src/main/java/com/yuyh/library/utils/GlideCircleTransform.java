// Stand-in for the base library com.yuyh.library (not served by any registry here): a Glide
// transformation that crops to a circle; Glide's own CircleCrop does the work.
package com.yuyh.library.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class GlideCircleTransform extends CircleCrop {

    public GlideCircleTransform(Context context) {
        super();
    }
}
