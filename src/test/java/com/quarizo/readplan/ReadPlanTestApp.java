package com.quarizo.readplan;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.drasazo.creator.AppDelegate;
import com.luojilab.dedao.component.router.Router;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.BaseAppEnvironment;
import com.quarizo.libbase.utils.PreferenceProperty;
import com.quarizo.libbase.utils.realmmanagers.RealmSetup;
import com.quarizo.libdata.manager.ManagerRegistry;

/**
 * A light application for the reading plan's tests: the stores and the environment the screens
 * read (base URL = the stand-in backend's, read at each request), and the reading plan component
 * registered the way the app's RouterRegisterCreator registers it, so its routes open its screens.
 */
public class ReadPlanTestApp extends Application {

    public static final String ACTIVATOR = "com.quarizo.readplan.activator.IGCReadPlanActivator";

    /** A tall phone screen, so that the lists lay out all their rows. */
    public static final String SCREEN = "w360dp-h1800dp";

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
        Router.getInstance().registerComponent(ACTIVATOR);
    }
}
