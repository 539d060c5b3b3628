// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: a Weibo access token (the
// values a sign-in hands back: token, expiry, uid, and any other field such as an error code).
// a() tells whether it is usable, c() gives the token, f() all values.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class c {

    private final Bundle values;

    public c(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }

    /** Usable: a token is present and its expiry (epoch millis, "expires_at") is ahead. */
    public boolean a() {
        return !TextUtils.isEmpty(c()) && values.getLong("expires_at", 0) > System.currentTimeMillis();
    }

    public String c() {
        return values.getString("access_token");
    }

    public Bundle f() {
        return values;
    }
}
