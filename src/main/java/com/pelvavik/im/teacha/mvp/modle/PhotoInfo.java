/*
 * One photo's address, width and height, plus display flags; isShow starts false.
 */
package com.pelvavik.im.teacha.mvp.modle;

public class PhotoInfo {
    public String url;
    public int w;
    public int h;
    public int isFang;
    public boolean isShow=false;
}
