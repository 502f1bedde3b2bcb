package com.pelvavik.im.teacha.entities;

/**
 * Answer of getPayCodeUrl; the app reads no field of it yet.
 */
public class weixinQRData {
}
