package com.pelvavik.im.teacha.live;

/**
 * Answer of getOpenId; the app reads no field of it yet.
 */
public class AuthorizationOpenidEntivity {
}
