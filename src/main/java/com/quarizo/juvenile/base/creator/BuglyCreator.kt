package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.quarizo.juvenile.base.JuvenileAppEnvironment
import com.quarizo.libbase.utils.BuglyUtils

/**
 * Starts crash reporting when the environment allows it (it sends reports to the crash service,
 * so it stays off unless switched on).
 */
class BuglyCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        val environment = AppDelegate.getAppEnv()
        // The type check keeps any other environment, which has no crashReportEnabled, from
        // starting the SDK. The property must read "true".
        if (environment is JuvenileAppEnvironment && environment.crashReportEnabled) {
            BuglyUtils.initCrashReport(application, environment.channel)
        }
    }
}
