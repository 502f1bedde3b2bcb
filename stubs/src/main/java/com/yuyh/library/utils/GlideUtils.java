// Stand-in for the base library com.yuyh.library (not served by any registry here): image loading
// through Glide, plain or cropped to a circle.
package com.yuyh.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yuyh.library.constant.Constant;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Head images: loaded at Constant.HEAD_IMG_SIZE and cropped to a circle.
     */
    public static void loadHeadCircularImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().override(Constant.HEAD_IMG_SIZE, Constant.HEAD_IMG_SIZE))
                .into(imageView);
    }
}
