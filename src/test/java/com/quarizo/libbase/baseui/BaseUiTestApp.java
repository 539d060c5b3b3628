package com.quarizo.libbase.baseui;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.drasazo.creator.AppDelegate;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.BaseAppEnvironment;
import com.quarizo.libbase.utils.PreferenceProperty;

/**
 * A light application for the libbase UI tests: it only sets up what the base views read at run
 * time (the application context with an environment, the stores and the signed-out user), not
 * the app's start-up creators. The server address is a closed local port, so calls fail fast.
 */
public class BaseUiTestApp extends Application {

    /**
     * The trailing slash is kept, since paths are added after it. The same address serves base, H5
     * and APK download.
     */
    static final String BASE_URL = "http://127.0.0.1:9/";

    @Override
    public void onCreate() {
        super.onCreate();
        // On the main thread, as the app's UtilCreator does, before background work asks utilcode
        // for the application.
        Utils.init(this);
        // Every address the environment gives points at the closed port, so no call leaves the
        // machine.
        AppDelegate.init(this, new BaseAppEnvironment(this) {
            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            public String getH5BaseUrl() {
                return BASE_URL;
            }

            @Override
            public String getBaseDownloadApkUrl() {
                return BASE_URL;
            }
        });
        // The stores get the application before the user manager starts. Keep this order.
        PreferenceProperty.Companion.setApplication(this);
        UserManager.INSTANCE.init(this);
    }
}
