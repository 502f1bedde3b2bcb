package com.pelvavik.im.teacha.entities;

/**
 * Answer of paytransfer; the app reads no field of it yet.
 */
public class PayTransferEntivity {
}
