package com.quarizo.snddlive;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.drasazo.creator.AppDelegate;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.BaseAppEnvironment;
import com.quarizo.libbase.utils.PreferenceProperty;
import com.quarizo.libdata.manager.ManagerRegistry;

/**
 * A light application for the live-room SDK tests: the stores and the environment the SDK reads,
 * with every base URL (live and live-signal too) at the stand-in backend, read at each request.
 */
public class SnddLiveTestApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        AppDelegate.init(this, new BaseAppEnvironment(this) {
            @Override
            public String getBaseUrl() {
                return System.getProperty("juvenile.baseUrl", "http://127.0.0.1:18080/");
            }

            @Override
            public String getLiveBaseUrl() {
                return getBaseUrl();
            }

            @Override
            public String getLiveSignalBaseUrl() {
                return getBaseUrl();
            }

            @Override
            public String getH5BaseUrl() {
                return getBaseUrl();
            }

            @Override
            public String getBaseDownloadApkUrl() {
                return getBaseUrl();
            }
        });
        UserManager.INSTANCE.init(this);
        ManagerRegistry.INSTANCE.init(this);
        PreferenceProperty.Companion.init(this);
    }
}
