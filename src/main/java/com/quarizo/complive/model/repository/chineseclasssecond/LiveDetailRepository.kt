/*
 * Loads the status data for a live class (in class, after class, preview, review) and the live
 * room info over the network, and passes each result to a LoadDataCallback supplied by the caller.
 * Each load method builds a call on one of two services, wraps it with request(...), and
 * subscribes a typed Consumer for success and a NetErrorHandler subclass for failure. The
 * subscription is then registered through addDispose. On success the bean is wrapped in
 * SuccessModel and sent to onDataSuccess. On failure the error message becomes a Throwable inside
 * an ErrorModel and is sent to onDataNotAvailable. Each method and service getter first asks
 * Robust's PatchProxy whether a patch replaces it, and runs its own body only when no patch
 * applies.
 */
package com.quarizo.complive.model.repository.chineseclasssecond

import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.bizmodel.service.LiveBizService
import com.quarizo.complive.model.bean.LiveDetailAfterClassStatusBean
import com.quarizo.complive.model.bean.LiveDetailClassStatusBean
import com.quarizo.complive.model.bean.LiveDetailPreviewStatusBean
import com.quarizo.complive.model.bean.LiveDetailReviewStatusBean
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

class LiveDetailRepository : LiveDataBaseRepository() {
    /**
     * The patchRedirect field is read by every PatchProxy.proxy call in this class. When the proxy
     * result is not supported, the method's own body runs.
     */
    companion object {

        // Robust hot-fix redirect
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Kotlin's lazy builds the service once, on the first read through mService, and caches it. A
     * patch may supply the instance; otherwise createService targets the live base URL.
     */
    private val mServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 733, arrayOf<Class<*>>(), LiveDetailService::class.java)
        if (result.isSupported) {
            result.result as LiveDetailService
        } else createService(LiveDetailService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    /**
     * Built the same way as the service above and on the same liveBaseUrl, so both services share
     * one host. Only loadLivingRoomInfo uses it.
     */
    private val liveServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 732, arrayOf<Class<*>>(), LiveBizService::class.java)
        if (result.isSupported) {
            result.result as LiveBizService
        } else createService(LiveBizService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    /**
     * This getter runs on every read, so the patch check repeats on each access, while the lazy
     * delegate creates the service only once.
     */
    private val mService: LiveDetailService
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 725, arrayOf<Class<*>>(), LiveDetailService::class.java)
            return if (result.isSupported) {
                result.result as LiveDetailService
            } else mServiceDelegate.value
        }

    private val liveService: LiveBizService
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 726, arrayOf<Class<*>>(), LiveBizService::class.java)
            return if (result.isSupported) {
                result.result as LiveBizService
            } else liveServiceDelegate.value
        }

    /**
     * Fetches the class status for a schedule. The result arrives asynchronously through
     * postCallBack, not as a return value.
     */
    fun loadClassStatus(scheduleId: String, postCallBack: LoadDataCallback<LiveDetailClassStatusBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(scheduleId, postCallBack), this, patchRedirect, false, 727, arrayOf<Class<*>>(String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // A bean emitted by getLiveStatus goes to ClassStatusConsumer and then to onDataSuccess. A
        // failure goes to ClassStatusErrorHandler and then to onDataNotAvailable.
        val disposable: Disposable = request(mService.getLiveStatus(scheduleId)).subscribe(ClassStatusConsumer(postCallBack), ClassStatusErrorHandler(postCallBack))
        // Hands the Disposable to the base repository. Without this call, nothing here keeps a
        // reference to the running subscription.
        addDispose(disposable)
    }

    /**
     * Same flow as loadClassStatus, but for after-class status, which is also keyed by scheduleId.
     */
    fun loadAfterClassStatus(scheduleId: String, postCallBack: LoadDataCallback<LiveDetailAfterClassStatusBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(scheduleId, postCallBack), this, patchRedirect, false, 728, arrayOf<Class<*>>(String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable: Disposable = request(mService.getAfterClassStatus(scheduleId))
                .subscribe(AfterClassStatusConsumer(postCallBack), AfterClassStatusErrorHandler(postCallBack))
        addDispose(disposable)
    }

    /**
     * Preview status is keyed by chapterId rather than scheduleId. Its error handler also runs the
     * base NetErrorHandler handling.
     */
    fun loadPreviewStatus(chapterId: String, postCallBack: LoadDataCallback<LiveDetailPreviewStatusBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(chapterId, postCallBack), this, patchRedirect, false, 730, arrayOf<Class<*>>(String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable: Disposable = request(mService.getPreviewStatus(chapterId))
                .subscribe(PreviewStatusConsumer(postCallBack), PreviewStatusErrorHandler(postCallBack))
        addDispose(disposable)
    }

    /**
     * Review status is keyed by chapterId. Like the preview handler, its error handler calls
     * super.onCommonError first.
     */
    fun loadReviewStatus(chapterId: String, postCallBack: LoadDataCallback<LiveDetailReviewStatusBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(chapterId, postCallBack), this, patchRedirect, false, 731, arrayOf<Class<*>>(String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable: Disposable = request(mService.getReviewStatus(chapterId))
                .subscribe(ReviewStatusConsumer(postCallBack), ReviewStatusErrorHandler(postCallBack))
        addDispose(disposable)
    }

    /**
     * Unlike the other loads, this one goes through liveService (LiveBizService). It sends
     * courseId, scheduleId and the fixed argument 1.
     */
    fun loadLivingRoomInfo(courseId: String, scheduleId: String, postCallBack: LoadDataCallback<LiveCourseBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(courseId, scheduleId, postCallBack), this, patchRedirect, false, 729, arrayOf<Class<*>>(String::class.java, String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable: Disposable = request(liveService.livingRoomInfo(courseId, scheduleId, 1))
                .subscribe(LivingRoomInfoConsumer(postCallBack), LivingRoomInfoErrorHandler(postCallBack))
        addDispose(disposable)
    }

    /**
     * The consumers and handlers are nested, not inner, classes, so each one holds only its
     * callback and no reference to the repository.
     */
    class ClassStatusConsumer(private val callback: LoadDataCallback<LiveDetailClassStatusBean>) : Consumer<LiveDetailClassStatusBean> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun accept(bean: LiveDetailClassStatusBean) {
            // The fully qualified name points explicitly at this consumer's own companion field,
            // not the repository's.
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, com.quarizo.complive.model.repository.chineseclasssecond.LiveDetailRepository.ClassStatusConsumer.patchRedirect, false, 736, arrayOf<Class<*>>(LiveDetailClassStatusBean::class.java), Void.TYPE).isSupported) {
                return
            }
            // Wraps the bean unchanged. There is no null or content check before the callback
            // runs.
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    class AfterClassStatusConsumer(private val callback: LoadDataCallback<LiveDetailAfterClassStatusBean>) : Consumer<LiveDetailAfterClassStatusBean> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun accept(bean: LiveDetailAfterClassStatusBean) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, com.quarizo.complive.model.repository.chineseclasssecond.LiveDetailRepository.AfterClassStatusConsumer.patchRedirect, false, 734, arrayOf<Class<*>>(LiveDetailAfterClassStatusBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    class PreviewStatusConsumer(private val callback: LoadDataCallback<LiveDetailPreviewStatusBean>) : Consumer<LiveDetailPreviewStatusBean> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun accept(bean: LiveDetailPreviewStatusBean) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, com.quarizo.complive.model.repository.chineseclasssecond.LiveDetailRepository.PreviewStatusConsumer.patchRedirect, false, 738, arrayOf<Class<*>>(LiveDetailPreviewStatusBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    class ReviewStatusConsumer(private val callback: LoadDataCallback<LiveDetailReviewStatusBean>) : Consumer<LiveDetailReviewStatusBean> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun accept(bean: LiveDetailReviewStatusBean) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, com.quarizo.complive.model.repository.chineseclasssecond.LiveDetailRepository.ReviewStatusConsumer.patchRedirect, false, 740, arrayOf<Class<*>>(LiveDetailReviewStatusBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    class LivingRoomInfoConsumer(private val callback: LoadDataCallback<LiveCourseBean>) : Consumer<LiveCourseBean> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun accept(bean: LiveCourseBean) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, com.quarizo.complive.model.repository.chineseclasssecond.LiveDetailRepository.LivingRoomInfoConsumer.patchRedirect, false, 742, arrayOf<Class<*>>(LiveCourseBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    /**
     * onCommonError takes a nullable message. If the message is null, Throwable(null) carries a
     * null message into the ErrorModel.
     */
    class ClassStatusErrorHandler(private val callback: LoadDataCallback<LiveDetailClassStatusBean>) : NetErrorHandler() {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun onCommonError(message: String?) {
            // The unqualified patchRedirect resolves to this handler's own companion, which is the
            // nearest scope, not the repository's field.
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, patchRedirect, false, 737, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // Reports only the message text to the callback. The base NetErrorHandler handling is
            // not run in this handler.
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    class AfterClassStatusErrorHandler(private val callback: LoadDataCallback<LiveDetailAfterClassStatusBean>) : NetErrorHandler() {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun onCommonError(message: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, patchRedirect, false, 735, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    class PreviewStatusErrorHandler(private val callback: LoadDataCallback<LiveDetailPreviewStatusBean>) : NetErrorHandler() {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun onCommonError(message: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, patchRedirect, false, 739, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // The preview and review handlers run the base class's onCommonError before notifying
            // the callback. The class-status, after-class and living-room handlers skip it.
            super.onCommonError(message)
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    class ReviewStatusErrorHandler(private val callback: LoadDataCallback<LiveDetailReviewStatusBean>) : NetErrorHandler() {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun onCommonError(message: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, patchRedirect, false, 741, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            super.onCommonError(message)
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    class LivingRoomInfoErrorHandler(private val callback: LoadDataCallback<LiveCourseBean>) : NetErrorHandler() {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

        }

        override fun onCommonError(message: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, patchRedirect, false, 743, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // Same as the class-status handler: the callback gets a fresh Throwable built from the
            // message, and super is not called.
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }
}
