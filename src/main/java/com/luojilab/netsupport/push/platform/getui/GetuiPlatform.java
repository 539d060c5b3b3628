/*
 * Getui implementation of PushStrategy, kept as a lazily created singleton. register starts the
 * SDK with GetuiPushService, tags the device with the configured package name, and routes SDK
 * callbacks to GetuiIntentService. The token it reports is the client id that GetuiIntentService
 * stored.
 */
package com.luojilab.netsupport.push.platform.getui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.luojilab.netsupport.push.PushStrategy;
import com.luojilab.netsupport.push.config.PushSdkConfig;
import com.luojilab.netsupport.push.settings.PushSettings;

public class GetuiPlatform extends PushStrategy{
    private static GetuiPlatform instance;
    private Context context;

    public static GetuiPlatform getInstance(){
        if(instance != null) return instance;
        synchronized (GetuiPlatform.class){
            if(instance == null){
                instance = new GetuiPlatform();
            }
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    protected void register(@NonNull Context context, @NonNull String appId, @NonNull String appKey) {
        //注册推送服务
        PushManager.getInstance().initialize(context, GetuiPushService.class);
        // The "token" passed here is the package name, which setToken turns into a Getui tag.
        setToken(context,PushSdkConfig.getInstance().getPackageName());
        PushManager.getInstance().registerPushIntentService(context,GetuiIntentService.class);
        // The context is kept only so that switchPush can stop the service. Before register runs,
        // switchPush does nothing.
        this.context = context;
    }

    @Override
    public void setToken(@NonNull Context context, @NonNull String token) {
        Tag tag = new Tag();
        tag.setName(token);
        // The tag is set as a one-element array, and the current time in milliseconds serves as
        // the request's serial number, so each call gets a fresh one.
        PushManager.getInstance().setTag(context,new Tag[]{tag},""+ System.currentTimeMillis());
    }

    @Nullable
    @Override
    public String getToken(@NonNull Context context) {
        // This returns null until GetuiIntentService.onReceiveClientId has stored an id.
        return PushSettings.getClientId();
    }

    @NonNull
    @Override
    public Pair<String, String> getAppKeyPair() {
        return null;
    }

    @Override
    public String getPlatformName() {
        return "GETUI";
    }

    @Override
    protected void switchPush() {
        if(context != null){
            // For Getui, switching push means stopping the SDK service.
            PushManager.getInstance().stopService(context);
        }
    }
}
