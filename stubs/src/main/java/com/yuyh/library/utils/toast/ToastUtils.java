// Stand-in for the base library com.yuyh.library (not served by any registry here): toasts, one at
// a time (a new one replaces the one showing).
package com.yuyh.library.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.yuyh.library.AppUtils;

public class ToastUtils {

    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public void showSingleToast(String msg) {
        show(AppUtils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String msg) {
        show(AppUtils.getContext(), msg, Toast.LENGTH_LONG);
    }

    private static synchronized void show(Context context, String msg, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
