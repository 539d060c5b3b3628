// Stand-in for the QQ connect SDK (com.tencent.tauth), which is not served. There is no QQ here:
// a session is valid only while a token with a future expiry has been set, and every sign-in or
// share reports an error to its listener (nothing is sent and no success is made up).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {

    /** Error code the stand-in reports: QQ is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "QQ is not available";

    private final String appId;
    private String accessToken;
    private long expiresAtMillis;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    /** expiresIn: seconds from now, as a number string. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = TextUtils.isEmpty(expiresIn) ? 0 : Long.parseLong(expiresIn);
        } catch (NumberFormatException ignored) {
        }
        this.expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)
                && expiresAtMillis > System.currentTimeMillis();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener);
        return ERROR_NOT_AVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    /** No QQ screen was started, so no result belongs to the SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void fail(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, NOT_AVAILABLE, null));
        }
    }

    /** No QQ client here, so single sign-on is not supported. */
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    /** No QQ result is ever delivered here. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
