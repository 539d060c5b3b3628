package com.quarizo.juvenile.base.creator

import android.content.pm.ApplicationInfo
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.libbase.utils.DevToolHelper

/**
 * In a debuggable build, listens for the developer tool's environment switch (which signs out and
 * restarts the process). Runs before the environment is registered, so the build flag comes from
 * the application info.
 */
class DevToolHelperCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Reflects the manifest's debuggable flag; a non-debuggable build never registers the
        // receiver.
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            DevToolHelper.registerEnvSwitchReceiver(application)
        }
    }
}
