/*
 * Counts started and created activities through the application's lifecycle callbacks, and calls
 * every registered listener when the started count rises from zero, falls back to zero, or the
 * created count falls to zero. getInstance builds the one shared object and registers it, so
 * activities created before that call are not counted.
 */
package com.quarizo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drasazo.creator.AppDelegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first started screen), goes to the
 * background (its last started screen stops) and exits (its last screen is destroyed).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();

        void onAppExit();
    }

    private static Foreground instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Activities started and not yet stopped; e.g. A started, B started, A stopped leaves 1, so
     * switching screens fires no background call.
     */
    private int startedCount;
    private int createdCount;

    /**
     * Registered on the application the first time it is asked for.
     */
    public static synchronized Foreground getInstance() {
        if (instance == null) {
            instance = new Foreground();
            Application application = AppDelegate.getApplication();
            // With no application yet the cached instance stays unregistered, and later calls
            // return it as is.
            if (application != null) {
                application.registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void addListener(Listener listener) {
        // Null and duplicate listeners are dropped, so each is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value: only the start taking the count from 0 to 1
        // notifies.
        if (startedCount++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero on a stop with no counted start; only 1
        // to 0 notifies.
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Same guard for created screens; zero means no activity is left, so listeners get
        // onAppExit.
        if (createdCount > 0 && --createdCount == 0) {
            for (Listener listener : listeners) {
                listener.onAppExit();
            }
        }
    }
}
