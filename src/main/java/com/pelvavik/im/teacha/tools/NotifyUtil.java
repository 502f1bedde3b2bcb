/*
 * Posts chat message notifications and cancels the call notice through the system
 * NotificationManager, using one shared instance. sendChatNotice first checks the notification
 * setting and the quiet hours and registers the channel on Android O and later. It then builds a
 * tap intent for the group or single chat screen and posts the notice tagged by the session id, so
 * a newer message of the same conversation replaces the earlier notice. isAppForeground reports
 * whether the app's process is in front.
 */
package com.pelvavik.im.teacha.tools;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.constant.Constant;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.uis.activities.SetDonotDisturbActivity;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * System notifications of new chat messages, one per conversation.
 */
public class NotifyUtil {

    /**
     * One channel id is used both for creating the channel and for every builder, so the two must
     * stay equal.
     */
    private static final String CHANNEL_ID = "chat";
    /**
     * Chat notices use the session id as tag with id 0, so cancelling this untagged id never
     * removes them.
     */
    private static final int AV_CALL_NOTICE_ID = 1;
    private static final NotifyUtil instance = new NotifyUtil();

    public static NotifyUtil getInstance() {
        return instance;
    }

    /**
     * Whether the app's process is the one the user sees.
     */
    public boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing manager or a null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named like the package is checked, and the first match decides the
            // result.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Notifies a new message of a single chat (fromType 1, senderId the friend) or of a group
     * (fromType 2, senderId the group, memberName the member who wrote). A tap opens the chat.
     */
    public void sendChatNotice(Context context, String sessionId, String senderId, int fromType, String iconUrl,
                               String senderName, String memberName, String msg, int unReadCount, long sendTime) {
        // Off in the message notification setting, or in the do-not-disturb hours: nothing shown.
        if (!Constant.NEW_NOTIFICTION_A.equals(SharedPreferencesUtils.getParam(context, Constant.NEW_NOTIFICTION,
                Constant.NEW_NOTIFICTION_A)) || SetDonotDisturbActivity.isQuietNow(context)) {
            // If the setting holds any value other than NEW_NOTIFICTION_A, or the current time
            // falls in the quiet hours, nothing is posted.
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not duplicate it, so this safely runs on
            // every notice.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.core_notice_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Any fromType other than 2 opens the single chat screen.
        Intent intent = new Intent(context, fromType == 2 ? GroupChatActivity.class : PersonChatActivity.class);
        intent.putExtra(ChatConstant.ChatIdKey, senderId);
        intent.putExtra(ChatConstant.ChatFromKey, "notice");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the session id's hash as the request code keeps a separate PendingIntent per
        // conversation, and FLAG_UPDATE_CURRENT puts the latest extras into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, sessionId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // For a group with member "Sam" and msg "hi" the text is "Sam: hi". A null or empty member
        // name, or a single chat, shows msg alone.
        String text = fromType == 2 && memberName != null && memberName.length() > 0 ? memberName + ": " + msg : msg;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.core_ic_notify)
                .setContentTitle(senderName)
                .setContentText(text)
                .setNumber(unReadCount)
                .setWhen(sendTime)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The pair of tag sessionId and id 0 makes a later notice of the same session replace this
        // one, while notices of other sessions stack.
        manager.notify(sessionId, 0, builder.build());
    }

    public void removeAvCallNotice(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Cancels only the untagged notice with id 1.
            manager.cancel(AV_CALL_NOTICE_ID);
        }
    }
}
