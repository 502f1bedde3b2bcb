// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.store.visible.messaging;

/**
 * A sticker: its code (what a message carries, shown again by DTStoreMessageView.showSticker) and
 * its text (the name shown for it, such as "[smile]").
 */
public class DTStoreSticker {
    private final String code;
    private final String text;

    public DTStoreSticker(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
