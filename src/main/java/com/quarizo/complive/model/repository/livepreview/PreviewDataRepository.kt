/*
 * Serves as a paging data factory. loadPreviewList wraps the live id in PreviewDataParams and
 * passes it to createListing. Each PreviewDataDataSource that the factory creates shares one
 * lazily created LiveDetailService.
 */
package com.quarizo.complive.model.repository.livepreview

import com.quarizo.complive.model.datasource.PreviewDataDataSource
import com.quarizo.complive.model.service.LiveDetailService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.createListing
import com.drasazo.creator.AppDelegate

class PreviewDataRepository : LiveDataBaseRepository(), DataSource.DataFactory<PreviewDataDataSource.PreviewDataParams, Any> {


    /**
     * Built on first use, then reused by every data source.
     */
    private val service: LiveDetailService by lazy {
        createService(LiveDetailService::class.java,
                AppDelegate.getAppEnv().getLiveBaseUrl())
    }


    /**
     * Returns a new data source on each call, always backed by the same service instance.
     */
    override fun createData(): DataSource<PreviewDataDataSource.PreviewDataParams, Any> {
        return PreviewDataDataSource(service)
    }

    /**
     * A null liveId is passed into the params unchanged.
     */
    fun loadPreviewList(liveId: String?): Listing<Any> = this.createListing(PreviewDataDataSource.PreviewDataParams(liveId))


}
