/*
 * Fetches all on-demand video sections for a pid and reports them to a LoadDataCallback.
 * requestVideos asks the service for the on-demand type, subscribes through request(), and hands
 * the disposable to the base repository for later disposal. One nested consumer wraps the emitted
 * list in a SuccessModel, and the other turns a common network error message into an ErrorModel.
 */
package com.quarizo.complive.view.videoall.viewmodel

import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.complive.model.service.DDLiveCourseService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import io.reactivex.functions.Consumer

class DemandVideoRepository : LiveDataBaseRepository() {

    /**
     * This type value is sent with getAllDemandVideos to select on-demand videos.
     */
    private val typeOnDemand = 1

    /**
     * Built on first use by the base repository's createDefaultService.
     */
    private val apis: DDLiveCourseService by lazy { createDefaultService(DDLiveCourseService::class.java) }

    fun requestVideos(pid: String, callback: LoadDataCallback<List<CourseVideoSectionBean>>) {
        val observable = apis.getAllDemandVideos(pid, typeOnDemand)
        val disposable = request(observable)
            .subscribe(
                VideoListSuccessConsumer<Any>(callback),
                VideoListErrorConsumer(callback)
            )
        addDispose(disposable)
    }

    private class VideoListSuccessConsumer<T>(private val callback: LoadDataCallback<List<CourseVideoSectionBean>>) : Consumer<Any> {
        private fun handleSuccess(data: List<CourseVideoSectionBean>) {
            val success = SuccessModel(data)
            callback.onDataSuccess(success)
        }

        @Suppress("UNCHECKED_CAST")
        override fun accept(t: Any) {
            // The emission arrives as Any, and only the List itself is checked at runtime, not its
            // element type.
            handleSuccess(t as List<CourseVideoSectionBean>)
        }
    }

    /**
     * 错误回调
     */
    private class VideoListErrorConsumer(private val callback: LoadDataCallback<List<CourseVideoSectionBean>>) : NetErrorHandler() {
        override fun onCommonError(backMessage: String?) {
            // A null backMessage still produces an ErrorModel, wrapping a Throwable with a null
            // message.
            val fail = ErrorModel<List<CourseVideoSectionBean>>(Throwable(backMessage))
            callback.onDataNotAvailable(fail)
        }
    }

}
