/*
 * Supplies a paged upgrade-training listing for a course: searchListing wraps courseId in
 * CommentParams for createListing, and this repository, as the DataSource.DataFactory, builds each
 * ChineseClassUpgradeTrainDataSource through createData around one shared ChineseClassService.
 */
package com.quarizo.complive.model.repository.secondentrance

import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.createListing
import com.drasazo.creator.AppDelegate

/**
 * Description: 加升学正辅导
 */
class SecondEntranceRepository : LiveDataBaseRepository(), DataSource.DataFactory<ChineseClassUpgradeTrainDataSource.CommentParams, Any> {

    /**
     * Built on first use, so the base URL is read from the app environment then, and every data
     * source gets the same instance.
     */
    private val mService by lazy {
        createService(ChineseClassService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    override fun createData(): DataSource<ChineseClassUpgradeTrainDataSource.CommentParams, Any> {
        return ChineseClassUpgradeTrainDataSource(mService)
    }

    fun searchListing(courseId: String?): Listing<Any> {
        return createListing(ChineseClassUpgradeTrainDataSource.CommentParams(courseId))
    }
}
