package com.drasazo.creator;

import android.support.multidex.MultiDexApplication;

/**
 * Base application: on create it asks the subclass for its launcher and launch monitor, lets the
 * launcher configure its creators and starts them.
 */
public abstract class AbsIGCApplication extends MultiDexApplication {

    public abstract AppLauncher createCreatorManager();

    public abstract ILaunchMonitorListener createLaunchMonitorImpl();

    @Override
    public void onCreate() {
        super.onCreate();
        AppLauncher launcher = createCreatorManager();
        // The launch monitor is set before configure() and start2() run, so it is in place for
        // both.
        launcher.setLaunchMonitorListener(createLaunchMonitorImpl());
        launcher.configure();
        launcher.start2();
    }
}
