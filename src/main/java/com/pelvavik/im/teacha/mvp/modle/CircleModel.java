package com.pelvavik.im.teacha.mvp.modle;

import android.os.Handler;
import android.os.Looper;

import com.pelvavik.im.teacha.utils.circleutils.IDataRequestListener;

/**
 * Model of the friend-circle presenter. The requests themselves are sent by the screens that know
 * the post; the model reports each step done on the main thread, after the current event, so the
 * presenter updates the view in the same way for every action.
 */
public class CircleModel {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void done(final IDataRequestListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.loadSuccess(null);
            }
        });
    }

    public void addFavort(IDataRequestListener listener) {
        done(listener);
    }

    public void deleteFavort(IDataRequestListener listener) {
        done(listener);
    }

    public void addComment(IDataRequestListener listener) {
        done(listener);
    }

    public void deleteComment(IDataRequestListener listener) {
        done(listener);
    }
}
