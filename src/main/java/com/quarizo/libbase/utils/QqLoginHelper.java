/*
 * Runs QQ login through the Tencent SDK and publishes the outcome as a TokenEvent on the default
 * EventBus. login creates the SDK instance and the result listener. The hosting Activity must then
 * pass its onActivityResult data to onLoginActivityResult so the SDK can deliver the response to
 * that listener. Success carries the access token and openid, while a nonzero ret, an error or a
 * cancel each post a failure event.
 */
package com.quarizo.libbase.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.luojilab.share.core.ShareConfig;
import com.luojilab.share.event.TokenEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QqLoginHelper {
    private static String TAG = "QQLoginUtils";
    private Tencent tencent;
    private IUiListener loginListener;

    public QqLoginHelper() {
    }

    public void login(Activity act) {
        this.tencent = Tencent.createInstance(ShareConfig.qqAppId, act);
        boolean isSupported = this.tencent.isSupportSSOLogin(act);
        // When SSO login is unsupported, the user gets a toast and no TokenEvent is posted, so
        // subscribers waiting for one receive nothing.
        if (!isSupported) {
            ToastUtil.showMessage("未安装QQ");
            return;
        }

        //登录，并监听登录成功或失败的回调
       loginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // 登录回调完成
                JSONObject jsonResponse = (JSONObject) response;
                Log.i(TAG, "#onComplete ret=" + jsonResponse.optInt("ret", -1));
                // A missing ret is read as -1, so only an explicit 0 counts as success.
                if (jsonResponse.optInt("ret", -1) != 0) {
                    EventBus.getDefault().post(new TokenEvent(false, "1"));
                    return;
                }
                String accessToken = jsonResponse.optString("access_token");//access_token登录凭证
                String openid = jsonResponse.optString("openid");//注册的openid

                EventBus.getDefault().post(new TokenEvent(accessToken, openid, "1"));
            }

            @Override
            public void onError(UiError error) {
                Log.i(TAG, "#onError " + error.errorMessage);
                EventBus.getDefault().post(new TokenEvent(false, "1"));
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "#onCancel 取消");
                EventBus.getDefault().post(new TokenEvent(false, "1"));
            }
        };
        this.tencent.login(act, "all", loginListener);
    }

    /**
     * Uses the listener stored by the last login call; if login has not run, or returned early,
     * the SDK receives a null listener.
     */
    public void onLoginActivityResult(int requestCode, int resultCode, @Nullable  Intent data) {
        /*登录回调处理*/
        Tencent.onActivityResultData(requestCode,resultCode,data,loginListener);
        // For login API requests, the result data is also handed to handleResultData with the same
        // listener.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_API) {
            if (resultCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
                    Tencent.handleResultData(data, loginListener);
            }
        }
    }
}
