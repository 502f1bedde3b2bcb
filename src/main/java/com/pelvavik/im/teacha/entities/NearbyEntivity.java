package com.pelvavik.im.teacha.entities;

/**
 * Answer of getnearby; the app reads no field of it yet.
 */
public class NearbyEntivity {
}
