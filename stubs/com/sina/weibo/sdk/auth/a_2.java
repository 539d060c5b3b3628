// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: keeps the Weibo token of the
// last sign-in in the app's preferences. a(Context) reads it (empty when none), a(Context, c)
// writes it.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class a_2 {

    private static final String PREFS = "weibo_sdk_token";

    public static c a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Bundle values = new Bundle();
        values.putString("access_token", prefs.getString("access_token", null));
        values.putLong("expires_at", prefs.getLong("expires_at", 0));
        values.putString("uid", prefs.getString("uid", null));
        return new c(values);
    }

    public static void a(Context context, c token) {
        if (token == null) {
            return;
        }
        Bundle values = token.f();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("access_token", values.getString("access_token"))
                .putLong("expires_at", values.getLong("expires_at", 0))
                .putString("uid", values.getString("uid"))
                .apply();
    }
}
