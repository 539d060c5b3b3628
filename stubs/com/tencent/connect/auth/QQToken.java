// Stand-in for the QQ connect SDK (com.tencent.connect.auth), which is not served: the token of a
// QQ sign-in (app id, access token with its lifetime, open id).
package com.tencent.connect.auth;

import android.text.TextUtils;

public class QQToken {

    private final String appId;
    private String accessToken;
    private long expireTimeInSecond;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /** expiresIn: lifetime in seconds, as a number string. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        try {
            this.expireTimeInSecond = TextUtils.isEmpty(expiresIn) ? 0 : Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            this.expireTimeInSecond = 0;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpireTimeInSecond() {
        return expireTimeInSecond;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
