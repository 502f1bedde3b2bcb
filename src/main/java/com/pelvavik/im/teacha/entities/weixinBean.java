package com.pelvavik.im.teacha.entities;

/**
 * Answer of getAppList, login, wxorders; the app reads no field of it yet.
 */
public class weixinBean {
}
