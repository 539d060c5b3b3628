package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.quarizo.juvenile.upgrade.StatisticsCallback
import com.quarizo.juvenile.upgrade.UpgradeConfig
import com.quarizo.juvenile.upgrade.UpgradeHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import java.io.File

/**
 * Sets up the upgrade module: the upgrade API on the app's server, downloads into the app's own
 * storage, and the upgrade screens' events forwarded to the app's statistics.
 */
class AppUpgradeCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        val environment = AppDelegate.getAppEnv()
        // Downloads go to <sdCardBasePath>/apk, e.g. ".../files/apk", inside the app's own
        // storage.
        val apkDir = File(environment.sdCardBasePath, "apk").absolutePath
        UpgradeHelper.init(application, UpgradeConfig(environment.baseUrl, apkDir), UpgradeEventForwarder)
    }

    /**
     * Every upgrade event is tracked under the one event name app_upgrade, with the module's
     * params passed as given.
     */
    object UpgradeEventForwarder : StatisticsCallback {
        override fun statistics(params: Map<String, String>) {
            StatisticsReporter.trackEvent("app_upgrade", params)
        }
    }
}
