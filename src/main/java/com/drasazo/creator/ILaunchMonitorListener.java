/*
 * AppLauncher calls this after each creator's init, on that creator's thread.
 */
package com.drasazo.creator;

public interface ILaunchMonitorListener {
    /**
     * 执行creator时的回调
     */
    void onLaunchMonitor(String name);
}
