package com.pelvavik.im.teacha.uis.beans;

/**
 * Content wrapper of the xiaohua and lishi answers; the app reads no field of it yet.
 */
public class ShowApiContentBaseBean<T> {
}
