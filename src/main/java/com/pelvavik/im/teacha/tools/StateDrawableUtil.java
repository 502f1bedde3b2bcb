package com.pelvavik.im.teacha.tools;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tinting of icons.
 */
public class StateDrawableUtil {

    /**
     * A copy of the drawable tinted with the colours (which may differ per state).
     */
    public static Drawable getTintListDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
