package com.pelvavik.im.teacha.entities;

/**
 * Answer of createTransfer; the app reads no field of it yet.
 */
public class TransfreCreateEntivity {
}
