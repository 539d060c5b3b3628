/*
 * Fetches player data for an audio item through one lazily created service and reports each
 * outcome to a LoadDataCallback as a success or error model. Course info, the comment preview,
 * collection state and collect/cancel each subscribe a request with a consumer and a
 * NetErrorHandler subclass, then pass the subscription to addDispose. A comment praise is
 * fire-and-forget. Comments are also offered as a paged Listing, and createData remembers each
 * data source it makes so getDataSource returns the newest one.
 */
package com.quarizo.juvenile.business.player.model

import android.annotation.SuppressLint
import com.quarizo.juvenile.business.player.bean.CommentWrapBean
import com.quarizo.juvenile.business.player.bean.PlayerCollectionBean
import com.quarizo.juvenile.business.player.bean.PlayerCommentMoreItem
import com.quarizo.juvenile.business.player.bean.PlayerCourseBean
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.quarizo.libbase.net.requestEmpty
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.createListing
import io.reactivex.functions.Consumer

class PlayerRepository : LiveDataBaseRepository(), DataSource.DataFactory<PlayerCommentDataSource.CommentParams, BaseBean> {

    /**
     * Six comments per page. loadComments uses it both to cut the preview and to decide whether a
     * "more" entry is appended.
     */
    private val pageSize = 6

    /**
     * Null until createData runs, then replaced on every call.
     */
    private var dataSource: PlayerCommentDataSource? = null
    fun getPageSize(): Int {
        return pageSize
    }

    fun getDataSource(): PlayerCommentDataSource? {
        return dataSource
    }

    /**
     * Builds a comment data source on the shared service and stores it before returning it, so
     * getDataSource reflects the latest source.
     */
    override fun createData(): DataSource<PlayerCommentDataSource.CommentParams, BaseBean> {
        val dataSource = PlayerCommentDataSource(getService())
        this.dataSource = dataSource
        return dataSource
    }

    fun listComments(audioType: String?, audioId: String?, courseId: String?): Listing<BaseBean> {
        // CommentParams takes audioId before audioType, the reverse of this method's parameter
        // order.
        return createListing(PlayerCommentDataSource.CommentParams(audioId, audioType, courseId))
    }

    fun loadCourseInfo(itemId: String?, parentId: String?, callback: LoadDataCallback<PlayerCourseBean>) {
        // Success goes to CourseInfoConsumer and failure to CourseInfoErrorHandler. Unlike
        // loadComments, no loading state is reported first.
        val disposable = request(getService().getPlayerCourseInfo(itemId, parentId))
            .subscribe(CourseInfoConsumer(callback), CourseInfoErrorHandler(callback))
        disposable.addDispose()
    }

    fun loadComments(audioType: String?, audioId: String?, courseId: String?, callback: LoadDataCallback<Pair<Int, List<BaseBean>>>) {
        // The loading model is sent before the request is subscribed, so callers see loading ahead
        // of success or error.
        callback.onDataLoading(LoadingModel())
        // The service call takes courseId before audioId, unlike this method's parameters.
        val disposable = request(getService().getPlayerCommentList(audioType, courseId, audioId))
            .subscribe(
                object : Consumer<CommentWrapBean> {
                    override fun accept(bean: CommentWrapBean) {
                        deliverComments(bean)
                    }

                    // Shows at most one page of comments and appends a "more" entry when there are further ones
                    private fun deliverComments(bean: CommentWrapBean) {
                        // The check is strictly greater, so 6 comments give no "more" entry while
                        // 7 give 6 comments plus the entry.
                        val hasMore = bean.list.size > pageSize
                        // take returns every item when there are fewer than pageSize, and the copy
                        // is mutable so the extra entry can be appended.
                        val list: MutableList<BaseBean> = ArrayList(
                            bean.list.take(
                                pageSize
                            )
                        )
                        if (hasMore) {
                            list.add(
                                PlayerCommentMoreItem(
                                    audioType,
                                    audioId,
                                    courseId,
                                    "查看更多留言"
                                )
                            )
                        }
                        // The first value is the server's total, not the list size; with total 20
                        // the list still holds 6 comments plus the entry.
                        callback.onDataSuccess(SuccessModel(Pair(bean.total, list)))
                    }
                },
                CommentErrorHandler(callback)
            )
        disposable.addDispose()
    }

    fun loadCollectionInfo(itemId: String?, callback: LoadDataCallback<PlayerCollectionBean>) {
        val disposable = request(getService().getCollectionInfo(itemId))
            .subscribe(CollectionInfoConsumer(callback), CollectionInfoErrorHandler(callback))
        disposable.addDispose()
    }

    fun doCollectOrCancel(itemId: String, parentId: String, itemType: String, optionType: String, callback: LoadDataCallback<EmptyResponse>) {
        // This uses requestEmpty rather than request, and the success path casts its result to
        // EmptyResponse.
        val disposable = requestEmpty(getService().doCollectOrCancel(itemId, parentId, itemType, optionType))
            .subscribe(CollectOrCancelConsumer(callback), CollectOrCancelErrorHandler(callback))
        disposable.addDispose()
    }

    @SuppressLint("CheckResult")
    fun praiseComment(itemId: String?) {
        // A null id sends nothing, and there is no callback to report it.
        itemId?.let {
            // The subscription is neither kept nor passed to addDispose, which is why CheckResult
            // is suppressed.
            request(getService().playerCommentPraise(itemId))
                .subscribe(PraiseSuccessConsumer, PraiseErrorConsumer)
        }
    }

    /**
     * The service is created on the first getService call and then reused by every request and
     * data source.
     */
    private val serviceHolder = lazy { createDefaultService(PlayerService::class.java) }

    private fun getService(): PlayerService {
        return serviceHolder.value
    }

    class CourseInfoConsumer internal constructor(private val callback: LoadDataCallback<PlayerCourseBean>) :
        Consumer<Any> {
        override fun accept(result: Any) {
            // The consumer accepts Any, so this cast is what ties the emitted value to
            // PlayerCourseBean.
            deliverCourse(result as PlayerCourseBean)
        }

        private fun deliverCourse(bean: PlayerCourseBean) {
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    class CourseInfoErrorHandler internal constructor(private val callback: LoadDataCallback<PlayerCourseBean>) :
        NetErrorHandler() {
        /**
         * The error message is wrapped in a Throwable so it fits ErrorModel; the callback's data
         * type matches the success path.
         */
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(
                ErrorModel(
                    Throwable(message)
                )
            )
        }
    }

    class CommentErrorHandler internal constructor(private val callback: LoadDataCallback<Pair<Int, List<BaseBean>>>) :
        NetErrorHandler() {
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(
                ErrorModel(
                    Throwable(message)
                )
            )
        }
    }

    class CollectionInfoErrorHandler internal constructor(private val callback: LoadDataCallback<PlayerCollectionBean>) :
        NetErrorHandler() {
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(
                ErrorModel(
                    Throwable(message)
                )
            )
        }
    }

    class CollectionInfoConsumer internal constructor(private val callback: LoadDataCallback<PlayerCollectionBean>) :
        Consumer<Any> {
        override fun accept(result: Any) {
            // The same cast pattern as CourseInfoConsumer, here for PlayerCollectionBean.
            deliverCollection(result as PlayerCollectionBean)
        }

        private fun deliverCollection(bean: PlayerCollectionBean) {
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    class CollectOrCancelConsumer internal constructor(private val callback: LoadDataCallback<EmptyResponse>) :
        Consumer<Any> {
        override fun accept(result: Any) {
            deliverResult(result as EmptyResponse)
        }

        private fun deliverResult(response: EmptyResponse) {
            callback.onDataSuccess(SuccessModel(response))
        }
    }

    class CollectOrCancelErrorHandler internal constructor(private val callback: LoadDataCallback<EmptyResponse>) :
        NetErrorHandler() {
        /**
         * The failure is turned into onDataNotAvailable just as it is for the other loaders.
         */
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(
                ErrorModel(
                    Throwable(message)
                )
            )
        }
    }

    /**
     * A successful praise produces no callback or state change.
     */
    object PraiseSuccessConsumer : Consumer<Any> {
        override fun accept(result: Any) {
        }
    }

    object PraiseErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // handleError has an empty body, so a failed praise changes nothing visible.
            handleError(error)
        }

        private fun handleError(e: Throwable) {
        }
    }

}
