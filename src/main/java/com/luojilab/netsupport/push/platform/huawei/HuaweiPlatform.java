/*
 * Huawei implementation of PushStrategy. register builds a HuaweiPushClient, which connects on the
 * executor thread, and this object serves as that client's failure listener. A failure the user
 * can resolve is posted on the default EventBus as EventConnectionFail. Any other failure switches
 * PushCenter to the Xiaomi strategy and initialises it with the context saved at register time.
 * switchPush sends the stored token to the server through the client.
 */
package com.luojilab.netsupport.push.platform.huawei;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.google.common.base.Preconditions;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.luojilab.baselibrary.utils.Logger;
import com.luojilab.netsupport.push.PushCenter;
import com.luojilab.netsupport.push.PushStrategy;
import com.luojilab.netsupport.push.config.PushSdkConfig;
import com.luojilab.netsupport.push.platform.huawei.eventbus.EventConnectionFail;
import com.luojilab.netsupport.push.platform.xiaomi.XiaomiPlatform;
import com.luojilab.netsupport.push.settings.PushSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * 华为推送策略
 */
public class HuaweiPlatform extends PushStrategy implements HuaweiApiClient.OnConnectionFailedListener{

    private static HuaweiPlatform instance;
    private Context context;
    private HuaweiPushClient client;

    public static HuaweiPlatform getInstance(){
        if(instance != null) return instance;
        synchronized (XiaomiPlatform.class) {
            if(instance == null){
                instance = new HuaweiPlatform();
            }
        }
        return instance;
    }

    @Override
    protected void register(@NonNull Context context, @NonNull String appId, @NonNull String appKey) {
        // The context is saved first because fallback needs it. Without a prior register call, a
        // connection failure cannot fall back.
        this.context = context;
        client = new HuaweiPushClient(this.context,this);
        Preconditions.checkNotNull(context);
        client.connect();
    }

    /**
     * This is intentionally empty: the Huawei token arrives through HWPushMsgReceiver.onToken and
     * is stored as the client id.
     */
    @Override
    public void setToken(@NonNull Context context, @NonNull String token) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * 向服务端上报推送开关
     */
    @Override
    protected void switchPush() {
        String token = PushSettings.getClientId();
        // Until a token has been received, there is nothing to report, so the switch is not sent.
        if(TextUtils.isEmpty(token)) return;
        if(client != null){
            client.sendPushToken(token);
        } else {
            // Before register has run there is no client, so a throwaway client is built from the
            // configured context just to send the token. Building it also starts the executor
            // thread.
            new HuaweiPushClient(PushSdkConfig.getInstance().getContext(),this).sendPushToken(token);
        }
    }

    /**
     * 获取默认push平台token
     */
    @Nullable
    @Override
    public String getToken(@NonNull Context context) {
        return PushSettings.getClientId();
    }

    @NonNull
    @Override
    public Pair<String, String> getAppKeyPair() {
        return null;
    }

    /**
     * platform 对应的code
     */
    @Override
    public String getPlatformName() {
        return "HUAWEI";
    }

    /**
     * 连接失败回调，用户无法解决的错误改用其它推送
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.info("push_tag","HuaweiApiClient连接失败，错误码："+connectionResult.getErrorCode());
        // Resolvable errors are left for the app to handle through the event. Any other error code
        // switches strategies.
        if(HuaweiApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode())){
            EventBus.getDefault().post(new EventConnectionFail(connectionResult.getErrorCode()));
        }else{
            fallback();
        }
    }

    private void fallback(){
        if(context != null){
            PushCenter center = PushCenter.getInstance();
            center.useXiaomiStrategy();
            // The fallback strategy is initialised with the same context this platform was
            // registered with.
            center.getStrategy().init(context);

        }
    }
}
