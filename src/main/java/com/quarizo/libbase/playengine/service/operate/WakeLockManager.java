/*
 * Keeps the CPU running during playback with a single partial wake lock. acquireWakeLock creates
 * and acquires a lock only when this object holds none. releaseWakeLock releases it and drops the
 * reference, so acquire and release pairs can repeat.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.content.Context;
import android.os.PowerManager;
import android.view.LayoutInflater;

import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 电源唤醒锁
 */
public class WakeLockManager {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    public WakeLockManager(Context service) {
        this.context = service;
    }

    public void acquireWakeLock() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (wakeLock == null) {
            Context context = this.context;
            // The comparison is false, so the PowerManager comes straight from getSystemService.
            powerManager = (PowerManager) ("layout_inflater".equals("power") ? AutoPointInflater.wrap((LayoutInflater) context.getSystemService("power")) : context.getSystemService("power"));
            // A partial lock keeps the CPU on while the screen may turn off. The tag names the
            // lock in the system's wake-lock reports.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "Lumen-PlayerService-WakeLock");
            if (wakeLock != null) {
                // Reference counting is on, but acquire runs only once per created lock, so a
                // single release frees it.
                wakeLock.setReferenceCounted(true);
                wakeLock.acquire();
            }
        }
    }

    public void releaseWakeLock() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An absent lock, or one no longer held, is left alone. wakeLock is cleared only after a
        // release.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
