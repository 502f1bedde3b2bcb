// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.store.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.messaging.DTStoreSticker;

/**
 * The store's package list: the built-in stickers, each with its placeholder and text. The layout
 * is built in code, the store carries no resources.
 */
public class DTStorePackageListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int pad = (int) (12 * density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        String user = DongtuStore.getUserName();
        setTitle(user == null ? "Stickers" : "Stickers: " + user);
        for (DTStoreSticker sticker : DongtuStore.getStickers()) {
            TextView row = new TextView(this);
            row.setText(sticker.getText());
            row.setTextSize(18);
            row.setCompoundDrawablePadding(pad);
            row.setCompoundDrawables(DongtuStore.getStickerDrawable(sticker.getCode(), size), null, null, null);
            row.setPadding(0, pad / 2, 0, pad / 2);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
