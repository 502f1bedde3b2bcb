package com.pelvavik.im.teacha.entities;

/**
 * Answer of getTextFanYi; the app reads no field of it yet.
 */
public class FanYiBean {
}
