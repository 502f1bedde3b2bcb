// Stand-in for the base library com.yuyh.library (not served by any registry here): string values
// kept in the named SharedPreferences file.
package com.yuyh.library.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private final SharedPreferences mPrefs;

    public PrefsUtils(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void put(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
