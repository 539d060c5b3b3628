package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.quarizo.libbase.net.ApiConfig

/**
 * Points the shared API configuration at the environment's server, so services built from
 * ApiConfig.baseUrl reach the same host as those built from the environment.
 */
class NetworkCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        ApiConfig.baseUrl = AppDelegate.getAppEnv().baseUrl
    }
}
