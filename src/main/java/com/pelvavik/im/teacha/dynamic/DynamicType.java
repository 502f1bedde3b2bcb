/*
 * Integer codes for kinds of dynamic; DynamicHolderFactory registers holders for text, article and
 * video only, so the red envelope code falls back to the default holder.
 */
package com.pelvavik.im.teacha.dynamic;

public class DynamicType {

    public static final int DYNAMIC_TYPE_TEXT = 0;//文本
    public static final int DYNAMIC_TYPE_WENZHANG = 1;//文章
    public static final int DYNAMIC_TYPE_REDPACKTE = 2;//圈子红包
    public static final int DYNAMIC_TYPE_VIDEO = 3;//视频

}
