// Stand-in for the BaiJiaYun SDK's preference helper
// (com.baijiahulian.common.cache.sp.SharePreferenceUtil, not served): string values in a named
// SharedPreferences file.
package com.baijiahulian.common.cache.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private final SharedPreferences preferences;

    public SharePreferenceUtil(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
