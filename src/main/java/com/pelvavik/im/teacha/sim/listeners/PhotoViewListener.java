package com.pelvavik.im.teacha.sim.listeners;

import android.view.View;

/**
 * Told when an image page of the photo viewer is long-pressed.
 */
public interface PhotoViewListener {
    void longClick(View image, int position);
}
