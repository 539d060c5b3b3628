/*
 * Fetches course details through a lazily created DDLiveCourseService. A success goes first to the
 * per-call callback and then to the optional registered dataCallback. Errors reach only the
 * per-call callback, wrapped in ErrorModel. Each subscription is registered with addDispose so the
 * base repository can dispose it.
 */
package com.quarizo.complive.view.demandunpaid.repository

import com.quarizo.bizmodel.bean.course.CourseDetailBean
import com.quarizo.complive.model.service.DDLiveCourseService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import io.reactivex.functions.Consumer

class DianBoUnPaidPlayRepository : LiveDataBaseRepository() {
    private var dataCallback: DataCallbackInterface? = null
    private val mService: DDLiveCourseService
        get() = serviceLazy.value

    /**
     * The service is created on the first access to mService and reused afterwards.
     */
    private val serviceLazy = lazy {
        createService(DDLiveCourseService::class.java, DDNetConfig.BASE_URL)
    }

    /**
     * 加载电波详情
     */
    fun loadCourseDetail(uuid: String?,
                         callback: LoadDataCallback<CourseDetailBean>) {
        addDispose(request(mService.courseDetail(uuid, 3))
                .subscribe(Consumer {
                    callback.onDataSuccess(SuccessModel(it))
                    // This runs after the per-call callback. It does nothing until setDataCallback
                    // has been called.
                    dataCallback?.postEventNoStatus(it)
                }, object : NetErrorHandler() {
                    override fun onCommonError(msg: String?) {
                        // The error message may be null. It is wrapped in a new Throwable, so the
                        // original exception is not passed on.
                        callback.onDataNotAvailable(ErrorModel(Throwable(msg)))
                    }
                }))
    }

    interface DataCallbackInterface{
        fun postEventNoStatus(data: CourseDetailBean)
    }

    fun setDataCallback(dataCallback: DataCallbackInterface){
        this.dataCallback = dataCallback
    }

}
