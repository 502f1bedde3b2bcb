package com.pelvavik.im.teacha.entities;

/**
 * Answer of getPaypalUrl; the app reads no field of it yet.
 */
public class PayUrlInfoEntity {
}
