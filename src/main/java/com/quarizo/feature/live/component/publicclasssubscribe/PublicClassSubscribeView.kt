/*
 * Shows a countdown to a public class start and a button that reserves or cancels a seat. initData
 * reads the appointment status and room timing from mIGCLive, sets the button, then starts a
 * per-tick countdown on the shared Timer that updates the hour, minute and second fields. When the
 * countdown runs out, the view hides itself. A click sends a subscribe or unsubscribe request
 * whose result goes to SubscribeToggleConsumer. registerPush and unRegisterPush schedule or cancel
 * a local reminder, and both need notiHelper, which is created on the first click.
 */
package com.quarizo.feature.live.component.publicclasssubscribe

import android.content.Context
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.quarizo.biz.event.PublicClassReserveEvent
import com.quarizo.bizmodel.bean.course.PublicClassNotificationBean
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.services.IGCSnddLiveServices
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.utils.StrUtils
import com.quarizo.libbase.utils.notification.NotificationHelper
import com.quarizo.libbase.utils.timer.Timer
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView
import com.drasazo.creator.AppDelegate
import io.reactivex.c_2
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.processors.ReplayProcessor
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * 公开课预约/取消预约页面
 */

class PublicClassSubscribeView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        CompBaseView(context, attrs, defStyleAttr) {

    private val service: IGCSnddLiveServices = ServiceFactory.create(IGCSnddLiveServices::class.java, AppDelegate.getAppEnv().getBaseUrl())
    /**
     * 倒计时 单位：秒
     */
    var countdown: Long = 0

    /**
     * Holds the last status passed to setSubscribe; only "1" and "0" change the button, and any
     * other value leaves it as it was.
     */
    private var appointStatus: String? = null
    /**
     * Chooses which request doServer sends, and is reported by isSubscriber as "1" or "0".
     */
    internal var isSbuscribe = false
    internal var appointNum: String? = null

    /**
     * 可见状态发生变化
     *
     * true: 显示
     * false: 隐藏
     */
    val publicClassVisibleStateChangeObserval: ReplayProcessor<Boolean> = ReplayProcessor.create()
    /**
     * 公开课倒计时开始(true)/结束(false)
     */
    val publicClassProcess: PublishProcessor<Boolean> = PublishProcessor.create()

    /**
     * Kept so removeObserver can detach the same observer instance that was added to the shared
     * Timer.
     */
    internal var callback: Timer.CountDownTimerObserver? = null
    /**
     * Disposed on detach so a late response is no longer delivered to this view.
     */
    private var subscribeDispose: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_view_publicclass_subscribe
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    override fun initView() {
        initEvent()
    }

    /**
     * A null scheduleInfo makes both values the string "null", which matches neither constant, so
     * setSubscribe stores the values but leaves the button untouched.
     */
    override fun initData() {
        val data = mIGCLive
        if (data != null) {
            val appointStatus = data.roomInfoHolder.scheduleInfo?.appointmentStatus.toString()
            val appointmentNum = data.roomInfoHolder.scheduleInfo?.appointmentNum.toString()
            setSubscribe(appointStatus, appointmentNum)
        }
        checkReversation()
    }


    /**
     * Expects six digits in HHMMSS form, so "012345" becomes 01, 23 and 45; input of any other
     * length is ignored.
     */
    fun setText(text: String) {
        if (text.length == 6) {
            val hours: String = text.substring(0, 2)
            findViewById<IGCTextView>(R.id.rvCountHour).text = hours
            val minute: String = text.substring(2, 4)
            findViewById<IGCTextView>(R.id.rvCountMin).text = minute
            val second: String = text.substring(4, 6)
            findViewById<IGCTextView>(R.id.rvCountSecond).text = second
        }
    }

    /**
     * roomInfo, startAt and diffTimeWithServer must be non-null or the !! throws. With startAt
     * 1,000,000 ms, now 940,000 and a diff of 0, countdown is 60 seconds.
     */
    private fun checkReversation() {
        val data = mIGCLive
        if (data != null) {
            countdown = (
                    data.roomInfoHolder.roomInfo?.startAt!! - System.currentTimeMillis() + data.roomInfoHolder.roomInfo?.diffTimeWithServer!!
                    ) / 1000

            // The view is shown only before the start, and only for schedules whose openClassFlag
            // is 1; otherwise it emits false and hides.
            if (countdown >= 0 && data.roomInfoHolder.scheduleInfo != null && 1 == data.roomInfoHolder.scheduleInfo?.openClassFlag) {
                    publicClassProcess.onNext(true)
                    visibility = View.VISIBLE
                    // When liveStatus is 1, the view is hidden and an observer from an earlier
                    // call is detached; a new observer is still registered below.
                    if (data.roomInfoHolder.roomInfo != null && data.roomInfoHolder.roomInfo?.liveStatus == 1) {
                        visibility = View.GONE
                        Timer.getInstance().removeObserver(callback)
                    }
                    // Each tick decrements before checking. With countdown 2, the ticks show 1,
                    // then 0, and the third tick emits false, hides the view and detaches the
                    // observer.
                    callback = object : Timer.CountDownTimerObserver() {
                        override fun onNext() {
                            countdown--
                            if (countdown >= 0) {
                                val time = StrUtils.convertSec2StrHour(countdown.toInt())
                                setText(time.replace(":", ""))
                            } else {
                                publicClassProcess.onNext(false)
                                visibility = View.GONE
                                Timer.getInstance().removeObserver(callback)
                            }
                        }
                    }
                    Timer.getInstance().addObserver(callback)
                } else {
                publicClassProcess.onNext(false)
                visibility = View.GONE
            }
        }
    }

    /**
     * A subscribed state shows the count followed by the already-reserved text, for example "12"
     * plus that string, with an outlined background. A not-subscribed state shows the reserve text
     * on a filled background.
     */
    fun setSubscribe(appointStatus: String?, appointNum: String?) {
        this.appointStatus = appointStatus
        this.appointNum = appointNum
        if (SUBSCRIBED == appointStatus) {
            this.isSbuscribe = true
            findViewById<IGCCommonButton>(R.id.btn_reservation).setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
            findViewById<IGCCommonButton>(R.id.btn_reservation).text = "${appointNum}${context.resources.getString(R.string.live__already_reservation)}"
            findViewById<IGCCommonButton>(R.id.btn_reservation).setBackgroundResource(R.drawable.bg_comm_stoke_trans_middle_btn)
        } else if (SUBSCRIBE_NOT == appointStatus) {
            this.isSbuscribe = false
            findViewById<IGCCommonButton>(R.id.btn_reservation).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<IGCCommonButton>(R.id.btn_reservation).text = context.resources.getString(R.string.live_imediate_reservation)
            findViewById<IGCCommonButton>(R.id.btn_reservation).setBackgroundResource(R.drawable.bg_comm_fill_middle_btn)
        }
    }

    /**
     * Returns the same codes as SUBSCRIBED and SUBSCRIBE_NOT.
     */
    fun isSubscriber(): String {
        return if (isSbuscribe) "1" else "0"
    }

    private fun initEvent() {
        findViewById<IGCCommonButton>(R.id.btn_reservation).setOnClickListener {
            doServer()
        }
    }

    private var notiHelper: NotificationHelper? = null
    /**
     * notiHelper is created lazily here, so checkNotificationOpenState and buildNotification throw
     * until the first click, and registerPush and unRegisterPush do nothing until then.
     */
    private fun doServer() {
        if (notiHelper == null) {
            notiHelper = NotificationHelper(context)
        }
        val data = mIGCLive
        if (data != null) {
            var observable: c_2<Response<ApiResponse<Map<String, Int>>>>? = null
            // A subscribed user sends flag 0 to cancel, and anyone else sends 1 to reserve. A
            // missing scheduleInfo sends "null" as both IDs.
            if (isSbuscribe) {
                observable = service.subscribePublicClass(data.roomInfoHolder.scheduleInfo?.coursePid.toString(), data.roomInfoHolder.scheduleInfo?.scheduleId.toString(), 0)
            } else {
                observable = service.subscribePublicClass(data.roomInfoHolder.scheduleInfo?.coursePid.toString(), data.roomInfoHolder.scheduleInfo?.scheduleId.toString(), 1)
            }
            subscribeDispose = observable.unwrapDataChecked().subscribe(
                    SubscribeToggleConsumer(data, this),
                    SubscribeErrorIgnorer())
        }

    }

    /**
     * Wraps the four values in a PublicClassReserveEvent for the default EventBus.
     */
    internal fun savePublicClassReserveInfo(courseId: String, videoPid: String, reserveState: String, appointmentNum: String) {
        EventBus.getDefault().e(PublicClassReserveEvent(courseId, videoPid, reserveState, appointmentNum))
    }

    /**
     * 检查通知权限
     *
     */
    internal fun checkNotificationOpenState(check: ((Boolean) -> Unit)) {
        // The !! throws if notiHelper has not been created yet by doServer.
        if (notiHelper?.isNotificationEnabled()!!) {
            check.invoke(true)
        } else {
            check.invoke(false)
        }
    }

    /**
     * The reminder time is the server-corrected start minus 300,000 ms, for example 10,000,000 + 0
     * − 300,000 = 9,700,000, which is five minutes early.
     */
    internal fun registerPush() {
        val data = mIGCLive
        if (data != null) {
            val date = data.roomInfoHolder.roomInfo?.startAt!! + data.roomInfoHolder.roomInfo?.diffTimeWithServer!! - 300 * 1000
            val courseId = data.roomInfoHolder.scheduleInfo?.coursePid.toString()
            val videoPid = data.roomInfoHolder.scheduleInfo?.scheduleId.toString()
            val ttile = data.roomInfoHolder.scheduleInfo?.chapterTitle.toString()
            // The builder is kept in the field so unRegisterPush can cancel the same notification.
            notificationBuilder = buildNotification(courseId, videoPid, ttile)
            if (notiHelper != null) {
                notiHelper!!.schedule(notificationBuilder!!, date)
            }
        }
    }

    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * 取消订阅
     */
    internal fun unRegisterPush() {
        // Reuses the builder from registerPush when present, so the cancelled notification matches
        // the scheduled one; otherwise it is rebuilt from current data.
        if (notificationBuilder == null) {
            notificationBuilder = buildNotification(
                    mIGCLive?.roomInfoHolder?.scheduleInfo?.coursePid.toString(),
                    mIGCLive?.roomInfoHolder?.scheduleInfo?.scheduleId.toString(),
                    mIGCLive?.roomInfoHolder?.scheduleInfo?.chapterTitle.toString())
        }
        if (notiHelper != null) {
            // Cancels the scheduled reminder, and withdraws it if it is already shown.
            notiHelper!!.cancel(notificationBuilder!!.build())
        }
    }

    /**
     * When the cached config has no value, built-in Chinese title and content are used instead.
     * The content is a format string whose %s takes the chapter title, so a null title prints
     * "null".
     */
    private fun buildNotification(courseId: String, videoPid: String, ttile: String): NotificationCompat.Builder {
        val dataMap = PublicClassNotificationBean(courseId, videoPid, ttile)
        val title = ManagerRegistry.getCachedConfig(context).notifyTitle ?: "你预约的直播课马上开始啦!"
        val content = ManagerRegistry.getCachedConfig(context).notifyContent
                ?: "直播《%s》马上开始啦， 点击进入教室>>"
        val formatContent = String.format(content, ttile)
        // The bean and the PublicClassBroadcast class are handed to createNotification with the
        // text.
        return notiHelper!!.createNotification(title, formatContent, dataMap,
                PublicClassBroadcast::class.java)
    }


    /**
     * Only the request is disposed here; the Timer observer is detached separately through
     * stopTimeCount.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscribeDispose?.apply {
            dispose()
        }
    }

    /**
     * Without this call, the observer keeps receiving ticks from the shared Timer.
     */
    fun stopTimeCount() {
        Timer.getInstance().removeObserver(callback)
    }


    /**
     * Only GONE and VISIBLE emit, so INVISIBLE sends nothing. Because the processor replays, a
     * late subscriber receives every earlier value.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            publicClassVisibleStateChangeObserval.onNext(false)
        } else if (visibility == View.VISIBLE) {
            publicClassVisibleStateChangeObserval.onNext(true)
        }
    }


    /**
     * These codes are compared against the status strings built in initData and passed to
     * setSubscribe.
     */
    companion object {
        /**
         * 已预约
         *
         */
        private const val SUBSCRIBED = "1"
        /**
         * 未预约
         *
         */
        private const val SUBSCRIBE_NOT = "0"
    }
}
