// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.store.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.messaging.DTStoreSticker;

/**
 * The send button. On a click, when the store's entry field (DongtuStore.setEditText) holds
 * exactly a sticker's text, such as "[smile]", the sticker goes to the store's listener and the
 * field is cleared; the button's own click listener runs as well.
 */
public class DTStoreSendButton extends AppCompatButton {

    public DTStoreSendButton(Context context) {
        super(context);
    }

    public DTStoreSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        DTStoreEditView edit = DongtuStore.getEditText();
        if (edit != null && edit.getText() != null) {
            DTStoreSticker sticker = DongtuStore.findSticker(edit.getText().toString().trim());
            if (sticker != null && DongtuStore.sendSticker(sticker)) {
                edit.setText(null);
            }
        }
        return super.performClick();
    }
}
