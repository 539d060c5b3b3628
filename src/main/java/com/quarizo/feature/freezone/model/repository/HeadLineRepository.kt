/*
 * Supplies headline data sources for paging. getListing hands the key to the paging library's
 * listing extension, while createData builds a fresh HeadLineDataSource on each call. Every data
 * source built this way shares one FreeZoneService that is created lazily.
 */
package com.quarizo.feature.freezone.model.repository

import com.quarizo.feature.freezone.model.datasource.HeadLineDataSource
import com.quarizo.feature.freezone.service.FreeZoneService
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.DDNetConfig
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.listing

class HeadLineRepository : LiveDataBaseRepository(),
    DataSource.DataFactory<String, BaseBean> {

    /**
     * Holds only the most recently created data source; each createData call replaces it.
     */
    private var dataSource: HeadLineDataSource? = null

    /**
     * The service is built on first access through mService and reused after that.
     */
    private val serviceLazy = lazy {
        createService(
            FreeZoneService::class.java,
            DDNetConfig.BASE_URL
        )
    }

    override fun createData(): DataSource<String, BaseBean> {
        dataSource = HeadLineDataSource(
            mService
        )
        return dataSource!!
    }

    fun getListing(key: String): Listing<BaseBean> {
        return listing(key)
    }

    private val mService: FreeZoneService get() = serviceLazy.value
}
