/*
 * Shows the student's raise-hand button in a live room and turns taps into permission-checked
 * toggle requests on the LiveRaiseHandVM taken from the hosting activity's ViewModel store. Status
 * codes that the view model publishes under RAISE_HAND_STATUS set the button's label, icon and
 * visibility, send Lianmai log reports, and are passed on to other components through the three
 * public PublishProcessors. Invite and toast keys open or dismiss the invite dialog and show
 * messages. setLiveRoom is only called if mIGCLive is already non-null when initData runs.
 */
package com.quarizo.feature.live.component.raisehand

import android.Manifest
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.widget.TextView

import com.b.a.b
import com.quarizo.ViewClickHelper
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.component.dialog.LiveDialogHelper
import com.quarizo.feature.live.liveroom.viewmodel.raisehand.LiveRaiseHandVM
import com.quarizo.feature.live.utils.LiveRxUtils
import com.quarizo.feature.live.utils.reporter.ReportLianmai
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

/**
 * 上麦 View
 */
class LiveRaiseHandView constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : CompBaseView(context, attrs, defStyleAttr) {

    /**
     * Codes 0 to 2 are the student's own request state, 3 and 4 report the teacher's switch, and 5
     * means the teacher ended a speaking session. All of them arrive as values observed under
     * RAISE_HAND_STATUS.
     */
    companion object {
        const val RAISE_HAND_STATUS = "RAISE_HAND_STATUS"
        const val STUDENT_SPEAK_APPLY_NONE = 0 // 没有申请上麦
        const val STUDENT_SPEAK_APPLY_APPLYING = 1 // 正在申请上麦
        const val STUDENT_SPEAK_APPLY_SPEAKING = 2 // 正在上麦
        const val STUDENT_SPEAK_APPLY_STATUS_ENABLE = 3 // 连麦开关开
        const val STUDENT_SPEAK_APPLY_STATUS_DISABLE = 4 // 连麦开关关
        const val STUDENT_SPEAK_APPLY_STATUS_SPEAK_CLOSE = 5 // （在上麦时）讲师主动下麦

        const val SPEAK_INVITE_AGREE = "SPEAK_INVITE_AGREE"
        const val RAISE_HAND_INVITE = "RAISE_HAND_INVITE"

    }

    internal var liveRaiseHandVM: LiveRaiseHandVM

    /**
     * Time in ms of the last accepted tap. Taps within 2000 ms of it are refused with a toast, so
     * a tap at 10,000 blocks every tap before 12,000.
     */
    var lastActionTime = 0L
    /**
     * Emits STUDENT_SPEAK_APPLY_SPEAKING each time the status becomes speaking, and
     * studentQuitProcess emits 5 when the teacher ends it. As with any PublishProcessor,
     * subscribers see only values sent after they subscribe.
     */
    var studentJoinProcess = PublishProcessor.create<Int>()
    var studentQuitProcess = PublishProcessor.create<Int>()
    var studentAgreeInviteProcess = PublishProcessor.create<String>()
    /**
     * Reset to false on every status event and set to true only for SPEAKING. While it is true,
     * taps are ignored.
     */
    internal var isSpeaking = false
    /**
     * Keeps the last invite dialog so that a later false invite event can dismiss it.
     */
    private var mDialog: AlertDialog? = null


    internal var activity :AppCompatActivity

    init {
        // The cast throws if the view is inflated outside an AppCompatActivity. The view model is
        // scoped to that activity, so other components in the same activity share this
        // LiveRaiseHandVM instance.
        activity = context as AppCompatActivity
        liveRaiseHandVM =
            ViewModelProviders.of(activity as FragmentActivity).get(LiveRaiseHandVM::class.java)

    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_view_raise_hand
    }

    override fun initView() {
        // Taps are handled in this order: ignored while speaking, throttled, checked for camera
        // and microphone permission, then the button is dimmed.
        ViewClickHelper.click(this) {
            if (isSpeaking) return@click
            if (System.currentTimeMillis() - lastActionTime < 2000) {
                ToastUtil.showToast("不要反复点击哦~~")
                return@click
            }

            var rxPermissions = b(activity)
            // The boolean given to the first consumer decides the path. Only true toggles the
            // raise-hand state, while false shows a tip about the missing permissions.
            var subscribe = rxPermissions
                .c(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(Consumer<Boolean> { t ->
                    if (t) {
                        liveRaiseHandVM.toggleRaiseHand()
                    } else {
                        LiveDialogHelper.showPermissionTip(
                            activity, activity.resources.getString(R.string.live_no_mic_camera_permission)
                        )
                    }
                }, Consumer<Throwable> { _ ->
                    ToastUtil.showResToast(R.string.live_permission)
                })
            addDispose(subscribe)

            // These are set as soon as the tap passes the checks, before any permission result
            // arrives, so a denied request still starts the 2000 ms lockout.
            alpha = 0.5f
            lastActionTime = System.currentTimeMillis()

            // restore full opacity once the delayed item arrives
            val restoreAlphaLater = Flowable.create<String>(FlowableOnSubscribe { e ->
                e.onNext("1")
            }, BackpressureStrategy.DROP)
                .e(2000, TimeUnit.MILLISECONDS)
                .a(LiveRxSchedulers.rxSchedulerHelper())
            // The emitted value is ignored, and its arrival only sets alpha back to 1.0.
            LiveRxUtils.subscribe(restoreAlphaLater) {
                alpha = 1.0f
            }.apply {
                addDispose(this)
            }
        }
    }

    override fun initData() {
        subscribeRaiseHandVM()

    }

    private fun subscribeRaiseHandVM() {
        mIGCLive?.apply {
            liveRaiseHandVM.setLiveRoom(this)
        }
        liveRaiseHandVM.subscribeAll()
        // Each status sets visibility and the button's look. Speaking hides the button and is the
        // only case that leaves isSpeaking true.
        liveRaiseHandVM.subscribeNoStatus(RAISE_HAND_STATUS).observeForever {
            isSpeaking = false
            when (it) {
                STUDENT_SPEAK_APPLY_APPLYING -> {
                    visibility = VISIBLE
                    showSpeakWaiting()
                    ReporterLiveLogBase.create(ReportLianmai::class.java).requestLianmai()
                }
                STUDENT_SPEAK_APPLY_NONE -> {
                    visibility = VISIBLE
                    showSpeakNone()
                }
                // Reports agree, emits on studentJoinProcess, then reports start, in that order.
                STUDENT_SPEAK_APPLY_SPEAKING -> {
                    ReporterLiveLogBase.create(ReportLianmai::class.java).agreeLianmai()
                    visibility = GONE
                    showSpeaking()
                    studentJoinProcess.onNext(STUDENT_SPEAK_APPLY_SPEAKING)
                    ReporterLiveLogBase.create(ReportLianmai::class.java).startLianmai()

                    isSpeaking = true
                }
                STUDENT_SPEAK_APPLY_STATUS_ENABLE -> {
                    visibility = VISIBLE
                    showSpeakNone()
                    ReporterLiveLogBase.create(ReportLianmai::class.java).turnOn()
                }
                // Turning the switch off hides the button and, if the room is set, asks the stream
                // service to stop speaking.
                STUDENT_SPEAK_APPLY_STATUS_DISABLE -> {
                    visibility = GONE
                    showSpeakNone()
                    ReporterLiveLogBase.create(ReportLianmai::class.java).turnOff()

                    mIGCLive?.apply {
                        var liveService = getService("stream")
                            as IGCLiveStreamService
                        liveService?.stopSpeaking()
                    }
                }
                // Unlike switch-off, the button stays visible and the stream service is not
                // called; the quit is signalled through studentQuitProcess instead.
                STUDENT_SPEAK_APPLY_STATUS_SPEAK_CLOSE -> {
                    //(在上麦时）讲师主动下麦
                    visibility = VISIBLE
                    showSpeakNone()
                    studentQuitProcess.onNext(STUDENT_SPEAK_APPLY_STATUS_SPEAK_CLOSE)
                    ReporterLiveLogBase.create(ReportLianmai::class.java).endLianmai()

                }
            }

        }
        // True opens the invite dialog, false dismisses one that is still showing, and null is
        // ignored.
        liveRaiseHandVM.subscribeNoStatus(RAISE_HAND_INVITE).observeForever {
            if (it != null) {
                showSpeakInviteDlg(it)
            }
        }
        liveRaiseHandVM.subscribeNoStatus("SHOW_TOAST").observeForever {
            if (it != null) {
                ToastUtil.showResToast(it)
            }
        }
        // Handling of the agreement is given to SpeakInviteAgreeObserver, which receives this
        // view.
        liveRaiseHandVM.subscribeNoStatus(SPEAK_INVITE_AGREE).observeForever(SpeakInviteAgreeObserver(this))
    }

    /**
     * Announces agreement on studentAgreeInviteProcess, sets the view model to speaking and shows
     * the speaking look, then asks the signal service to load data with true.
     */
    internal fun agreeTeacherInvite() {
        studentAgreeInviteProcess.onNext(SPEAK_INVITE_AGREE)
        liveRaiseHandVM.setRaiseHandState(STUDENT_SPEAK_APPLY_SPEAKING)
        showSpeaking()
        mIGCLive?.apply {
            val service = getService("signal") as IGCLiveStreamService
            service?.loadData(true)
        }

    }

    private fun showSpeakInviteDlg(isInvite: Boolean) {
        if (isInvite) {
            mDialog = LiveDialogHelper.showSpeakInviteDialog(activity, liveRaiseHandVM)
        } else {
            if (mDialog != null && mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }


    /**
     * Sets the label and icon for the idle state. showSpeakWaiting and showSpeaking swap the same
     * two views.
     */
    private fun showSpeakNone() {
        findViewById<TextView>(R.id.tv_forbid_raise).text = context.getString(R.string.live_raise_hand)
        findViewById<DDImageView>(R.id.iv_forbid_raise).setImageResource(R.mipmap.live_forbid_raise_hand)
    }

    private fun showSpeakWaiting() {
        findViewById<TextView>(R.id.tv_forbid_raise).text = context.getString(R.string.live_cancel_hand)
        findViewById<DDImageView>(R.id.iv_forbid_raise).setImageResource(R.mipmap.live_forbid_cancel_hand)
    }

    private fun showSpeaking() {
        findViewById<TextView>(R.id.tv_forbid_raise).text = context.getString(R.string.live_dong_hand)
        findViewById<DDImageView>(R.id.iv_forbid_raise).setImageResource(R.mipmap.live_forbid_doing_hand)
    }

    /**
     * Returns the view model to its none state from either speaking or applying, and only an
     * applying request is also cancelled through cancelSpeakRequest. Other states are left as they
     * are.
     */
    fun resetToNone() {
        if (liveRaiseHandVM.getRaiseHandState() == STUDENT_SPEAK_APPLY_SPEAKING) {
            showSpeakNone()
            liveRaiseHandVM.resetRaiseHandState()
        }
        if (liveRaiseHandVM.getRaiseHandState() == STUDENT_SPEAK_APPLY_APPLYING) {
            showSpeakNone()
            liveRaiseHandVM.resetRaiseHandState()
            liveRaiseHandVM.cancelSpeakRequest()
        }
    }
}
