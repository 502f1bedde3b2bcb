package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of aaTransDetail; the app reads no field of it yet.
 */
public class AATransDetailBean {
}
