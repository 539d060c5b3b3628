/*
 * Displays one class reminder card and sizes it for a RecyclerView row. It hands the three ids to
 * RemindStateLoader, and the action and detail routes both depend on remindStateBean.linkType.
 * Tapping the button does the action for that linkType and reports it. Tapping the card opens the
 * chapter detail page. While the card is attached and in the contact-teacher state, it observes
 * the shared Timer and switches to the enter-room state once buildTime() reaches zero or below.
 */
package com.quarizo.complive.widgets.chineseclass

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.click
import com.quarizo.bizmodel.bean.course.CourseEnterItem
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindStateBean
import com.quarizo.complive.view.chineseclass.widget.TeacherWechatDialog
import com.quarizo.complive.viewmodel.chineseclasstab.ChineseClassTabViewModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.BrowseChineseClassChapterDetail
import com.quarizo.libbase.statistics.report.sensors.ChineseClassRemindStatus
import com.quarizo.libbase.utils.LetBoth
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.timer.Timer
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.item_chineseclass_remind_layout.view.*

/**
 * 小课单个卡片自定义view
 */
class ChineseClassRemindItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), Timer.CountDownTimerObserver {

    // Set on every renderView call; all navigation ids and titles are read from it.
    private var remindBean: ChineseClassRemindBean? = null
    // Holds linkType, times and button texts; nothing in this class assigns it, and only onNext
    // changes its linkType.
    internal var remindStateBean: ChineseClassRemindStateBean? = null
    internal var chineseClassTabViewModel: ChineseClassTabViewModel? = null
    // Not set in this class; it is disposed when the view is detached from the window.
    internal var stateDispose: Disposable? = null
    // Tracks the pending enter-room request so a repeated tap or a detach can cancel it.
    private var enterDispose: Disposable? = null

    init {
        // With a null context, nothing is inflated and the view model stays null.
        context?.let {
            AutoPointInflater.wrap(LayoutInflater.from(context))
                .inflate(R.layout.item_chineseclass_remind_layout, this)
            // Only an AppCompatActivity host gets the shared view model; elsewhere the enter-room
            // call chain is skipped by the safe calls.
            if (context is AppCompatActivity) {
                chineseClassTabViewModel = ViewModelProviders.of(context).get(
                    ChineseClassTabViewModel::class.java)
            }
            // The card starts unregistered; only onAttachedToWindow adds it to the Timer.
            Timer.getInstance()
                .removeObserver(this)
        }
    }

    fun renderView(remindBean: ChineseClassRemindBean, count: Int) {
        changeWidth(count)
        this.remindBean = remindBean
        tvCourseTitle.text = remindBean.courseName
        tvChapterTitle.text = remindBean.chapterName
        tvCourseData.text = remindBean.date
        // The loader is given this view, so it can reach the internal state, disposable and view
        // model fields.
        LetBoth.letAllBoth(remindBean.scheduleId,
            remindBean.courseId, remindBean.chapterId,
            RemindStateLoader(this))
        // Listeners are set again on each render, so a rebound card acts on its new beans.
        tvRemindBtnName.click { remindBtnClick() }
        click { jumpDetail(this.context) }
    }

    private fun changeWidth(count: Int) {
        // A single card fills the row width (-1 is MATCH_PARENT). With more than one card, each is
        // 320dp wide. Height is 220dp in both cases.
        layoutParams = if (count == 1) {
            RecyclerView.LayoutParams(
                -1,
                getDp(220)

            )
        } else {
            RecyclerView.LayoutParams(
                getDp(320),

                getDp(220)
            )
        }
    }

    // Returns milliseconds until the pre-class window opens: liveStartTime in ms minus preTime in
    // seconds times 1000, minus now. Example: live start 15 minutes from now and preTime "600"
    // gives 300000. Empty or non-numeric values yield 0.
    internal fun buildTime(): Long {
        var result = 0L
        var liveStartTime = remindStateBean?.liveStartTime ?: ""
        var preTime = remindStateBean?.preTime ?: ""
        if (TextUtils.isEmpty(liveStartTime)
            || TextUtils.isEmpty(preTime)) return result
        try {
            val liveTime = liveStartTime.toLong() - (preTime.toLong() * 1000)
            val currentTime = System.currentTimeMillis()
            result = liveTime - currentTime
        }
        catch (e: Exception) {
        }
        return result
    }

    private fun remindBtnClick() {
        // Each case maps one linkType to its action. A null or unknown type does nothing, but the
        // report below still runs.
        val state = remindStateBean?.linkType
        when (state) {
            ChineseClassRemindStateBean.STATE_CONCAT_TEACH -> {
                remindBean?.teacher?.let {
                    // The dialog opens only when both the teacher's name and WeChat id are
                    // present.
                    if (!TextUtils.isEmpty(it.name) && !TextUtils.isEmpty(it.wechat)) {
                        TeacherWechatDialog(context, it.name ?: "",
                            it.wechat ?: "").show()
                    }
                }
            }
            ChineseClassRemindStateBean.STATE_ENTER_ROOM -> {
                // Cancels any earlier verification so that several taps do not open the room
                // several times.
                enterDispose?.dispose()
                enterDispose = chineseClassTabViewModel?.verifyEnterLive(
                    remindBean?.courseId.toString(),
                    remindBean?.scheduleId.toString()
                )?.subscribe(Consumer<LiveCourseBean> { data ->
                    enterRoom(context, data.coursePid,
                        data.videoPid, data.courseTitle)
                }, EnterLiveErrorHandler())
            }
            ChineseClassRemindStateBean.STATE_ENTER_PLAY_BACK -> {
                enterPlayBack(context, remindBean?.courseId.toString(),
                    remindBean?.scheduleId.toString(), remindBean?.chapterName.toString())
            }
            ChineseClassRemindStateBean.STATE_PLAY_BACK_LOADING -> {
                // 回放生成中，无操作
            }
            ChineseClassRemindStateBean.STATE_DO_EXERCISE -> {
                jumpExercise(context, remindBean?.courseId.toString(),
                    remindStateBean?.scheduleWorkId.toString(),
                    remindBean?.chapterId.toString())
            }
            ChineseClassRemindStateBean.STATE_DO_REVIEW -> {
                jumpEvaluate(context, remindBean?.scheduleId.toString())
            }
        }
        // Reports the button note and chapter for every tap, whatever the state.
        Reporter.get(
            ChineseClassRemindStatus::class.java
        ).report(remindStateBean?.linkNote,
            remindBean?.chapterId, remindBean?.chapterName)

    }

    // Opens the live panel route with the course, section and title passed as string extras.
    private fun enterRoom(context: Context, courseId: String, scheduleId: String,
                          title: String) {
        val bundle = Bundle()
        bundle.putString("params_uuid", courseId)
        bundle.putString("params_section_pid", scheduleId)
        bundle.putString("params_title", title)
        RouterHelper.openRouteWithBundle(context,
            "juvenile.dedao.livepanel",
            "/livepanel/livepanel", bundle)
    }

    private fun enterPlayBack(mContext: Context, courseId: String, scheduleId: String,
                              title: String) {
        // With no network it shows the common error toast and does not navigate.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showResToast(
                com.quarizo.libbase.R.string
                    .dd_base_common_net_error)
            return
        }
        val bundle = Bundle()
        bundle.putString("params_uuid", courseId)
        bundle.putString("params_section_pid", scheduleId)
        bundle.putString("params_title", title)
        RouterHelper.openRouteWithBundle(mContext,
            "juvenile.dedao.livepanel",
            "/livepanel/play/back", bundle)
    }

    /**
     * 跳转到练一练
     */
    private fun jumpExercise(context: Context, courseId: String, scheduleWorkId: String,
                             chapterId: String) {
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putString("chapterId", chapterId)
        bundle.putString("scheduleWorkId", scheduleWorkId)
        // The exercise page gets the course and chapter ids plus the state bean's homework
        // schedule id.
        RouterHelper.openRouteWithBundle(context,
            "exercises.drasazo.com",
            "/chineseclass/homework/exhibition", bundle)
    }

    /**
     * 跳转到开课评价
     */
    private fun jumpEvaluate(context: Context, scheduleId: String) {
        val bundle = Bundle()
        bundle.putSerializable("params_uuid", scheduleId)
        RouterHelper.openRouteWithBundle(context,
            "juvenile.dedao.live",
            "/chineseclass/liveclass/evaluate", bundle)
    }

    // Packs the card's ids, titles and times into a CourseEnterItem for the detail page.
    private fun jumpDetail(context: Context) {
        val enterItem = CourseEnterItem()
        enterItem.courseId = remindBean?.courseId
        enterItem.scheduleId = remindBean?.scheduleId
        enterItem.chapterId = remindBean?.chapterId
        enterItem.chapterTitle = remindBean?.chapterName
        enterItem.courseTitle = remindBean?.courseName
        remindStateBean?.liveStartTime?.let {
            if (!TextUtils.isEmpty(it)) {
                enterItem.liveStartTime = it.toLong()
            }
        }
        remindStateBean?.preTime?.let {
            if (!TextUtils.isEmpty(it)) {
                // Converts preTime from seconds to milliseconds, the same scaling buildTime uses.
                enterItem.preTime = it.toLong() * 1000
            }
        }
        // Translates linkType into the video and live status pair the detail page reads. Examples:
        // contact teacher gives 1/0, enter room gives 1/1, playback loading gives 1/2, and
        // playback, exercise and review each give 7/2. A null linkType leaves both fields at their
        // defaults.
        remindStateBean?.linkType?.let {
            when (it) {
                ChineseClassRemindStateBean.STATE_CONCAT_TEACH -> {
                    enterItem.videoStatus = 1
                    enterItem.liveStatus = 0
                }
                ChineseClassRemindStateBean.STATE_ENTER_ROOM -> {
                    enterItem.videoStatus = 1
                    enterItem.liveStatus = 1
                }
                ChineseClassRemindStateBean.STATE_ENTER_PLAY_BACK -> {
                    enterItem.videoStatus = 7
                    enterItem.liveStatus = 2
                }
                ChineseClassRemindStateBean.STATE_PLAY_BACK_LOADING -> {
                    enterItem.videoStatus = 1
                    enterItem.liveStatus = 2
                }
                ChineseClassRemindStateBean.STATE_DO_EXERCISE -> {
                    enterItem.videoStatus = 7
                    enterItem.liveStatus = 2
                }
                ChineseClassRemindStateBean.STATE_DO_REVIEW -> {
                    enterItem.videoStatus = 7
                    enterItem.liveStatus = 2
                }
            }
        }
        enterItem.timeTips = remindBean?.date
        val bundle = Bundle()
        bundle.putSerializable("params_1", enterItem)
        RouterHelper.openRouteWithBundle(context,
            "juvenile.dedao.live",
            "/chineseclass/liveclass/detail", bundle)
        // The detail visit is reported with the card as its entry point.
        Reporter.get(
            BrowseChineseClassChapterDetail::class.java
        ).report("卡片")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observes the Timer only for the contact-teacher state with time not yet past. If the
        // state times are missing, buildTime gives 0, so the card still registers and the first
        // onNext switches it to enter room.
        if (buildTime() >= 0 && ChineseClassRemindStateBean.STATE_CONCAT_TEACH
            == remindStateBean?.linkType) {
            Timer.getInstance()
                .addObserver(this)
        } else {
            Timer.getInstance().removeObserver(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending requests and stops Timer callbacks so a detached card does not update
        // its views.
        stateDispose?.dispose()
        enterDispose?.dispose()
        Timer.getInstance()
            .removeObserver(this)

    }

    override fun onNext() {
        // Any other state needs no countdown, so the card stops observing.
        if (ChineseClassRemindStateBean.STATE_CONCAT_TEACH
            != remindStateBean?.linkType) {
            Timer.getInstance().removeObserver(this)
            return
        }
        // Example: 300000 remaining keeps the teacher texts, while 0 or a negative value flips the
        // card to enter room. Unregistering here means the switch happens once.
        if (buildTime() <= 0) {
            remindStateBean?.linkType = ChineseClassRemindStateBean.STATE_ENTER_ROOM
            Timer.getInstance().removeObserver(this)
            tvCourseTip.text = context.getString(
                R.string.chinese_class_enter_room_tip)
            tvRemindBtnName.text = context.getString(
                R.string.chinese_class_enter_class)
        } else {
            // Re-shows the server note and button label while the countdown is still running.
            remindStateBean?.linkType = ChineseClassRemindStateBean.STATE_CONCAT_TEACH
            tvCourseTip.text = remindStateBean?.note.toString()
            tvRemindBtnName.text = remindStateBean?.linkNote.toString()
        }
    }
}
