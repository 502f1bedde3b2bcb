package com.pelvavik.im.teacha.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.listeners.GroupNoticeListener;
import com.pelvavik.im.teacha.tools.customs.CommonDialog;
import com.pelvavik.im.teacha.uis.beans.NoticeBean;

/**
 * The dialogs of the chat screens.
 */
public class DialogUtil {

    /**
     * A dialog showing a title, a message and a progress indicator, for waits.
     */
    public static CommonDialog progressLoading(Context context, String title, String msg) {
        return new CommonDialog(context).setTitle(title).setMessage(msg).setLoading(true);
    }

    public static CommonDialog createDialogWithButton(Context context, String title, String msg, String positive,
                                                      String negative, CommonDialog.OnClickBottomListener listener) {
        return new CommonDialog(context).setTitle(title).setMessage(msg).setPositive(positive)
                .setNegtive(negative).setOnClickBottomListener(listener);
    }

    /**
     * Shows the group's new notice. "View more" hands the group id to the listener; once the
     * dialog closes the notice counts as read and is not shown again.
     */
    public static Dialog showGroupNotice(Context context, final String groupId, NoticeBean bean,
                                         final GroupNoticeListener listener) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(bean.getTitle()).setMessage(bean.getContent())
                .setPositive(context.getString(R.string.core_view_more))
                .setNegtive(context.getString(R.string.core_close))
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        listener.viewMore(groupId);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                SugarDBHelper.getInstance().updateGroupNote(groupId);
            }
        });
        dialog.show();
        return dialog;
    }
}
