/*
 * Loads the course selection list from a service that is created lazily against the live base URL.
 * On success the unwrapped data goes to the per-call callback first, then to the shared
 * DataCallbackInterface if one was registered. On error, only the per-call callback hears about
 * it. Call setDataCallback before loadCourseList if the shared listener should see that call's
 * result.
 */
package com.quarizo.complive.model.repository.secondentrance

import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

class ChineseClassBaseListRepository : LiveDataBaseRepository() {
    /**
     * Created on first use, so the service is only built when loadCourseList first runs.
     */
    private val mService: ChineseClassService by lazy {
        createService(
            ChineseClassService::class.java,
            AppDelegate.getAppEnv().getLiveBaseUrl()
        )
    }

    fun loadCourseList(callback: LoadDataCallback<ChineseClassCourseSelectListBean>){

        // The subscription is registered through addDispose, and each call starts a separate
        // request.
        addDispose(mService.getChineseClassCourseList().unwrapDataChecked().subscribe(Consumer {
            callback.onDataSuccess(SuccessModel(it))
            // With no registered listener this is skipped, and only the per-call callback sees the
            // data.
            dataCallback?.postEventNoStatus(it)
        }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // The handler's message may be null, in which case the Throwable carries no
                // message.
                callback.onDataNotAvailable(ErrorModel(Throwable(message)))
            }
        }))
    }

    private var dataCallback: DataCallbackInterface? = null;

    fun setDataCallback(dataCallback: DataCallbackInterface) {
        this.dataCallback = dataCallback
    }

    interface DataCallbackInterface{
        fun postEventNoStatus(data: ChineseClassCourseSelectListBean)
    }

}
