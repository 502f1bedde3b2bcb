// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.store.visible.messaging;

import com.dongtu.sdk.model.DTImage;

/**
 * Receives what the user picks to send: set it with DongtuStore.setSendMessageListener.
 */
public interface DTStoreSendMessageListener {
    void onSendSticker(DTStoreSticker sticker);

    void onSendDTImage(DTImage image);
}
