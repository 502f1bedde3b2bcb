package com.pelvavik.im.teacha.sim.plugins;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Draws a bitmap cropped to a circle whose diameter is the bitmap's shorter side: a rounded image
 * whose corner radius is half the side of the square it fills. A null bitmap draws nothing.
 */
public class CircleImageDrawable extends RoundImageDrawable {
    private final int size;

    public CircleImageDrawable(Bitmap bitmap) {
        super(bitmap, 0);
        this.size = bitmap == null ? 0 : Math.min(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (bitmap == null || size == 0) return;
        // Scale the bitmap's centred square onto the bounds' top-left square.
        float side = Math.min(bounds.width(), bounds.height());
        radius = side / 2f;
        rect.set(bounds.left, bounds.top, bounds.left + side, bounds.top + side);
        float scale = side / size;
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.left, bounds.top);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
