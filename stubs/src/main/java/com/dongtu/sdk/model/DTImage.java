// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.sdk.model;

/**
 * An image from the store (a picture with its own URL and size), as DTStoreSendMessageListener
 * receives it.
 */
public class DTImage {
    private final String id;
    private final String image;
    private final int width;
    private final int height;

    public DTImage(String id, String image, int width, int height) {
        this.id = id;
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    /**
     * URL of the picture.
     */
    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
