package com.quarizo.libbase.playengine.app;

import android.content.Context;

import com.drasazo.creator.AppDelegate;

/**
 * The application context that the play engine's manager works with. It is taken from
 * AppDelegate when this class is first used (the manager is created lazily, after the
 * application has initialised AppDelegate); a host may set it earlier.
 */
public class AppContextHolder {
    /**
     * Read once, when the class is initialised. Whatever AppDelegate returns at that moment stays
     * here until someone assigns this field.
     */
    public static Context appContext = AppDelegate.getAppContext();
}
