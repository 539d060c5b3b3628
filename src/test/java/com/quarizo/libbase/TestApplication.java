package com.quarizo.libbase;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application of the tests that do not start the app: a plain Application that hands itself
 * to utilcode on the main thread, as the app's UtilCreator does first at start. Without it the
 * first utilcode call may come from a request's worker thread, where utilcode cannot set itself up.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate and before any test code, so utilcode already holds the
        // application.
        Utils.init(this);
    }
}
