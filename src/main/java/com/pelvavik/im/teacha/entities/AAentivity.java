package com.pelvavik.im.teacha.entities;

/**
 * Answer of aaTrans; the app reads no field of it yet.
 */
public class AAentivity {
}
