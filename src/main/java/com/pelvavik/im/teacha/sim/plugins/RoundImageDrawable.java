/*
 * Paints a bitmap into a rounded rectangle by using the bitmap as a shader. The constructor
 * installs the shader, onBoundsChange stretches it to the bounds, and draw fills the rounded rect
 * with it. rect stays empty until bounds are set, so nothing shows before then.
 */
package com.pelvavik.im.teacha.sim.plugins;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap stretched to the bounds with rounded corners of the given radius (px). A null
 * bitmap draws nothing.
 */
public class RoundImageDrawable extends Drawable {
    protected final Bitmap bitmap;
    protected float radius;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF rect = new RectF();

    public RoundImageDrawable(Bitmap bitmap, float radius) {
        this.bitmap = bitmap;
        this.radius = radius;
        if (bitmap != null) {
            // CLAMP repeats the edge pixels, so a rounding error in the scale never shows a tiled
            // copy at the border.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds);
        // The shader exists only for a non-null bitmap, so this guard also keeps getShader from
        // returning null below. Zero sizes would give an infinite scale.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return;
        Matrix matrix = new Matrix();
        // For 200x100 bounds and a 50x50 bitmap the scale is 4 by 2, so the image fills the bounds
        // without keeping its aspect ratio.
        matrix.setScale(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        // Translating after scaling moves the image to the bounds' top-left corner, matching rect.
        matrix.postTranslate(bounds.left, bounds.top);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the cut-off corners are transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
