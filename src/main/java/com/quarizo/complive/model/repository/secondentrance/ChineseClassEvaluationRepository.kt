/*
 * Builds paged listings of course evaluations. createListing wraps the course id in CommentParams
 * and hands it to the paging library's createListing extension, which gets data sources from
 * createData. Each data source shares one ChineseClassService that is created lazily.
 */
package com.quarizo.complive.model.repository.secondentrance

import com.quarizo.complive.model.repository.secondentrance.ChineseClassEvaluationDataSource.CommentParams
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.createListing
import com.drasazo.creator.AppDelegate

class ChineseClassEvaluationRepository : LiveDataBaseRepository() , DataSource.DataFactory<CommentParams, Any> {
    /**
     * The service is created on the first read of service, not when the repository is constructed.
     */
    private val serviceLazy = lazy { createService() }

    override fun createData(): DataSource<CommentParams, Any> {
        // Each call returns a new data source, but all of them share the same service instance.
        return ChineseClassEvaluationDataSource(service)
    }

    fun createListing(courseId: String? ): Listing< Any> {
        return this.createListing(CommentParams(courseId))}

    private val service: ChineseClassService
        get() = serviceLazy.value

    private fun createService(): ChineseClassService {
        val appEnv = AppDelegate.getAppEnv()
        // The base URL is read from the app environment's liveBaseUrl when the service is first
        // needed.
        return createService(ChineseClassService::class.java, appEnv.liveBaseUrl)
    }
}
