/*
 * Tracks whether the app has any live activity by counting creates against destroys, and tells
 * registered monitors when that count leaves or returns to zero. Events arrive only after this
 * object is registered as the Application's activity lifecycle callbacks, and getInstance always
 * returns the one shared instance. It also hands the callback stored by setStatisticsCallback to
 * each UpgradeActivity as it starts.
 */
package com.quarizo.juvenile.upgrade.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quarizo.juvenile.upgrade.StatisticsCallback;
import com.quarizo.juvenile.upgrade.ui.UpgradeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ApplicationStatusHelper implements Application.ActivityLifecycleCallbacks {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The holder class defers creating the instance until getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final ApplicationStatusHelper INSTANCE = new ApplicationStatusHelper();
    }

    public static ApplicationStatusHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 8944, new Class[]{}, ApplicationStatusHelper.class);
        if(proxyResult.isSupported){
            return (ApplicationStatusHelper)proxyResult.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * Counts activities created minus activities destroyed, clamped so it never stays below zero.
     */
    private int activityCount;

    private List<ApplicationValidMonitor> monitors = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 8945, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Monitors get applicationValid only on the step from 0 to 1. For example, creating A
        // fires it, and creating B just raises the count to 2.
        if (activityCount <= 0) {
            activityCount = 0;
            for (ApplicationValidMonitor monitor : monitors) {
                monitor.applicationValid();
            }
        }
        activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8946, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The callback is set on every start, not only on create, so an UpgradeActivity always
        // gets the current callback, which is null if setStatisticsCallback was never called.
        if (activity instanceof UpgradeActivity){
            ((UpgradeActivity)activity).setStatisticsCallback(statisticsCallback);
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

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8947, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Continuing the example, destroying A leaves 1 with no event, and destroying B reaches 0
        // and fires applicationInvalid. The clamp keeps destroys of activities created before
        // registration from pushing the count negative, which would throw later counts off.
        activityCount--;
        if (activityCount <= 0) {
            activityCount = 0;
            for (ApplicationValidMonitor monitor : monitors) {
                monitor.applicationInvalid();
            }
        }
    }

    public void addMonitor(ApplicationValidMonitor applicationValidMonitor) {
        if (PatchProxy.proxy(new Object[]{applicationValidMonitor}, this, changeQuickRedirect, false, 8948, new Class[]{ApplicationValidMonitor.class}, Void.TYPE).isSupported) {
            return;
        }

        if (applicationValidMonitor == null) {
            return;
        }
        // Duplicates are not filtered, so a monitor added twice is notified twice, in the order
        // the monitors were added.
        monitors.add(applicationValidMonitor);

    }

    private StatisticsCallback statisticsCallback;
    public void setStatisticsCallback(StatisticsCallback statisticsCallback) {
        this.statisticsCallback = statisticsCallback;
    }

    /**
     * Implemented by code that needs to know when the app gains its first live activity or loses
     * its last one.
     */
    public interface ApplicationValidMonitor {
        void applicationValid();

        void applicationInvalid();

        void upgradeDialogDismiss();
    }
}
