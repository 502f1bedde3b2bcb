package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of getInfo; the app reads no field of it yet.
 */
public class PublicInfoBean {
}
