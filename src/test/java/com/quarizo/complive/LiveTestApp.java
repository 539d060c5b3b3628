package com.quarizo.complive;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.drasazo.creator.AppDelegate;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.BaseAppEnvironment;
import com.quarizo.libbase.utils.PreferenceProperty;
import com.quarizo.libbase.utils.realmmanagers.RealmSetup;
import com.quarizo.libdata.manager.ManagerRegistry;

/**
 * A light application for the live-course tests: the stores and the environment the screens read
 * (every base URL, the live one too, is the stand-in backend's, read at each request) and the live
 * routes registered as the app registers them (LiveTestSupport.registerLiveRoutes).
 */
public class LiveTestApp extends Application {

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
        RealmSetup.Companion.initRealm();
        LiveTestSupport.registerLiveRoutes();
    }
}
