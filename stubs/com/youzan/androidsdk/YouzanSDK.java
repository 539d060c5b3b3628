// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.YouzanSDK, not served): keeps the
// shop login of the app's user and writes its cookie for the shop pages.
package com.youzan.androidsdk;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;

public final class YouzanSDK {

    /** The domain whose pages get the login cookie. */
    public static final String COOKIE_DOMAIN = ".youzan.com";

    private static boolean debug;
    private static YouzanToken token;

    private YouzanSDK() {
    }

    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Stores the login and writes its cookie; a token without cookie only is stored. */
    public static void sync(Context context, YouzanToken youzanToken) {
        token = youzanToken;
        if (youzanToken != null && youzanToken.getCookieKey() != null && youzanToken.getCookieValue() != null) {
            CookieManager.getInstance().setCookie(COOKIE_DOMAIN,
                    youzanToken.getCookieKey() + "=" + youzanToken.getCookieValue());
        }
    }

    /** The login last synced, null before any. */
    public static YouzanToken getToken() {
        return token;
    }

    /** Forgets the login (the user logged out). */
    public static void userLogout(Context context) {
        // Only the token is dropped in this stub, and the cookie written by sync stays; Youzan's
        // own logout also clears it.
        token = null;
    }
}
