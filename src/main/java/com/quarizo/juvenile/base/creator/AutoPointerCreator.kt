/*
 * Reads the registered environment and feeds it into the tracking config before enabling tracking.
 * AppDelegate.getAppEnv must already hold the environment, so this step runs after registration.
 */
package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.luojilab.netsupport.autopoint.library.PointSwitch
import com.luojilab.netsupport.autopoint.library.config.AutoPointConfig
import com.quarizo.libbase.net.ServiceFactory

/**
 * Configures automatic view tracking against the app's own server and switches the tracking
 * inflater on.
 */
class AutoPointerCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        val environment = AppDelegate.getAppEnv()
        // Debug mode follows the dev-build flag, and events go to the same base URL and
        // application id the environment reports.
        AutoPointConfig.getInstance()
            .setContext(application)
            .setDebug(environment.isDevBuildVariants)
            .setAppId(environment.applicationId)
            .setBaseUrl(environment.baseUrl)
            .setHttpClient(ServiceFactory.getHttpClient(true, false))
        // Enabled last, once every config value is set.
        PointSwitch.getInstance().isEnabled = true
    }
}
