package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of publicSearch; the app reads no field of it yet.
 */
public class PublicPageBean {
}
