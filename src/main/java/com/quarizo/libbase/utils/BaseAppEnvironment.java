/*
 * Gives subclasses a default IAppEnvironment: nearly every getter returns null, 0 or false, so a
 * subclass overrides only the values it actually has. The one real lookup is getChannel, which
 * reads the channel from the Context passed to the constructor and substitutes a fixed fallback
 * name when none is found. getPlatformName is the only other getter with a non-empty fixed value.
 */
package com.quarizo.libbase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drasazo.creator.IAppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseAppEnvironment implements IAppEnvironment {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once by the constructor and handed to the channel reader in getChannel.
     */
    public Context appContext;

    public BaseAppEnvironment(Context app) {
        this.appContext = app;
    }

    @Override
    public String getApplicationId() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public String getH5BaseUrl() {
        return null;
    }

    @Override
    public String getLiveBaseUrl() {
        return null;
    }

    @Override
    public String getLiveSignalBaseUrl() {
        return null;
    }

    @Override
    public String getSDCardBasePath() {
        return null;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    /**
     * 0 is only the default here; a subclass must override to report a real version code.
     */
    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10583, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // channel read through the shrunk channel library
        String channel = com.meituan.android.walle.WalleChannelReader.getChannel(appContext);
        // TextUtils.isEmpty covers both null and "", so a missing channel and an empty one both
        // become "defaultchannel".
        if (TextUtils.isEmpty(channel)) channel = "defaultchannel";
        return channel;
    }

    @Override
    public String getFlavor() {
        return null;
    }

    @Override
    public String getShareKeySinaAppId() {
        return null;
    }

    @Override
    public String getShareKeyWeiXinAppId() {
        return null;
    }

    @Override
    public String getShareKeyQQAppId() {
        return null;
    }

    @Override
    public String getMobClickAgentAppKey() {
        return null;
    }

    @Override
    public String getPushMiAppId() {
        return null;
    }

    @Override
    public String getPushMiAppKey() {
        return null;
    }

    @Override
    public String getPlatformName() {
        return "android";
    }

    /**
     * A subclass that keeps this default always reports a non-dev build.
     */
    @Override
    public boolean isDevBuildVariants() {
        return false;
    }

    @Override
    public String getSignatureMd5() {
        return null;
    }
}
