package com.pelvavik.im.teacha.agora;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells a single tap from a double tap: a second tap within DOUBLE_TAP_TIME
 * of the first gives doubleClick, otherwise oneClick follows once that time has passed.
 */
public class ViewClickListener implements View.OnTouchListener {
    private static final long DOUBLE_TAP_TIME = 300;

    public interface CallClickCallBack {
        void oneClick();

        void doubleClick();
    }

    private final CallClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clickCount = 0;

    private final Runnable singleTap = new Runnable() {
        @Override
        public void run() {
            if (clickCount == 1) {
                callBack.oneClick();
            }
            clickCount = 0;
        }
    };

    public ViewClickListener(CallClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickCount++;
            if (clickCount == 1) {
                handler.postDelayed(singleTap, DOUBLE_TAP_TIME);
            } else {
                handler.removeCallbacks(singleTap);
                clickCount = 0;
                callBack.doubleClick();
            }
        }
        return true;
    }
}
