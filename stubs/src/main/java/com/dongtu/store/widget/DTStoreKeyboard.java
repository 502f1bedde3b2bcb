// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.messaging.DTStoreSticker;

import java.util.List;

/**
 * The sticker panel, filled by DongtuStore.setKeyboard: one placeholder tile per sticker; a tap
 * sends that sticker to the store's listener.
 */
public class DTStoreKeyboard extends LinearLayout {

    public DTStoreKeyboard(Context context) {
        this(context, null);
    }

    public DTStoreKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void showStickers(List<DTStoreSticker> stickers) {
        removeAllViews();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int gap = size / 6;
        for (final DTStoreSticker sticker : stickers) {
            ImageView tile = new ImageView(getContext());
            tile.setImageDrawable(DongtuStore.getStickerDrawable(sticker.getCode(), size));
            tile.setContentDescription(sticker.getText());
            tile.setPadding(gap, gap, gap, gap);
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DongtuStore.sendSticker(sticker);
                }
            });
            addView(tile, new LayoutParams(size + 2 * gap, size + 2 * gap));
        }
    }
}
