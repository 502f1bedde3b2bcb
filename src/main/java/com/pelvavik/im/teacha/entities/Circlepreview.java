package com.pelvavik.im.teacha.entities;

/**
 * Answer of getpreview; the app reads no field of it yet.
 */
public class Circlepreview {
}
