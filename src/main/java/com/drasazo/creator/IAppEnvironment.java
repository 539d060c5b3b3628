/*
 * Getters for build and runtime settings; AppDelegate.isDevBuild reads isDevBuildVariants, and
 * AppDelegate.getEnvironment returns the object passed to init.
 */
package com.drasazo.creator;

public interface IAppEnvironment {

    boolean isDevBuildVariants();

    String getBaseUrl();

    String getBaseDownloadApkUrl();

    String getLiveBaseUrl();

    String getLiveSignalBaseUrl();

    String getH5BaseUrl();

    String getChannel();

    String getFlavor();

    String getApplicationId();

    String getSignatureMd5();

    int getVersionCode();

    String getVersionName();

    String getPushMiAppId();

    String getPushMiAppKey();

    String getPlatformName();

    String getShareKeyWeiXinAppId();

    String getShareKeyQQAppId();

    String getShareKeySinaAppId();

    String getMobClickAgentAppKey();

    String getSDCardBasePath();

}
