/*
 * Holds one QQ sign-in: access token, lifetime and open id. Each setter keeps the value in a field
 * and, once a context exists, also in preferences. Each getter reads preferences, falling back to
 * the field when the key is missing or no context is set yet. A value set before ShareInitializer
 * runs therefore lives only in memory, but is still returned while preferences lack that key.
 */
package com.luojilab.share.login;

import android.content.SharedPreferences;

import com.luojilab.share.util.AppContextHolder;

/**
 * The QQ sign-in the QQ channels reuse: access token, its lifetime in seconds and the open id.
 * Kept in the "share_login" preferences once the share module has a context
 * (ShareInitializer), in memory before that.
 */
public class LoginStore {

    private static final String PREFS = "share_login";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_OPEN_ID = "openid";

    private static final LoginStore instance = new LoginStore();

    private String accessToken;
    private String expiresIn;
    private String openId;

    private LoginStore() {
    }

    public static LoginStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Null until an application context is stored, which makes read and write use only the
        // fields.
        return AppContextHolder.appContext == null ? null : AppContextHolder.getPreferences(PREFS);
    }

    private String read(String key, String memory) {
        SharedPreferences prefs = prefs();
        return prefs == null ? memory : prefs.getString(key, memory);
    }

    private void write(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a getter called right after sees the value; a null value removes the key.
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getAccessToken() {
        return read(KEY_ACCESS_TOKEN, accessToken);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        write(KEY_ACCESS_TOKEN, accessToken);
    }

    public String getExpiresIn() {
        return read(KEY_EXPIRES_IN, expiresIn);
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
        write(KEY_EXPIRES_IN, expiresIn);
    }

    public String getOpenId() {
        return read(KEY_OPEN_ID, openId);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        write(KEY_OPEN_ID, openId);
    }
}
