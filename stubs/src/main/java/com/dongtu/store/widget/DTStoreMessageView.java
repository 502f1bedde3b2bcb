// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.store.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.dongtu.store.DongtuStore;

/**
 * Shows a message: plain text (emoji, i.e. characters outside the basic plane, scaled by the
 * emoji size ratio) or a sticker by its code, drawn at the sticker size.
 */
public class DTStoreMessageView extends AppCompatTextView {

    private int stickerSize;
    private float emojiRatio = 1f;

    public DTStoreMessageView(Context context) {
        this(context, null);
    }

    public DTStoreMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerSize = (int) (96 * context.getResources().getDisplayMetrics().density);
    }

    public void setStickerSize(int size) {
        stickerSize = size;
    }

    /**
     * Applies to text set from now on.
     */
    public void setUnicodeEmojiSpanSizeRatio(float ratio) {
        emojiRatio = ratio;
    }

    public void showSticker(String code) {
        SpannableString text = new SpannableString(code);
        text.setSpan(new ImageSpan(DongtuStore.getStickerDrawable(code, stickerSize)), 0, code.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(text, BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // emojiRatio is still 0 while TextView's constructor sets the first text
        if (text == null || emojiRatio <= 0f || emojiRatio == 1f || text instanceof Spanned) {
            super.setText(text, type);
            return;
        }
        SpannableString s = new SpannableString(text);
        String str = text.toString();
        for (int i = 0; i < str.length(); i = str.offsetByCodePoints(i, 1)) {
            int next = str.offsetByCodePoints(i, 1);
            if (Character.isSupplementaryCodePoint(str.codePointAt(i))) {
                s.setSpan(new RelativeSizeSpan(emojiRatio), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(s, BufferType.SPANNABLE);
    }
}
