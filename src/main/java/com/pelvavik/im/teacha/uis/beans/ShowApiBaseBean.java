package com.pelvavik.im.teacha.uis.beans;

/**
 * Outer wrapper of the xiaohua and lishi answers; the app reads no field of it yet.
 */
public class ShowApiBaseBean<T> {
}
