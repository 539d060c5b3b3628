/*
 * Gives the paid course detail screen its class schedule listing and its course tip card. As the
 * DataFactory, it builds a new CourseScheduleDataSource over the shared service on each createData
 * call, and getClassScheduleListing wraps this factory and a CourseKey into a Listing. A
 * successful tip fetch reports to the given callback and also to the registered
 * DataCallbackInterface, if one is set.
 */
package com.quarizo.complive.view.paid

import com.quarizo.complive.model.bean.LiveCourseTipBean
import com.quarizo.complive.model.service.DDLiveCourseService
import com.quarizo.complive.view.paid.CourseScheduleDataSource.CourseKey
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.DataSource.DataFactory
import com.alvavan.list.paging.createListing
import com.drasazo.creator.AppDelegate

class LivePaidDetailRepository : LiveDataBaseRepository(),
    DataFactory<CourseKey, Any> {

    override fun createData(): DataSource<CourseKey, Any> {
        return CourseScheduleDataSource(mService)
    }

    /**
     * Built on first use with the live base URL from the app environment, then reused by every
     * data source and every tip request.
     */
    private val mService by lazy { createService(DDLiveCourseService::class.java, AppDelegate.getAppEnv().liveBaseUrl) }

    fun getClassScheduleListing(courseId: String?): Listing<Any> {
        return createListing(this, CourseKey(courseId))
    }

    /**
     * 获取课程提示卡片信息
     */
    fun fetchCourseTip(courseId: String?, callback: LoadDataCallback<LiveCourseTipBean>) {
        request(mService.getCourseTip(courseId))
            .subscribe(
                {
                    callback.onDataSuccess(SuccessModel(it))
                    // Skipped while no data callback has been set.
                    dataCallback?.postEventNoStatus(it)
                },
                LoadDataErrorCallback(callback)
            ).apply {
                addDispose(this)
            }
    }

    class LoadDataErrorCallback(private val callback: LoadDataCallback<LiveCourseTipBean>) :
        NetErrorHandler() {
        override fun onCommonError(message: String?) {
            // Failures reach only the given callback; the data callback is not told.
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }


    private var dataCallback: DataCallbackInterface? = null

    fun setDataCallback(dataCallback: DataCallbackInterface) {
        this.dataCallback = dataCallback
    }


    interface DataCallbackInterface {
        fun postEventNoStatus(data: LiveCourseTipBean)
    }
}
