/*
 * Base for the QQ channels. share first tries to restore a session from the access token, expiry
 * and open id kept in LoginStore, and runs the subclass's doShare when the SDK reports the session
 * valid. Otherwise startLogin opens the QQ login with a QqLoginListener. On a good response, that
 * listener builds a QQToken, saves it to LoginStore through saveToken and then calls doShare. The
 * tencent field is created in restoreSession, so restoreSession must run before startLogin or
 * doShare use it.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.luojilab.share.R;
import com.luojilab.share.core.BaseImageLoader;
import com.luojilab.share.core.ShareConfig;
import com.luojilab.share.login.LoginStore;
import com.luojilab.share.util.ShareLogger;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class QqShareType extends ShareType {

    protected Tencent tencent;
    protected String appId = ShareConfig.qqAppId;
    /**
     * Set only after a successful login, this is what saveToken copies into LoginStore; while it
     * is null, saveToken does nothing.
     */
    QQToken token = null;
    private QqLoginListener loginListener = null;

    public QqShareType() {
    }

    public QqShareType(BaseImageLoader imageLoader) {
        super(imageLoader);
    }

    /** 分享执行 */
    @Override
    public void share(Activity activity, ShareListener listener) {
        setListener(listener);
        if (restoreSession(activity)) {
            doShare(activity);
        } else {
            startLogin(activity);
        }
    }

    /** 恢复 Session */
    protected boolean restoreSession(Activity activity) {
        createTencent(activity);
        LoginStore loginStore = LoginStore.getInstance();
        // Stored values are pushed into the new instance on every share, so a token saved by an
        // earlier login is reused without asking the user again.
        tencent.setAccessToken(loginStore.getAccessToken(), loginStore.getExpiresIn());
        tencent.setOpenId(loginStore.getOpenId());
        return tencent.isSessionValid();
    }

    /** 创建腾讯对象 */
    public void createTencent(Activity activity) {
        tencent = Tencent.createInstance(this.appId, activity.getApplicationContext());
    }

    /** 登录 */
    public void startLogin(Activity activity) {
        loginListener = new QqLoginListener(activity);
        tencent.login(activity, "get_user_info,upload_pic", loginListener);
    }

    /** Activity 回调接口 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base passes a null listener; subclasses that need the result override this method
        // with their own listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    /** 保存 token */
    public void saveToken(Activity activity) {
        if (token != null) {
            LoginStore loginStore = LoginStore.getInstance();
            loginStore.setAccessToken(token.getAccessToken());
            // LoginStore keeps the expiry as text, so the seconds value is converted with
            // String.valueOf.
            loginStore.setExpiresIn(String.valueOf(token.getExpireTimeInSecond()));
            loginStore.setOpenId(token.getOpenId());
        }
    }

    /** 执行分享 */
    protected abstract void doShare(Activity activity);

    /**
     * 腾讯登陆回调
     */
    public class QqLoginListener implements IUiListener {
        private final String tag = QqLoginListener.class.getSimpleName();
        /**
         * A weak reference lets the activity be released while the login UI is open; each callback
         * stops silently once the activity is gone.
         */
        private WeakReference<Activity> activityRef = null;

        public QqLoginListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Object response) {
            // 如果Activity已经销毁 取消操作
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            JSONObject json = (JSONObject) response;
            // A missing ret counts as -1, so only an explicit 0 counts as success; anything else
            // shows the login-failed toast and no share happens.
            if (json.optInt("ret", -1) != 0) {
                Toast.makeText(activity, activity.getString(R.string.login_fail), Toast.LENGTH_LONG).show();
            } else {
                // 保存授权信息
                token = new QQToken("oauth_consumer_key");
                token.setAccessToken(json.optString("access_token"), json.optString("expires_in"));
                token.setOpenId(json.optString("openid"));
                saveToken(activity);
                // 执行分享
                doShare(activity);
            }
        }

        @Override
        public void onError(UiError error) {
            // 如果Activity已经销毁 取消操作
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ShareLogger.error(tag, "QQ login error: " + error.errorMessage);
            Toast.makeText(activity, error.errorMessage, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            // 如果Activity已经销毁 取消操作
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.login_cancel), Toast.LENGTH_LONG).show();
        }
    }
}
