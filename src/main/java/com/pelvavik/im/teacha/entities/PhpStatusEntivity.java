package com.pelvavik.im.teacha.entities;

/**
 * Answer of authcheck; the app reads no field of it yet.
 */
public class PhpStatusEntivity {
}
