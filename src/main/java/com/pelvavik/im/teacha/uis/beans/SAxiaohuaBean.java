package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of lishi, xiaohua; the app reads no field of it yet.
 */
public class SAxiaohuaBean {
}
