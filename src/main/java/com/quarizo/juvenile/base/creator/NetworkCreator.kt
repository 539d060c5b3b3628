package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.libbase.net.ApiConfig

/**
 * Points the shared API configuration at the environment's server (refresh also records it as
 * an API base), so services built from ApiConfig.baseUrl reach the same host as those built from
 * the environment.
 */
class NetworkCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Depends on the registered environment, so AppDelegateCreator must run first.
        ApiConfig.refresh()
    }
}
