/*
 * Fetches and submits ratings for a class schedule, reporting every outcome through a
 * LoadDataCallback. The service is built from the app environment's live base URL. Each of the
 * three public methods starts a request, subscribes a matching pair of success and error Consumer
 * classes, and passes the subscription to addDispose. The nested consumers are generic in T but
 * cast what they receive to a fixed type. So a success stream must emit that bean and the error
 * side a Throwable, or accept throws ClassCastException. Success is wrapped in a SuccessModel and
 * failure in an ErrorModel holding the throwable.
 */
package com.quarizo.complive.model.repository.chineseclasssecond

import com.quarizo.complive.model.bean.LiveDetailAfterClassStatusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRatingBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.request
import com.quarizo.libbase.net.requestEmpty
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

class ChineseClassRatingRepository : LiveDataBaseRepository() {


    /**
     * The base URL is read once, when the repository is constructed, so an existing instance keeps
     * the URL that was current at that moment.
     */
    private val service = createService(ChineseClassService::class.java,
            AppDelegate.getAppEnv().liveBaseUrl)

    /**
     * 获取国文课评论状态
     */
    fun loadRatingStatus(scheduleId: String, callback: LoadDataCallback<LiveDetailAfterClassStatusBean>) {
        val disposable = request(service.getRatingStatus(scheduleId))
                .subscribe(StatusSuccessConsumer(callback),
                        StatusErrorConsumer(callback))
        // Registers the subscription with the base repository; nothing else in this method keeps a
        // reference to it.
        addDispose(disposable)
    }

    class StatusSuccessConsumer<T>(private val callback: LoadDataCallback<LiveDetailAfterClassStatusBean>) : Consumer<T> {

        override fun accept(t: T) {
            onStatusSuccess(t as LiveDetailAfterClassStatusBean)
        }

        private fun onStatusSuccess(t: LiveDetailAfterClassStatusBean) {
            callback.onDataSuccess(SuccessModel(t))
        }
    }

    class StatusErrorConsumer<T>(private val callback: LoadDataCallback<LiveDetailAfterClassStatusBean>) : Consumer<T> {

        override fun accept(t: T) {
            onStatusError(t as Throwable)
        }

        private fun onStatusError(throwable: Throwable) {
            callback.onDataNotAvailable(ErrorModel(throwable))
        }
    }

    /**
     * 获取国文课评论详情
     */
    fun loadChineseClassRating(scheduleId: String, callback: LoadDataCallback<ChineseClassRatingBean>) {
        // Same request, subscribe and register sequence as loadRatingStatus, but the success side
        // expects a ChineseClassRatingBean.
        val disposable = request(service.getChineseClassRatingInfo(scheduleId))
                .subscribe(RatingSuccessConsumer(callback),
                        RatingErrorConsumer(callback))
        addDispose(disposable)
    }

    class RatingSuccessConsumer<T>(private val callback: LoadDataCallback<ChineseClassRatingBean>) : Consumer<T> {

        override fun accept(t: T) {
            onRatingSuccess(t as ChineseClassRatingBean)
        }

        private fun onRatingSuccess(t: ChineseClassRatingBean) {
            callback.onDataSuccess(SuccessModel(t))
        }
    }

    class RatingErrorConsumer<T>(private val callback: LoadDataCallback<ChineseClassRatingBean>) : Consumer<T> {

        override fun accept(t: T) {
            onRatingError(t as Throwable)
        }

        private fun onRatingError(throwable: Throwable) {
            callback.onDataNotAvailable(ErrorModel(throwable))
        }
    }

    /**
     * 国文课评论提交
     */
    fun postRating(scheduleId: String, remarkStar: String, note: String, callback: LoadDataCallback<EmptyResponse>) {
        // The form is sent under the keys scheduleId, remarkStar and note. remarkStar travels as
        // an unchecked string, so any limit on the star value must be enforced by the caller.
        val params = HashMap<String, String>()
        params["scheduleId"] = scheduleId
        params["remarkStar"] = remarkStar
        params["note"] = note

        // Unlike the two loads, this uses requestEmpty. The success consumer still casts whatever
        // it emits to EmptyResponse.
        val disposable = requestEmpty(service.postChineseClassRating(params))
                .subscribe(PostSuccessConsumer(callback), PostErrorConsumer(callback))
        addDispose(disposable)
    }

    class PostSuccessConsumer<T>(private val callback: LoadDataCallback<EmptyResponse>) : Consumer<T> {

        override fun accept(t: T) {
            // The cast still requires an EmptyResponse to arrive, even though onPostSuccess
            // ignores it.
            onPostSuccess(t as EmptyResponse)
        }

        // 成功时总是回调一个新的空响应
        private fun onPostSuccess(t: EmptyResponse) {
            callback.onDataSuccess(SuccessModel(EmptyResponse()))
        }
    }

    class PostErrorConsumer<T>(private val callback: LoadDataCallback<EmptyResponse>) : Consumer<T> {

        override fun accept(t: T) {
            onPostError(t as Throwable)
        }

        private fun onPostError(throwable: Throwable) {
            callback.onDataNotAvailable(ErrorModel(throwable))
        }
    }
}
