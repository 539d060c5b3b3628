/*
 * Fetches the playback room info for a course schedule and passes the result to a
 * LoadDataCallback. The single load method subscribes a success Consumer and a NetErrorHandler
 * subclass to the request, then registers the Disposable with addDispose. Each method first gives
 * a Robust patch the chance to replace it.
 */
package com.quarizo.complive.model.repository.chineseclasssecond

import com.quarizo.bizmodel.bean.course.LivePlayBackCourseBean
import com.quarizo.complive.model.service.LiveDetailService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PlayBackRepository : LiveDataBaseRepository() {
    companion object {

        // Robust hot-fix redirect
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Created eagerly in init, unlike the lazy services in LiveDetailRepository. It uses baseUrl,
     * not liveBaseUrl.
     */
    private val service: LiveDetailService

    init {
        service = createService(LiveDetailService::class.java, AppDelegate.getAppEnv().baseUrl)
    }

    /**
     * Both ids are nullable and are forwarded unchanged to playBackRoomInfo, along with the fixed
     * argument 1.
     */
    fun loadPlayBackRoomInfo(courseId: String?, scheduleId: String?, callback: LoadDataCallback<LivePlayBackCourseBean>) {
        if (PatchProxy.proxy(arrayOf<Any?>(courseId, scheduleId, callback), this, patchRedirect, false, 744, arrayOf<Class<*>>(String::class.java, String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // A success goes to onDataSuccess through PlayBackInfoConsumer. A failure goes to
        // onDataNotAvailable through PlayBackInfoErrorHandler.
        val disposable: Disposable = request(service.playBackRoomInfo(courseId, scheduleId, 1))
                .subscribe(PlayBackInfoConsumer(callback), PlayBackInfoErrorHandler(callback))
        addDispose(disposable)
    }

    class PlayBackInfoConsumer(private val callback: LoadDataCallback<LivePlayBackCourseBean>) : Consumer<LivePlayBackCourseBean> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun accept(bean: LivePlayBackCourseBean) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, com.quarizo.complive.model.repository.chineseclasssecond.PlayBackRepository.PlayBackInfoConsumer.patchRedirect, false, 745, arrayOf<Class<*>>(LivePlayBackCourseBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    class PlayBackInfoErrorHandler(private val callback: LoadDataCallback<LivePlayBackCourseBean>) : NetErrorHandler() {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun onCommonError(message: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, com.quarizo.complive.model.repository.chineseclasssecond.PlayBackRepository.PlayBackInfoErrorHandler.patchRedirect, false, 746, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // Runs the base NetErrorHandler handling first, then wraps the possibly null message
            // in a Throwable for the callback.
            super.onCommonError(message)
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }
}
