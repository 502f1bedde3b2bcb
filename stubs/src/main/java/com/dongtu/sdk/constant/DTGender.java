// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.sdk.constant;

/**
 * Gender of the store's user, given with DongtuStore.setUserInfo.
 */
public enum DTGender {
    MALE, FEMALE
}
