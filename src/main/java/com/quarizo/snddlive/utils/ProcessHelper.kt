package com.quarizo.snddlive.utils

import android.app.ActivityManager
import android.content.Context

public object ProcessHelper {
    /*
     * Returns the name of the current process, or null if it is not found.
     */
    public fun currentProcessName(context: Context): String? {
        // The pid of the calling process, compared with each running process entry below.
        val pid = android.os.Process.myPid()
        val activityManager: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only entries visible to this app are listed; when none has this pid the loop ends and
        // null is returned.
        for (processInfo: ActivityManager.RunningAppProcessInfo in
                activityManager.runningAppProcesses) {
            if (processInfo.pid == pid) return processInfo.processName
        }
        return null
    }
}
