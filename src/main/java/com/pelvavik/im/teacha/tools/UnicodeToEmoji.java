package com.pelvavik.im.teacha.tools;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Unicode emoji of a text drawn as images of a set size, so they line up with the text of a chat
 * bubble.
 */
public class UnicodeToEmoji {

    public static class EmojiImageSpan extends ImageSpan {

        public Drawable mDrawable;

        public EmojiImageSpan(Resources resources, int codePoint) {
            super(getEmojiDrawable(codePoint));
            mDrawable = super.getDrawable();
        }

        @Override
        public Drawable getDrawable() {
            return mDrawable;
        }

        /**
         * An image of the emoji codePoint, null when codePoint is no emoji.
         */
        public static Drawable getEmojiDrawable(int codePoint) {
            boolean emoji = (codePoint >= 0x1F300 && codePoint <= 0x1F6FF)
                    || (codePoint >= 0x1F900 && codePoint <= 0x1FAFF)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF);
            return emoji ? new GlyphDrawable(new String(Character.toChars(codePoint))) : null;
        }
    }

    /**
     * Draws one character filling its bounds.
     */
    private static class GlyphDrawable extends Drawable {
        private final String glyph;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setTextSize(bounds.height() * 0.85f);
            canvas.drawText(glyph, bounds.left, bounds.bottom - paint.descent(), paint);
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
            return PixelFormat.TRANSLUCENT;
        }
    }
}
