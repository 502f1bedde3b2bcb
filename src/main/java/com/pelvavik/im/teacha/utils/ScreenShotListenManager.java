/*
 * Registers one content observer on external images between startListen and stopListen, and on
 * each change looks at the newest image row. A row counts only when it was added after listening
 * began, is not the last path reported, and has "screenshot" in its path, so the observer field,
 * startTime and lastPath together stop old and repeated pictures from reaching the listener.
 */
package com.pelvavik.im.teacha.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while listening and reports pictures added since then whose path says
 * they are screenshots.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        // Keeps the application context so the observer never holds on to the activity that
        // created the manager.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start while already listening is ignored, keeping startTime and a single
        // registration.
        if (observer != null) {
            return;
        }
        // Pictures added before this moment are never reported.
        startTime = System.currentTimeMillis();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A change without a uri queries the whole images table instead.
                checkNewest(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        // Descendants are included so changes to single image rows also reach onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            // Clearing the field lets a later startListen register again with a fresh startTime.
            observer = null;
        }
    }

    private void checkNewest(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds; multiplying by 1000 compares it with the millisecond
            // startTime, e.g. 1700000000 s becomes 1700000000000 ms.
            long added = cursor.getLong(1) * 1000;
            // The one-second margin covers DATE_ADDED being rounded down to whole seconds;
            // lastPath skips the same newest row being seen again by a later onChange.
            if (path == null || added < startTime - 1000 || path.equals(lastPath)
                    || !path.toLowerCase().contains("screenshot")) {
                return;
            }
            // Recorded before notifying so a change seen during the callback cannot report the
            // same picture twice.
            lastPath = path;
            if (listener != null) {
                listener.onShot(path);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
