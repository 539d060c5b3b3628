/*
 * Supplies SearchServices as a plain function: each invoke calls ServiceFactory.createService with
 * ApiConfig.baseUrl, which is read again on every call.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.services.SearchServices
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory

/**
 * search service provider
 */
object SearchServicesProvider : () -> SearchServices {

    override fun invoke(): SearchServices {
        return provideServices()
    }

    fun provideServices(): SearchServices {
        return ServiceFactory.createService(SearchServices::class.java, ApiConfig.baseUrl)
    }
}
