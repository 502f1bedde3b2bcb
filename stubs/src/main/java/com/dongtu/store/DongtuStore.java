// Stand-in for the Dongtu sticker store SDK (com.dongtu, not served by any registry here): a small
// working replacement with a few built-in stickers drawn as plain coloured placeholders.
package com.dongtu.store;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dongtu.sdk.constant.DTGender;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.dongtu.store.widget.DTStoreEditView;
import com.dongtu.store.widget.DTStoreKeyboard;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store: its stickers and, between load and the last matching destroy, its user, the chat's
 * keyboard and entry field and the listener that gets what the user picks in the keyboard or sends
 * with a DTStoreSendButton.
 */
public class DongtuStore {

    /**
     * code, text, placeholder colour
     */
    private static final String[][] STICKERS = {
            {"dt_smile", "[smile]", "#F4B400"},
            {"dt_heart", "[heart]", "#DB4437"},
            {"dt_leaf", "[leaf]", "#0F9D58"},
            {"dt_wave", "[wave]", "#4285F4"},
    };

    private static int sLoads;
    private static String sUserName;
    private static DTStoreSendMessageListener sListener;
    private static WeakReference<DTStoreEditView> sEditText = new WeakReference<>(null);

    public static synchronized void load() {
        sLoads++;
    }

    /**
     * Ends one load; when the last one ends the user, entry field and listener are forgotten.
     */
    public static synchronized void destroy() {
        if (sLoads > 0 && --sLoads == 0) {
            sUserName = null;
            sEditText = new WeakReference<>(null);
            sListener = null;
        }
    }

    public static synchronized void setUserInfo(String userId, String userName, DTGender gender, String address,
                                                String email, String phone, JSONObject extra) {
        sUserName = userName;
    }

    public static synchronized String getUserName() {
        return sUserName;
    }

    /**
     * Fills the keyboard with the store's stickers.
     */
    public static void setKeyboard(DTStoreKeyboard keyboard) {
        keyboard.showStickers(getStickers());
    }

    /**
     * The entry field whose text a DTStoreSendButton sends.
     */
    public static synchronized void setEditText(DTStoreEditView editText) {
        sEditText = new WeakReference<>(editText);
    }

    public static synchronized DTStoreEditView getEditText() {
        return sEditText.get();
    }

    public static synchronized void setSendMessageListener(DTStoreSendMessageListener listener) {
        sListener = listener;
    }

    public static List<DTStoreSticker> getStickers() {
        List<DTStoreSticker> list = new ArrayList<>();
        for (String[] s : STICKERS) {
            list.add(new DTStoreSticker(s[0], s[1]));
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * The sticker whose code or text is the given one, or null.
     */
    public static DTStoreSticker findSticker(String codeOrText) {
        for (DTStoreSticker sticker : getStickers()) {
            if (sticker.getCode().equals(codeOrText) || sticker.getText().equals(codeOrText)) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * The sticker's placeholder picture: a rounded square in its colour (grey for an unknown code).
     */
    public static Drawable getStickerDrawable(String code, int size) {
        int color = Color.GRAY;
        for (String[] s : STICKERS) {
            if (s[0].equals(code)) {
                color = Color.parseColor(s[2]);
            }
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(size / 5f);
        drawable.setSize(size, size);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /**
     * Hands a sticker to the listener; false when none is set.
     */
    public static boolean sendSticker(DTStoreSticker sticker) {
        DTStoreSendMessageListener listener;
        synchronized (DongtuStore.class) {
            listener = sListener;
        }
        if (listener == null) {
            return false;
        }
        listener.onSendSticker(sticker);
        return true;
    }

    /**
     * Shows a store image at the given size: from its URL, else the placeholder of the sticker
     * with that id.
     */
    public static void loadImageInto(ImageView view, String url, String imageId, int width, int height) {
        if (url != null && url.length() > 0) {
            Glide.with(view.getContext()).load(url).apply(new RequestOptions().override(width, height)).into(view);
        } else {
            view.setImageDrawable(getStickerDrawable(imageId, Math.max(1, Math.min(width, height))));
        }
    }
}
