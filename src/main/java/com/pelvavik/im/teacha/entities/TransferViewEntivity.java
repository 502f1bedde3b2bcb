package com.pelvavik.im.teacha.entities;

/**
 * Answer of confimTransfer, viewTransfer; the app reads no field of it yet.
 */
public class TransferViewEntivity {
}
