package com.quarizo.juvenile.base.creator

import android.util.Pair
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.luojilab.ddrncore.AppUpdateManager
import com.luojilab.ddrncore.config.ApiConfig

/**
 * Start step of the React Native package manager (com.luojilab.ddrncore): gives the module the
 * application and the app's server, then asks for the update check of the app's bundle package
 * (app id: the build's flavor, channel: the install channel). The module sends it as one batch
 * request when the package's last check is older than its check interval.
 */
class ReactNativeCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        val environment = AppDelegate.getAppEnv()
        // The base URL must be set before requestUpdate, which sends its request to that server.
        ApiConfig.getInstance().setApplication(application).setBaseUrl(environment.baseUrl)
        // One entry per package; e.g. flavor "juvenile" with the install channel gives
        // Pair("juvenile", channel).
        AppUpdateManager.getInstance().requestUpdate(application, listOf(Pair(environment.flavor, environment.channel)))
    }
}
