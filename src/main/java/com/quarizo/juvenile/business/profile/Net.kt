package com.quarizo.juvenile.business.profile

import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory

/**
 * Builds the app's API services against the base URL current at the time of the call.
 */
object Net {
    /**
     * ApiConfig.baseUrl is read on every call, so services built after a base URL change use the
     * new one.
     */
    fun <T> service(clazz: Class<T>): T = ServiceFactory.createService(clazz, ApiConfig.baseUrl)
}
