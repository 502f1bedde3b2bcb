package com.pelvavik.im.teacha.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Told the outcome of decoding a code.
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
