package com.pelvavik.im.teacha.publicCode;

/**
 * Answer of funcReturn; the app reads no field of it yet.
 */
public class FuncReturnBean {
}
