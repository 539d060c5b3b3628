/*
 * Pages the class schedule of one course, fetching each page from the live course service with the
 * course id held in the page key. loadInitial and loadAfter both run the same request, hand the
 * response to a pair of success and error consumers, and pass the subscription to addDisposable.
 * The first-page handlers turn an empty result or a failure into a single empty-state item and end
 * loading. The later-page handlers pass results on and report failures as errors. Paging ends once
 * the reported total drops below page times pageSize.
 */
package com.quarizo.complive.view.paid

import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveDetailScheduleListResponseBean
import com.quarizo.complive.model.service.DDLiveCourseService
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.alvavan.list.paging.PageKeyDataSource
import com.alvavan.list.paging.PageKeyDataSource.LoadCallback
import io.reactivex.functions.Consumer

class CourseScheduleDataSource(private val service: DDLiveCourseService) :
    PageKeyDataSource<CourseScheduleDataSource.CourseKey, Any>() {

    override fun loadInitial(params: LoadParams, callback: LoadCallback<Any>) {
        doRequest(params)
            .subscribe(
                FirstPageSuccessConsumer(callback,
                    params),
                FirstPageErrorConsumer(
                    callback)).apply {
                addDisposable(this)
            }
    }

    override fun loadAfter(params: LoadParams, callback: LoadCallback<Any>) {
        doRequest(params)
            .subscribe(
                LoadMoreSuccessConsumer(
                    callback,
                    params),
                LoadMoreErrorConsumer(
                    callback)).apply {
                addDisposable(this)
            }
    }

    /**
     * The course id comes from the page key, so a null key sends a null id, while page and
     * pageSize pass through unchanged.
     */
    private fun doRequest(params: LoadParams) = request(service.getClassScheduleList(params.key?.getCourseId(),
        params.page,
        params.pageSize))

    /**
     * Page key that compares equal, and hashes alike, whenever the course ids match; a null id
     * hashes to 0.
     */
    class CourseKey(private var courseId: String?) {

        fun getCourseId(): String? {
            return courseId
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else {
                other is CourseKey && courseId == other.courseId
            }
        }

        override fun hashCode(): Int {
            return courseId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "CommentParams(courseId=$courseId)"
        }
    }

    private class FirstPageSuccessConsumer(
        private val callback: LoadCallback<Any>,
        private val params: PageKeyDataSource<CourseKey, Any>.LoadParams
    ) : Consumer<LiveDetailScheduleListResponseBean> {

        override fun accept(t: LiveDetailScheduleListResponseBean) {
            handleResponse(t)
        }

        private fun handleResponse(bean: LiveDetailScheduleListResponseBean) {
            // An empty first page becomes one placeholder item, so the list shows its empty state
            // instead of nothing, and loading ends through onFinishWithoutNoMoreData rather than
            // onFinish.
            if (bean.list.isEmpty()) {
                val list = arrayListOf<Any>()
                list.add(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon, R.string.live_paid_detail_empty))
                callback.onResult(list)
                callback.onFinishWithoutNoMoreData()
            } else {
                callback.onResult(bean.list as MutableList<Any>?)
                val total = bean.total
                // Example: page 1 with pageSize 20 and total 15 gives 15 < 20, so onFinish is
                // called; a null total never calls it here.
                if (total != null && total < params.page * params.pageSize) {
                    callback.onFinish()
                }
            }
        }
    }

    private class FirstPageErrorConsumer(private val callback: LoadCallback<Any>) :
        NetErrorHandler() {

        /**
         * A failed first page shows the same placeholder as an empty one rather than an error, and
         * the message is ignored.
         */
        override fun onCommonError(message: String?) {
            val list = arrayListOf<Any>()
            list.add(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon, R.string.live_paid_detail_empty))
            callback.onResult(list)
            callback.onFinishWithoutNoMoreData()
        }
    }

    private class LoadMoreSuccessConsumer(
        private val callback: LoadCallback<Any>,
        private val params: PageKeyDataSource<CourseKey, Any>.LoadParams
    ) : Consumer<LiveDetailScheduleListResponseBean> {

        override fun accept(t: LiveDetailScheduleListResponseBean) {
            handleResponse(t)
        }

        private fun handleResponse(bean: LiveDetailScheduleListResponseBean) {
            callback.onResult(bean.list as MutableList<Any>?)
            val total = bean.total
            // Example: page 3 with pageSize 10 and total 25 gives 25 < 30, so onFinish is called
            // after this page's results.
            if (total != null && total < params.page * params.pageSize) {
                callback.onFinish()
            }
        }
    }

    private class LoadMoreErrorConsumer(private val callback: LoadCallback<Any>) :
        NetErrorHandler() {

        override fun onCommonError(message: String?) {
            // Unlike the first page, a later failure goes to onError, with the message wrapped in
            // a Throwable.
            callback.onError(Throwable(message))
        }
    }
}
