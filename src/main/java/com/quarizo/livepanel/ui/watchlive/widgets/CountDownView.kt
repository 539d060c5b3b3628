/*
 * Shows a live class countdown as hours, minutes and seconds, with a reservation button that books
 * or cancels the class through a network call. initData must supply the course first, because a
 * tap does nothing without it. setSubscribe stores the status and restyles the button. The click
 * handler reads isSbuscribe to decide between booking and cancelling. On success it flips the
 * state, shows a toast, reports statistics, schedules or cancels a local reminder notification,
 * and posts a PublicClassReserveEvent on EventBus.
 */
package com.quarizo.livepanel.ui.watchlive.widgets

import android.content.Context
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quarizo.biz.report.home
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.biz.event.PublicClassReserveEvent
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.bizmodel.bean.course.PublicClassNotificationBean
import com.quarizo.bizwidget.dialog.NotificationDialog
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.NotificationPermissionHelper
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.notification.NotificationHelper
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.service.DDLivePanelService
import com.quarizo.livepanel.ui.watchlive.PublicClassBroadcast
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the latest reservation request. Each tap overwrites it, so onDetachedFromWindow
     * disposes only the most recent one.
     */
    private var subscribeDispose: Disposable? = null
    private var liveCourseData: LiveCourseBean? = null
    private val service = ServiceFactory.create(DDLivePanelService::class.java, ApiConfig.HOST)

    /**
     * Kept so unRegisterPush can cancel the notification that registerPush built. When it is null,
     * an equivalent builder is rebuilt from the course data.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Created lazily on the first tap in doServer. buildNotification and
     * checkNotificationOpenState dereference it with !!, so they rely on that tap having happened.
     */
    private var notiHelper: NotificationHelper? = null


    private var appointNum: String? = null
    private var appointStatus: String? = null
    /**
     * Only setSubscribe changes this. A status other than SUBSCRIBED or SUBSCRIBE_NOT leaves both
     * this flag and the button unchanged.
     */
    private var isSbuscribe: Boolean = false

    companion object {

        private const val SUBSCRIBED = "1"
        private const val SUBSCRIBE_NOT = "0"
    }

    init {
        // The layout must be inflated before initEvent, because initEvent looks up btn_reservation
        // inside it.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.layout_count_down, this)
        initEvent()
    }

    fun initData(liveCourseData: LiveCourseBean) {
        this.liveCourseData = liveCourseData
    }

    fun setText(text: String) {

        // Expects exactly six characters as HHMMSS. For example, "012530" shows 01, 25 and 30. Any
        // other length is ignored and the previous digits stay on screen.
        if (text.length == 6) {

            findViewById<IGCTextView>(R.id.rvCountHour).text = text.substring(0, 2)
            findViewById<IGCTextView>(R.id.rvCountMin).text = text.substring(2, 4)
            findViewById<IGCTextView>(R.id.rvCountSecond).text = text.substring(4, 6)
        }

    }

    /**
     * The reserved style shows the count followed by a suffix string. The unreserved style shows
     * only the call-to-action text, and the count is stored but not displayed.
     */
    fun setSubscribe(appointStatus: String?, appointNum: String?) {
        this.appointStatus = appointStatus
        this.appointNum = appointNum
        if (SUBSCRIBED == appointStatus) {
            isSbuscribe = true
            findViewById<IGCCommonButton>(R.id.btn_reservation).textColor = ContextCompat.getColor(context, R.color.dd_base_app)
            findViewById<IGCCommonButton>(R.id.btn_reservation).setText(appointNum + context.resources.getString(R.string.tvAlreadyReser))
            findViewById<IGCCommonButton>(R.id.btn_reservation).setBackgroundResource(R.drawable.bg_comm_stoke_trans_middle_btn)

        } else if (SUBSCRIBE_NOT == appointStatus) {
            isSbuscribe = false
            findViewById<IGCCommonButton>(R.id.btn_reservation).textColor = ContextCompat.getColor(context, R.color.white)
            findViewById<IGCCommonButton>(R.id.btn_reservation).setText(context.resources.getString(R.string.tvImediateReser))
            findViewById<IGCCommonButton>(R.id.btn_reservation).setBackgroundResource(R.drawable.bg_comm_fill_middle_btn)
        }
    }

    /**
     * Reports the current state in the same "1"/"0" form that setSubscribe accepts.
     */
    fun isSubscriber(): String {
        return if (isSbuscribe) SUBSCRIBED else SUBSCRIBE_NOT
    }


    private fun initEvent() {

        findViewById<IGCCommonButton>(R.id.btn_reservation).setOnClickListener { doServer() }
    }

    private fun doServer() {

        if (notiHelper == null) {
            notiHelper = NotificationHelper(context)

        }
        // Without course data from initData, a tap sends no request.
        liveCourseData?.let {
            // The last argument is 0 to cancel an existing reservation and 1 to make one. It is
            // chosen from the state at tap time.
            val observable = if (isSbuscribe)
                service.subscribePublicClass( it.coursePid, it.videoPid, 0)
            else
                service.subscribePublicClass( it.coursePid, it.videoPid, 1)
            subscribeDispose = NetRequestUtils.request(context, observable,
                    Consumer { params ->
                        run {
                            // isSbuscribe is read again when the response arrives. The branch
                            // taken therefore follows the state at that moment, and setSubscribe
                            // then flips it.
                            if (isSbuscribe) {
                                // The response map's appointmentNum becomes the new displayed
                                // count and is also carried in the posted event.
                                setSubscribe(SUBSCRIBE_NOT, params["appointmentNum"].toString())

                                ToastUtil.showToast(context.resources.getString(R.string.reserCancel), com.quarizo.libbase.R.mipmap.icon_appointment)
                                StatisticsReporter.home().reportCancelReserve(it.courseTitle, it.videoPid)
                                unRegisterPush()
                                savePublicClassReserveInfo(it.coursePid, it.videoPid, SUBSCRIBE_NOT, params["appointmentNum"].toString())
                            } else {
                                setSubscribe(SUBSCRIBED, params["appointmentNum"].toString())
                                ToastUtil.showToast(context.resources.getString(R.string.reserSuccess), com.quarizo.libbase.R.mipmap.icon_appointment)
                                registerPush()
                                savePublicClassReserveInfo(it.coursePid, it.videoPid, SUBSCRIBED, params["appointmentNum"].toString())
                                StatisticsReporter.home().reportReserve(it.courseTitle, it.videoPid)
                                // After a successful booking, the reminder only reaches the user
                                // if notifications are enabled. If they are not, a dialog offers
                                // to open the system notification settings.
                                checkNotificationOpenState(context) { success ->
                                    if (!success) {
                                        NotificationDialog(context)
                                                .setOpenClickListener {
                                                    NotificationPermissionHelper(context).openNotificationSettings()
                                                }
                                                .show()

                                    }
                                }
                            }
                        }

                    }, ErrorConsumer(context, object : CommonErrorListener() {
                // Only the base class handling runs for a failed request. The button state and the
                // reminder are left as they were.
                override fun onCommonError(message: String?) {
                    super.onCommonError(message)

                }

            }))
        }
    }


    internal fun savePublicClassReserveInfo(courseId: String, videoPid: String, reserveState: String, appointmentNum: String) {
        // Broadcasts the new state to any EventBus subscribers, so views elsewhere can match this
        // one.
        EventBus.getDefault().post(PublicClassReserveEvent(courseId, videoPid, reserveState, appointmentNum))
    }

    internal fun checkNotificationOpenState(context: Context, check: ((Boolean) -> Unit)) {
        // Uses the notiHelper created in doServer, which runs before this is called.
        if (notiHelper?.areNotificationsEnabled()!!) {
            check.invoke(true)
        } else {
            check.invoke(false)
        }
    }


    /**
     * 注册预约直播推送
     */
    internal fun registerPush() {
        if (liveCourseData != null) {
            // countdown is in seconds until the class starts, and the reminder fires five minutes
            // earlier. For example, a countdown of 3600 gives now + 3,600,000 − 300,000 ms, which
            // is 55 minutes from now.
            val triggerAtMillis = System.currentTimeMillis() + liveCourseData!!.countdown * 1000 - 5 * 60 * 1000
            // The builder is stored so that a later cancel targets the same notification.
            notificationBuilder = buildNotification(liveCourseData!!.coursePid, liveCourseData!!.videoPid, liveCourseData!!.videoTitle)
            if (notiHelper != null) {
                notiHelper!!.schedule(notificationBuilder!!, triggerAtMillis)
            }
        }
    }

    /**
     * 取消预约直播推送
     */
    internal fun unRegisterPush() {
        if (liveCourseData != null) {
            // If registerPush never ran in this view instance, a builder is rebuilt from the same
            // course fields so the cancel can still be issued.
            if (notificationBuilder == null) {
                notificationBuilder = buildNotification(liveCourseData!!.coursePid, liveCourseData!!.videoPid, liveCourseData!!.videoTitle)
            }
            if (notiHelper != null) {
                notiHelper!!.cancel(notificationBuilder!!.build())
            }
        }
    }

    /**
     * 构建预约直播通知
     */
    private fun buildNotification(coursePid: String, videoPid: String, videoTitle: String): NotificationCompat.Builder? {
        val optInfo = PublicClassNotificationBean(coursePid, videoPid, videoTitle)
        // Falls back to built-in text when the config cache provides no title.
        val title = ManagerRegistry.getConfigCache(context).liveCourseTitle ?: "你预约的直播课马上开始啦!"
        // The content template, from config or the built-in fallback, gets the video title
        // substituted for its %s.
        val content = String.format(ManagerRegistry.getConfigCache(context).liveCourseContent
                ?: "直播《%s》马上开始啦， 点击进入教室>>", videoTitle)
        // The course ids travel with the notification as a PublicClassNotificationBean, alongside
        // the PublicClassBroadcast class.
        return notiHelper!!.buildNotification(title, content, optInfo, PublicClassBroadcast::class.java)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing the pending request means its callbacks stop touching this view once it has
        // left the window.
        if (subscribeDispose != null) {
            subscribeDispose!!.dispose()
        }
    }
}
