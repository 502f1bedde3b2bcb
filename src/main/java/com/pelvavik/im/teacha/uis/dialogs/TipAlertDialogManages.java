/*
 * Wraps a platform AlertDialog so callers receive plain codes instead of the platform's button
 * constants. Without a listener the buttons only close the dialog.
 */
package com.pelvavik.im.teacha.uis.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A titled question with OK and Cancel. The listener gets which = 0 for OK and 1 for Cancel.
 */
public class TipAlertDialogManages {

    public interface OnAlertAllObeject {
        void onClick(int which, Object... obj);
    }

    /**
     * Title and message are shown as given; closing by back or an outside touch has no listener
     * set, so no callback runs.
     */
    public static void initShowTip(Context context, String title, String msg, final OnAlertAllObeject listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Passes 0 rather than the platform's which, which for the positive
                            // button is -1.
                            listener.onClick(0);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Likewise passes 1 instead of the negative button's -2.
                            listener.onClick(1);
                        }
                    }
                })
                .show();
    }
}
