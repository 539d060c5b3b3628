/*
 * Fetches message-center data through one lazily created network service and hands each result to
 * a LoadDataCallback. Each load method calls one service endpoint, applies unwrapDataChecked, and
 * subscribes a matching consumer and error-handler pair, passing the subscription to addDispose.
 * Consumers cast the unwrapped payload to the type their callback expects and wrap it in
 * SuccessModel. Error handlers turn a common error message into an ErrorModel passed to
 * onDataNotAvailable. All load methods share the service instance created on first use.
 */
package com.quarizo.juvenile.business.me.message.viewmodel

import com.quarizo.core.models.HotActivityDBBean
import com.quarizo.juvenile.business.me.message.bean.MessageChannelListBean
import com.quarizo.juvenile.business.me.message.bean.ReplyAndAwesomeBean
import com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.PagedResult
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import io.reactivex.functions.Consumer

class MessageRepository : LiveDataBaseRepository() {

    /**
     * Kotlin's lazy runs createService only on the first read of value, with synchronized
     * initialization by default, so concurrent first loads still get a single service instance.
     */
    private val apisDelegate = lazy {
        createService(MessageCenterService::class.java, ApiConfig.BASE_URL)
    }

    fun loadMessageChannels(callback: LoadDataCallback<MessageChannelListBean>) {
        // The consumer receives the payload after unwrapDataChecked, not the raw response, which
        // is why each consumer casts to the payload type.
        getApis().getMessageAbstractList().unwrapDataChecked()
                .subscribe(MessageChannelConsumer(callback), MessageChannelErrorHandler(callback)).addDispose()
    }

    /**
     * The callback receives the whole page (its list and paging flags), unlike loadMessageChannels
     * and loadHotActivities, which deliver the bare payload.
     */
    fun loadComments(customerId: Int, callback: LoadDataCallback<PagedResult<ReplyAndAwesomeBean>>) {
        getApis().getCommentAndPraisedList(customerId).unwrapDataChecked()
                .subscribe(ReplyDataConsumer(callback), ReplyErrorHandler(callback)).addDispose()
    }
    /**
     * clientType is nullable and forwarded unchanged, so a null reaches getHotActiveList as is.
     */
    fun loadHotActivities(clientType :String? ,callback: LoadDataCallback<List<HotActivityDBBean>>) {
        getApis().getHotActiveList(clientType).unwrapDataChecked()
                .subscribe(HotActivityConsumer(callback), HotActivityErrorHandler(callback)).addDispose()
    }

    /**
     * Both dateTime, which may be null, and customerId are forwarded unchanged to
     * getSystemMessageList.
     */
    fun loadSystemNotifications(dateTime: String? ,customerId: Int, callback: LoadDataCallback<PagedResult<SystemNotificationBean>>) {
        getApis().getSystemMessageList(dateTime, customerId).unwrapDataChecked()
                .subscribe(SystemNotificationConsumer(callback), SystemNotificationErrorHandler(callback)).addDispose()
    }

    /**
     * Course notices use the same page type as system notifications but have their own consumer
     * and error handler, so the two flows can be changed independently.
     */
    fun loadCourseNotices(customerId: Int, callback: LoadDataCallback<PagedResult<SystemNotificationBean>>) {
        getApis().getCourseNoticeList(customerId).unwrapDataChecked()
                .subscribe(CourseNoticeConsumer(callback), CourseNoticeErrorHandler(callback)).addDispose()
    }

    /**
     * Every load goes through here, so the first call of any load method triggers service
     * creation.
     */
    private fun getApis() = apisDelegate.value

    /**
     * 消息频道列表
     */
    class MessageChannelConsumer<T>(private val callback: LoadDataCallback<MessageChannelListBean>) : Consumer<T?> {

        override fun accept(data: T?) {
            // Casting to a non-null type means a null payload throws here instead of reaching the
            // callback.
            val messageChannelListBean = data as MessageChannelListBean
            handleMessageChannels(messageChannelListBean)
        }

        fun handleMessageChannels(data: MessageChannelListBean) {
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    /**
     * Only onCommonError is overridden, so any other error path follows NetErrorHandler's own
     * behavior and does not call this callback.
     */
    class MessageChannelErrorHandler(private val callback: LoadDataCallback<MessageChannelListBean>) : NetErrorHandler() {

        override fun onCommonError(message: String?) {
            // A null message yields a Throwable whose message is also null.
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    class SystemNotificationConsumer<T>(private val callback: LoadDataCallback<PagedResult<SystemNotificationBean>>) : Consumer<T?> {

        override fun accept(data: T?) {
            // With erased generics, only the PagedResult type is checked at run time. A wrong
            // SystemNotificationBean payload surfaces later, where the payload is read.
            val systemNotificationBeanApiResponse = data as PagedResult<SystemNotificationBean>
            handleSystemNotifications(systemNotificationBeanApiResponse)
        }

        fun handleSystemNotifications(data: PagedResult<SystemNotificationBean>) {
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class SystemNotificationErrorHandler(private val callback: LoadDataCallback<PagedResult<SystemNotificationBean>>) : NetErrorHandler() {

        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }

    class ReplyDataConsumer<T>(private val callback: LoadDataCallback<PagedResult<ReplyAndAwesomeBean>>) : Consumer<T?> {

        override fun accept(data: T?) {
            // This is the same unchecked generic cast as in SystemNotificationConsumer, so element
            // types are only checked when the list is read.
            val replyAndAwesomeBeanApiResponse = data as PagedResult<ReplyAndAwesomeBean>
            handleReplyData(replyAndAwesomeBeanApiResponse)
        }

        fun handleReplyData(data: PagedResult<ReplyAndAwesomeBean>) {
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class ReplyErrorHandler(private val callback: LoadDataCallback<PagedResult<ReplyAndAwesomeBean>>) : NetErrorHandler() {

        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }

    class CourseNoticeConsumer<T>(private val callback: LoadDataCallback<PagedResult<SystemNotificationBean>>) : Consumer<T?> {

        override fun accept(data: T?) {
            // The cast is identical to SystemNotificationConsumer, so a payload passing one cast
            // passes the other.
            val systemNotificationBeanApiResponse = data as PagedResult<SystemNotificationBean>
            handleCourseNotices(systemNotificationBeanApiResponse)
        }

        fun handleCourseNotices(data: PagedResult<SystemNotificationBean>) {
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class CourseNoticeErrorHandler(private val callback: LoadDataCallback<PagedResult<SystemNotificationBean>>) : NetErrorHandler() {

        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    class HotActivityConsumer<T>(private val callback: LoadDataCallback<List<HotActivityDBBean>>) : Consumer<T?> {

        override fun accept(data: T?) {
            // Only the List type is checked at run time. Each element's HotActivityDBBean type is
            // checked only when a caller reads that element.
            val systemNotificationBeanApiResponse = data as  List<HotActivityDBBean>
            handleHotActivities(systemNotificationBeanApiResponse)
        }

        fun handleHotActivities(data: List<HotActivityDBBean>) {
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class HotActivityErrorHandler(private val callback: LoadDataCallback<List<HotActivityDBBean>>) : NetErrorHandler() {

        override fun onCommonError(message: String?) {
            // Like the other handlers, this reports failure only through onDataNotAvailable, so
            // the caller gets no success call for this load.
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }
}
