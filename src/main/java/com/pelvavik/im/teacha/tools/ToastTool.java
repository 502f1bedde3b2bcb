/*
 * Shows a short toast using the application context. On the main thread it shows at once; from any
 * other thread it posts the same call to a main-looper Handler, because toasts need a looper
 * thread.
 */
package com.pelvavik.im.teacha.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelvavik.im.teacha.app.App;

/**
 * Short toasts from any thread.
 */
public class ToastTool {

    public static void showShortToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
