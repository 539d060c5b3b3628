/*
 * Serves as the paging DataFactory for course playback. loadCourseBacks wraps a course id in
 * CommentParams and passes it to createListing to get a Listing. createData builds each
 * CourseBackDataSource with the one lazily created service.
 */
package com.quarizo.complive.model.repository.secondentrance

import com.quarizo.complive.model.repository.secondentrance.CourseBackDataSource.CommentParams
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.DataSource.DataFactory
import com.alvavan.list.paging.createListing
import com.drasazo.creator.AppDelegate

class CourseBackRepository: LiveDataBaseRepository(), DataFactory<CommentParams, Any> {

    private val mService: ChineseClassService by lazy {
        createService(
            ChineseClassService::class.java,
            AppDelegate.getAppEnv().getLiveBaseUrl()
        )
    }

    override fun createData(): DataSource<CommentParams, Any> {
        // Each call makes a new data source, and they all share mService.
        return CourseBackDataSource(mService)
    }


    fun loadCourseBacks(courseId:String?): Listing<Any> {

        return this.createListing(CommentParams(courseId))

    }

}
