/*
 * Base class for Weibo sharing. share first registers the SDK with an AuthInfo built from the
 * configured app key, redirect URL and scope list. It then either loads a stored token and passes
 * it to the subclass's shareWithToken, or starts authorization. In that case the WeiboAuthListener
 * saves the new token and shares with it. accessToken is shared by readToken, the listener and
 * saveToken. The host activity must forward onActivityResult and share responses here so the
 * handlers built during share or authorize receive them.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.luojilab.share.R;
import com.luojilab.share.core.ShareConfig;
import com.luojilab.share.event.TokenEvent;
import com.sina.weibo.sdk.auth.AuthInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 微博分享基类
 */
public abstract class WeiboChannel extends ShareType {
    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    protected AuthInfo authInfo;
    /**
     * Created by both share paths. handleShareResponse forwards only while this is non-null.
     */
    protected com.sina.weibo.sdk.share.a_2 shareHandler;
    /**
     * Only authorize creates this. Its non-null state gates onActivityResult forwarding and the
     * failure toasts and events in WeiboAuthListener.
     */
    protected com.sina.weibo.sdk.auth.a.a_2 ssoHandler;

    /**
     * Replaced by readToken with the stored token, or by onSuccess with the received one;
     * saveToken and share read it afterwards.
     */
    private com.sina.weibo.sdk.auth.c accessToken = null;

    /**
     * authInfo is built once and reused, but it is passed to the SDK on every call, so repeated
     * shares register again with the same object.
     */
    public void registerSdk(Activity activity) {
        if (authInfo == null) {
            authInfo = new AuthInfo(activity, ShareConfig.sinaAppKey, "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        com.sina.weibo.sdk.b.a(activity, authInfo);
    }


    @Override
    public void share(Activity activity, ShareListener listener) {
        registerSdk(activity);
        // The stored token decides the path: if readToken reports false, authorization runs and
        // sharing waits for onSuccess.
        if (!readToken(activity)) {
            authorize(activity);
        } else {
            // A fresh handler is made on each token-path share, so handleShareResponse uses the
            // one for the latest activity.
            shareHandler = new com.sina.weibo.sdk.share.a_2(activity);
            shareHandler.a();
            shareWithToken(activity, accessToken.c());
        }
    }

    /**
     * Inner (non-static) class, so it can write the outer accessToken and read the outer listener
     * and shareData.
     */
    public class WeiboAuthListener implements com.sina.weibo.sdk.auth.WbAuthListener {
        private Activity activity;

        public WeiboAuthListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.sina.weibo.sdk.auth.c token) {
            try {
                // Assigned before the check so saveToken, which reads the field, persists this
                // token.
                accessToken = token;
                if (accessToken.a()) {
                    // 保存Token值
                    saveToken(activity);
                    shareWithToken(activity, accessToken.c());
                } else {
                    // When the bundle's code is empty the message stays "授权失败"; otherwise the code
                    // is appended after a line break.
                    String code = accessToken.f().getString("code");
                    String message = "授权失败";
                    if (!TextUtils.isEmpty(code)) {
                        message += "\nObtained the code: " + code;
                    }
                    EventBus.getDefault().post(new TokenEvent(false,"sina"));
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                // Any exception in the success handling, such as one from reading the bundle, is
                // shown as a login failure, but only once ssoHandler exists; the share listener is
                // not told.
                if (ssoHandler != null && activity != null) {
                    EventBus.getDefault().post(new TokenEvent(false,"sina"));
                    Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void cancel() {
            // The event and toast need ssoHandler, but the share listener is notified whenever one
            // is set.
            if (ssoHandler != null && activity != null) {
                EventBus.getDefault().post(new TokenEvent(false,"sina"));
                Toast.makeText(activity, "登录取消", Toast.LENGTH_LONG).show();
            }
            if(listener!=null){
                listener.shareCancel(shareData);
            }
        }

        @Override
        public void onFailure(com.sina.weibo.sdk.auth.e error) {
            // error.a() is passed to the listener as the failure payload.
            if (ssoHandler != null && activity != null) {
                EventBus.getDefault().post(new TokenEvent(false,"sina"));
                Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
            }
            if(listener!=null){
                listener.shareFail(shareData,error.a());
            }
        }
    }


    /**
     * 读取保存的OAuth2的token信息
     */
    public boolean readToken(Activity activity) {
        // Overwrites accessToken with the stored one and returns its a() result; share treats
        // false as needing authorization.
        accessToken = com.sina.weibo.sdk.auth.a_2.a(activity);
        return accessToken.a();
    }

    /**
     * 如果token过期，或者没有，则重新认证<br/>
     * 调用SSO授权<br/>
     */
    protected void authorize(Activity activity) {
        // Same construction as registerSdk, so authorize also works when registerSdk was not
        // called first.
        if (authInfo == null) {
            authInfo = new AuthInfo(activity, ShareConfig.sinaAppKey, "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        // A new SSO handler with a new listener is made on each call. shareHandler is created here
        // too so share responses can be handled after authorization.
        ssoHandler = new com.sina.weibo.sdk.auth.a.a_2(activity);
        ssoHandler.a(new WeiboAuthListener(activity));
        shareHandler = new com.sina.weibo.sdk.share.a_2(activity);
        shareHandler.a();
    }

    /**
     * 拿到了token 去分享吧
     */
    protected abstract void shareWithToken(Activity activity, String token);

    /**
     * 保存 token
     */
    private void saveToken(Activity activity) {
        // Persists only when a() on the current token is true, the same condition onSuccess
        // checked before calling this.
        if (accessToken != null && accessToken.a()) {
            com.sina.weibo.sdk.auth.a_2.a(activity, accessToken);
        }
    }

    /**
     * Empty lifecycle hooks that subclasses can override.
     */
    public void onPause() {
    }

    public void onResume() {
    }


    /**
     * Must be called from the host activity's onActivityResult so the SSO handler gets the
     * authorization result; calls before authorize are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    /**
     * 处理分享回调
     */
    public void handleShareResponse(Intent data, com.sina.weibo.sdk.share.WbShareCallback callback) {
        // Does nothing until share or authorize has created shareHandler.
        if (shareHandler != null) {
            shareHandler.a(data, callback);
        }
    }

    public void onDestroy() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_sina;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_sina;
    }
}
