/*
 * Loads a course's homework list page by page for the paging list and turns each response or
 * network error into list-callback calls. Both load paths send the same service request, built
 * from the course id in the page key plus the page number and size, and keep the subscription
 * through addDisposable. The first page shows an empty placeholder item when the list is empty or
 * the request fails. Later pages append their items or report the error. Both paths stop paging
 * once the server's total is below page times pageSize.
 */
package com.quarizo.exercises.subjective.model.datasource

import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.ChineseClassHomeworkListBean
import com.quarizo.exercises.subjective.model.service.SubjectiveService
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.net.error.NetErrorHandler
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.functions.Consumer

class ChineseClassHomeworkDataSource(private val service: SubjectiveService) :
    PageKeyDataSource<ChineseClassHomeworkDataSource.CourseParams, Any>() {

    /**
     * The first page swaps in a placeholder for both an empty result and a common network error,
     * so the list never starts in an error state.
     */
    override fun loadInitial(
        params: PageKeyDataSource<CourseParams, Any>.LoadParams,
        callback: PageKeyDataSource.LoadCallback<Any>
    ) {
        addDisposable(
            requestHomework(params).subscribe(
                HomeworkResultConsumer(callback, params),
                EmptyHomeworkErrorCallback(
                    callback
                )
            )
        )
    }

    /**
     * Later pages append results through HomeworkSuccessConsumer and report failures through
     * callback.onError rather than replacing the list with a placeholder.
     */
    override fun loadAfter(
        params: PageKeyDataSource<CourseParams, Any>.LoadParams,
        callback: PageKeyDataSource.LoadCallback<Any>
    ) {
        addDisposable(
            requestHomework(params).subscribe(
                HomeworkSuccessConsumer(callback, params),
                HomeworkErrorCallback(
                    callback
                )
            )
        )
    }

    /**
     * A null key sends a null course id to the service. The response is unwrapped before it
     * reaches either consumer.
     */
    private fun requestHomework(params: PageKeyDataSource<CourseParams, Any>.LoadParams) =
        service.getChineseClassHomeworkList(params.key?.courseId, params.page, params.pageSize)
            .unwrapDataChecked()

    /**
     * Equality and hashing use only courseId, so two keys for the same course compare equal.
     */
    class CourseParams constructor(val courseId: String?) {
        override fun toString(): String {
            return "CommentParams(courseId=$courseId)"
        }

        override fun hashCode(): Int {
            return courseId?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) true else other is CourseParams && this.courseId == other.courseId
        }
    }

    /**
     * The cast in accept assumes the unwrapped response is a ChineseClassHomeworkListBean; any
     * other type throws ClassCastException.
     */
    class HomeworkResultConsumer(
        private val callback: PageKeyDataSource.LoadCallback<Any>,
        private val params: PageKeyDataSource<CourseParams, Any>.LoadParams
    ) :
        Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as ChineseClassHomeworkListBean)
        }

        fun handleResult(bean: ChineseClassHomeworkListBean) {
            if (bean.list.isEmpty()) {
                // No homework: show the empty placeholder item
                val emptyList = mutableListOf<Any>()
                emptyList.add(
                    ChineseClassEntranceEmptyBean(
                        R.drawable.chineseclass_empty_icon,
                        R.string.comp_exercise_homework_empty
                    )
                )
                callback.onResult(emptyList)
                callback.onFinishWithoutNoMoreData()
            } else {
                callback.onResult(bean.list)
                // Fewer items in total than requested so far means this was the last page
                bean.total?.let {
                    // Example: total 25, pageSize 10. On page 2, 25 < 20 is false, so paging
                    // continues; on page 3, 25 < 30 ends it. A null total never ends paging here.
                    if (it.toInt() < params.page * params.pageSize) {
                        callback.onFinishWithoutNoMoreData()
                    }
                }
            }
        }
    }

    /**
     * Unlike the first-page consumer, an empty list is passed through as is and the end is
     * signalled with onFinish.
     */
    class HomeworkSuccessConsumer(
        private val callback: PageKeyDataSource.LoadCallback<Any>,
        private val params: PageKeyDataSource<CourseParams, Any>.LoadParams
    ) :
        Consumer<Any> {
        override fun accept(t: Any) {
            handleResult(t as ChineseClassHomeworkListBean)
        }

        fun handleResult(bean: ChineseClassHomeworkListBean) {
            callback.onResult(bean.list)
            bean.total?.let {
                if (it.toInt() < params.page * params.pageSize) {
                    callback.onFinish()
                }
            }
        }
    }

    /**
     * Hands the network error message to the list as a Throwable, leaving the items already loaded
     * in place.
     */
    class HomeworkErrorCallback(private val callback: PageKeyDataSource.LoadCallback<Any>) :
        NetErrorHandler() {
        override fun onCommonError(message: String?) {
            callback.onError(Throwable(message))
        }
    }

    // Shows the empty placeholder instead of an error
    class EmptyHomeworkErrorCallback(private val callback: PageKeyDataSource.LoadCallback<Any>) :
        NetErrorHandler() {
        /**
         * Posts the same single-item placeholder list as an empty first page, so both cases look
         * the same to the user.
         */
        override fun onCommonError(message: String?) {
            val emptyList = mutableListOf<Any>()
            emptyList.add(
                ChineseClassEntranceEmptyBean(
                    R.drawable.chineseclass_empty_icon,
                    R.string.comp_exercise_homework_empty
                )
            )
            callback.onResult(emptyList)
            callback.onFinishWithoutNoMoreData()
        }
    }
}
