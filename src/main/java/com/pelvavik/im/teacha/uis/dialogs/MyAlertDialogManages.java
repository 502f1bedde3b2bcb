/*
 * Builds two platform AlertDialogs and reports the user's choice through small callback
 * interfaces. ShowCopy offers a single copy entry, and initShowShiMing asks for real-name
 * verification with cancel and confirm buttons. Both check the listener for null and, without one,
 * only close.
 */
package com.pelvavik.im.teacha.uis.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelvavik.im.teacha.R;

/**
 * Small dialogs used by the feed items and the "me" page.
 */
public class MyAlertDialogManages {

    /**
     * select is the chosen entry's index; ShowCopy passes null for edit and no extras.
     */
    public interface OnAlertOkSelectId {
        void onOkClick(int select, String edit, Object... obj);
    }

    /**
     * Called with whatever values a dialog chooses to pass; initShowShiMing passes none.
     */
    public interface OnAlertAllObeject {
        void onClick(Object... o);
    }

    /**
     * A one-entry menu "Copy"; choosing it calls onOkClick with select 0.
     */
    public static void ShowCopy(Context context, final OnAlertOkSelectId listener) {
        new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{context.getString(R.string.widgets_copy)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed first, so the menu is already gone when the listener runs.
                        dialog.dismiss();
                        if (listener != null) {
                            // which is always 0 here because the menu has a single entry.
                            listener.onOkClick(which, null);
                        }
                    }
                })
                .show();
    }

    /**
     * Tells the user that real-name verification is needed; the confirm button calls onClick.
     */
    public static void initShowShiMing(Context context, final OnAlertAllObeject listener) {
        // The cancel button has no listener and just closes the dialog without a callback.
        new AlertDialog.Builder(context)
                .setTitle(R.string.widgets_real_name_title)
                .setMessage(R.string.widgets_real_name_msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.widgets_go_verify, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                })
                .show();
    }
}
