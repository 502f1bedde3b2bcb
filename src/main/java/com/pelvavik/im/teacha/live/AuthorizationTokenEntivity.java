package com.pelvavik.im.teacha.live;

/**
 * Answer of authorization; the app reads no field of it yet.
 */
public class AuthorizationTokenEntivity {
}
