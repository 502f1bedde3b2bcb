package com.pelvavik.im.teacha.chatx;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Taps on touch buttons, and clicks on butterknife-bound views. */
final class Ui {
    private Ui() {
    }

    /** One tap on a view that listens to touches (the chat's ViewClickListener waits 300 ms for a second tap). */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A click after the clicks before it are done (butterknife drops a click until the last one's frame ran). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
