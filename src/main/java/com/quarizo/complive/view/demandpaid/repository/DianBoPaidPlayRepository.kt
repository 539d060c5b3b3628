/*
 * Backs a paid on-demand play screen by loading play details, recording the last played chapter,
 * praising and posting comments, and building a paged comment listing. Each network call is
 * wrapped by request or requestEmpty, subscribed with a consumer and a NetErrorHandler subclass,
 * and registered through addDispose. All calls share one lazily created service. The listing is
 * built by calling createListing on this repository, which implements the data factory, so its
 * data sources come from createData. Play details reach both the caller's callback and the
 * optional callback stored by setDataCallback.
 */
package com.quarizo.complive.view.demandpaid.repository

import com.quarizo.complive.model.bean.DemandPaidPlayBean
import com.quarizo.complive.model.service.DDLiveCourseService
import com.quarizo.complive.view.demandpaid.datasource.DianBoPaidPlayDataSource
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.quarizo.libbase.net.requestEmpty
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.createListing
import io.reactivex.functions.Consumer

class DianBoPaidPlayRepository : LiveDataBaseRepository(),
    DataSource.DataFactory<DianBoPaidPlayDataSource.DianBoPaidCommentParams, Any> {

    /**
     * Holds the source made by the latest createData call; it is null until createData runs and is
     * replaced on every later call.
     */
    var dataSource: DianBoPaidPlayDataSource? = null
        private set
    private var dataCallback: DataCallbackInterface? = null
    /**
     * Built on first access, then reused by every request here and handed to each data source from
     * createData.
     */
    private val mService: DDLiveCourseService by lazy {
        createService(DDLiveCourseService::class.java, DDNetConfig.BASE_URL)
    }

    override fun createData(): DataSource<DianBoPaidPlayDataSource.DianBoPaidCommentParams, Any> {
        dataSource = DianBoPaidPlayDataSource(mService)
        return dataSource!!
    }

    /**
     * On success the passed callback is told first, then the stored dataCallback; errors go
     * through LivePlayErrorHandler.
     */
    fun loadPaidPlay(chapterPid: String?, callback: LoadDataCallback<DemandPaidPlayBean>) {
        addDispose(
            request(mService.livePaidPlay(chapterPid))
                .subscribe(object : Consumer<DemandPaidPlayBean> {
                    override fun accept(it: DemandPaidPlayBean?) {
                        handleBean(it!!)
                    }

                    private fun handleBean(it: DemandPaidPlayBean) {
                        callback.onDataSuccess(SuccessModel(it))
                        // When no DataCallbackInterface has been set, only the passed callback
                        // hears about the result.
                        dataCallback?.postEventNoStatus(it)
                    }
                }, LivePlayErrorHandler(callback))
        )
    }

    /**
     * Turns a common network error into onDataNotAvailable, wrapping the message, which may be
     * null, in a Throwable.
     */
    class LivePlayErrorHandler(
        private val callback: LoadDataCallback<DemandPaidPlayBean>,
    ) : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    /**
     * The two ids are packed into the params object that createListing uses for this listing's
     * source.
     */
    fun createCommentListing(modulePid: String?, productPid: String?): Listing<Any> {
        return createListing(
            DianBoPaidPlayDataSource.DianBoPaidCommentParams(modulePid, productPid)
        )
    }

    /**
     * Fire and forget: the caller gets no callback for this request.
     */
    fun loadLastPlay(modulePid: String?, chapterPid: String?) {
        addDispose(
            requestEmpty(mService.livePaidPlayLast(modulePid, chapterPid))
                .subscribe(PlayLastConsumer, PlayLastErrorHandler())
        )
    }

    /**
     * A single shared instance serves every loadLastPlay call, since it keeps no state.
     */
    object PlayLastConsumer : Consumer<EmptyResponse> {
        override fun accept(t: EmptyResponse?) {
            handleResponse(t)
        }

        private fun handleResponse(t: EmptyResponse?) {
        }
    }

    class PlayLastErrorHandler : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            super.onCommonError(message)
        }
    }

    /**
     * The praise result is not passed back to the caller.
     */
    fun praiseComment(commentPid: String?) {
        addDispose(
            request(mService.courseCommentPraise(commentPid))
                .subscribe(PraiseConsumer, PraiseErrorHandler())
        )
    }

    object PraiseConsumer : Consumer<Any?> {
        override fun accept(t: Any?) {
        }
    }

    class PraiseErrorHandler : NetErrorHandler() {
        override fun onCommonError(message: String?) {
        }
    }

    /**
     * Replaces any earlier callback, since only one is held at a time.
     */
    fun setDataCallback(dataCallback: DataCallbackInterface) {
        this.dataCallback = dataCallback
    }

    interface DataCallbackInterface {
        fun postEventNoStatus(paidBean: DemandPaidPlayBean)
    }


    /**
     * The audience type, ids and message are passed unchanged to the service. The outcome is
     * reported through the given callback.
     */
    fun postComment(
        audienceType: Int,
        modulePid: String?,
        chapterId: String?,
        msg: String,
        callback: LoadDataCallback<EmptyResponse>
    ) {
        addDispose(
            requestEmpty(
                mService.postComment(
                    audienceType,
                    modulePid,
                    chapterId,
                    msg
                )
            ).subscribe(PostCommentSuccessConsumer(callback), PostCommentErrorHandler(callback))
        )
    }

    class PostCommentSuccessConsumer(val callback: LoadDataCallback<EmptyResponse>) : Consumer<EmptyResponse> {
        override fun accept(t: EmptyResponse?) {
            handleResponse(t)
        }

        // The server response carries no data; a fresh empty response is reported instead.
        private fun handleResponse(t: EmptyResponse?) {
            callback.onDataSuccess(SuccessModel(EmptyResponse()))
        }
    }

    /**
     * Reports failures the same way as LivePlayErrorHandler, through onDataNotAvailable with the
     * message wrapped in a Throwable.
     */
    class PostCommentErrorHandler(val callback: LoadDataCallback<EmptyResponse>) : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

}
