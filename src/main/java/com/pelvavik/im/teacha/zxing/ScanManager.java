package com.pelvavik.im.teacha.zxing;

/**
 * Code scanning of a screen; it reports decoded codes and failures to its listener.
 */
public class ScanManager {

    private final ScanListener listener;

    public ScanManager(ScanListener listener) {
        this.listener = listener;
    }
}
