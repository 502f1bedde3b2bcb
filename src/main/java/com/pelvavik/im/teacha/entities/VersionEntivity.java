package com.pelvavik.im.teacha.entities;

/**
 * Answer of getVersion; the app reads no field of it yet.
 */
public class VersionEntivity {
}
