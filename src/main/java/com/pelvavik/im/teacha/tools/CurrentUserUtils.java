package com.pelvavik.im.teacha.tools;

import android.text.TextUtils;

import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;

/**
 * The logged-in user as the messaging code sees it: id, name and head image stored in the shared
 * preferences at login (under the keys of UserConstants, the same keys MSocket and MessageHandle
 * read through ChatConstant) plus the user's chat display settings.
 */
public class CurrentUserUtils {

    public enum UserConstants {
        IM_SERVER_KEY("im_server"),
        IM_TOKEN_KEY("im_token"),
        USER_ID_KEY("current_user_id"),
        USER_NAME_KEY("current_user_name"),
        USER_HERD_ICON_KEY("current_user_head_icon"),
        MSG_FONT_SIZE_KEY("msg_font_size"),
        MSG_SKIN_KEY("msg_skin");

        private final String value;

        UserConstants(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private static String get(UserConstants key, String defaultValue) {
        Object value = SharedPreferencesUtils.getParam(App.getInstance(), key.getValue(), defaultValue);
        return value == null ? defaultValue : value.toString();
    }

    /**
     * The id of the logged-in user, "0" when nobody is logged in.
     */
    public static String userId() {
        String id = get(UserConstants.USER_ID_KEY, "0");
        return TextUtils.isEmpty(id) ? "0" : id;
    }

    public static String userName() {
        return get(UserConstants.USER_NAME_KEY, "");
    }

    public static String userHead() {
        return get(UserConstants.USER_HERD_ICON_KEY, "");
    }

    /**
     * Text size (dip) of the user's own chat messages.
     */
    public static float fontSize() {
        return (Float) SharedPreferencesUtils.getParam(App.getInstance(),
                UserConstants.MSG_FONT_SIZE_KEY.getValue(), 16f);
    }

    /**
     * Name of the bubble skin the user's messages are sent with, "" for the default bubble.
     */
    public static String msgSkin() {
        return get(UserConstants.MSG_SKIN_KEY, "");
    }

    /**
     * Key of one chat of the current user: "userId_chatType_chatId".
     */
    public static String getUniqueness(String chatId, int chatType) {
        return userId() + "_" + chatType + "_" + chatId;
    }
}
