package com.pelvavik.im.teacha.tools;

import android.util.Log;

/**
 * Records exceptions that the app catches and goes on after.
 */
public class LogHelper {

    private static final String TAG = "teacha";

    public static void save(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
