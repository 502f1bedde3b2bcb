package com.pelvavik.im.teacha.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.tools.UITools;

/**
 * Small dialogs of the settings screens.
 */
public class MyDialog {

    /** Message what of "pick a background picture". */
    private static final int PICK_BACKGROUND = 106;
    /** Message what of "reset the background". */
    private static final int RESET_BACKGROUND = 107;

    /**
     * Chat background choice: picking a picture sends 106 to the handler, resetting sends 107.
     */
    public static void showBGDialog(Activity activity, final Handler handler) {
        String[] items = {activity.getString(R.string.core_bg_pick_photo), activity.getString(R.string.core_bg_reset)};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(which == 0 ? PICK_BACKGROUND : RESET_BACKGROUND);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static int getScreenWidth(Context context) {
        return UITools.getScreenWidth(context);
    }
}
