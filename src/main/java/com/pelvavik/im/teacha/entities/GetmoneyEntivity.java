package com.pelvavik.im.teacha.entities;

/**
 * Answer of getmoney; the app reads no field of it yet.
 */
public class GetmoneyEntivity {
}
