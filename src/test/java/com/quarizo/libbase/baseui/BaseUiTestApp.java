package com.quarizo.libbase.baseui;

import android.app.Application;

import com.drasazo.creator.AppDelegate;
import com.quarizo.libbase.utils.PreferenceProperty;

/**
 * A light application for the libbase UI tests: it only sets up what the base views read at run
 * time (the application context and the preference store), not the app's start-up creators.
 */
public class BaseUiTestApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppDelegate.init(this, null);
        PreferenceProperty.Companion.setApplication(this);
    }
}
