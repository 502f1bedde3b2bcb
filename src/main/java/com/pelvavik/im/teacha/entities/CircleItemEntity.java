package com.pelvavik.im.teacha.entities;

/**
 * Answer of getonecircle; the app reads no field of it yet.
 */
public class CircleItemEntity {
}
