// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: registers the app with Weibo.
// There is no Weibo here, so it only remembers the app's auth info.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class b {

    private static AuthInfo authInfo;

    public static void a(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
