/*
 * Hands application startup to a JuvenileCreatorManager, keeps that manager so low-memory
 * callbacks can be forwarded to it, and sends launch-monitor messages to the error log under the
 * tag LaunchMonitor.
 */
package com.quarizo.juvenile.base;

import android.util.Log;

import com.drasazo.creator.AbsIGCApplication;
import com.drasazo.creator.AppLauncher;
import com.drasazo.creator.ILaunchMonitorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JuvenileApplication extends AbsIGCApplication {
    public static ChangeQuickRedirect changeQuickRedirect;

    private JuvenileCreatorManager creatorManager;

    @Override
    public AppLauncher createCreatorManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6445, new Class[0], AppLauncher.class);
        if (proxy.isSupported) {
            return (AppLauncher) proxy.result;
        }
        // The field is set only here; if a patch redirect supplies the launcher instead, the field
        // stays null and onLowMemory skips the forwarding.
        creatorManager = new JuvenileCreatorManager(this);
        return creatorManager;
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLowMemory();
        if (creatorManager != null) {
            creatorManager.onLowMemory();
        }
    }

    /**
     * Implemented by JuvenileCreatorManager, which receives the forwarded onLowMemory call from
     * this application.
     */
    public interface OnAppLowMemory {
        void onLowMemory();
    }

    private static void logLaunchMonitor(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 6447, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e("LaunchMonitor", message);
    }

    @Override
    public ILaunchMonitorListener createLaunchMonitorImpl() {
        // Each call returns a new listener that passes every message to logLaunchMonitor.
        return s -> {
            logLaunchMonitor(s);
        };
    }
}
