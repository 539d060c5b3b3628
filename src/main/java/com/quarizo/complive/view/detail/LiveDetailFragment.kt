/*
 * Shows the detail page of one live class, built from a CourseEnterItem that must be set before
 * the view is created and resumed. View setup binds the rows, wires the enter and playback button,
 * fills the header and subscribes to view-model streams, each selected by one of the companion
 * event keys. Every resume triggers four fetches, and their results come back through those
 * streams. Live-status results drive the status views and a shared Timer countdown. The same
 * results are pushed into a PublishProcessor and zipped with review status and with after-class
 * status to render the review and evaluation rows.
 */
package com.quarizo.complive.view.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarizo.bizmodel.bean.course.CourseEnterItem
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.bizwidget.view.EnterClassRoom
import com.quarizo.bizwidget.view.EnterPlayback
import com.quarizo.bizwidget.view.LiveStatusLayout
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveDetailAfterClassStatusBean
import com.quarizo.complive.model.bean.LiveDetailClassStatusBean
import com.quarizo.complive.model.bean.LiveDetailPreviewStatusBean
import com.quarizo.complive.model.bean.LiveDetailReviewStatusBean
import com.quarizo.complive.view.detail.viewmodel.LiveDetailViewModel
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.timer.Timer
import com.quarizo.libbase.utils.ToastUtil
import com.orhanobut.logger.Logger
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import kotlinx.android.synthetic.main.fragment_live_detail_main.*

class LiveDetailFragment : LiveDataBaseFragment(), Timer.CountDownTimerObserver {

    // Event keys used both to subscribe to view-model streams and to start the matching fetch or
    // verification, so each key must match on both sides.
    companion object {
        val enterLiveClickEvent = "EVENT_VERIFY_ENTER_LIVE_BUTTON_CLICK"
        val evaluateClickEvent = "EVENT_VERIFY_EVALUATE_CLICK"
        val enterExerciseEvent = "EVENT_VERIFY_ENTER_EXERCISE"
        val enterPreviewEvent = "ENTER_VERIFY_ENTER_PREVIEW"
        val enterReviewEvent = "ENTER_VERIFY_ENTER_REVIEW"
        /**
         * Compared against tagFlag values from the preview and review fetches: 1 enables a row's
         * right icon and click action, while 0 is the fallback used whenever a fetch fails.
         */
        val previewStatus = 1
        val reviewStatus = 0

        val liveStatusRefreshEvent = "EVENT_FETCH_LIVE_STATUS_REFRESH"
        val afterClassStatusEvent = "EVENT_FETCH_AFTER_CLASS_STATUS"
    }

    // Last after-class result, read by isRemarked, isWorkFinished, renderExerciseStatus and
    // openExhibition; it stays null until the first successful fetch.
    private var afterClassStatus: LiveDetailAfterClassStatusBean? = null
    // Row views looked up in onRetryClick; they are null before onViewCreated, so any render call
    // made earlier does nothing.
    private var previewLayout: LiveDetailItemLayout? = null
    private var reviewLayout: LiveDetailItemLayout? = null
    private var exerciseLayout: LiveDetailItemLayout? = null
    private var evaluationLayout: LiveDetailItemLayout? = null
    private var liveStatusLayout: LiveStatusLayout? = null

    private var courseEnterItem: CourseEnterItem? = null
    // First copied from the item in setCourseEnterItem, then overwritten by each successful
    // live-status fetch and read again on every timer tick.
    private var liveStatus: Int? = null
    private var videoStatus: Int? = null
    // Image from the last successful review fetch; a failed fetch keeps the previous value. It is
    // opened full-screen from the review row.
    private var reviewImage: String? = null

    private val logTag = "LiveDetailFragment"
    private val mDetailViewModel: LiveDetailViewModel by lazy { obtainViewModel(this, LiveDetailViewModel::class.java) }

    // These processors do not replay values, so anything emitted before startDataRefresh
    // subscribes is lost. zipWith pairs the nth live status with the nth review or after-class
    // value, so a stream that never emits blocks its pair.
    private var liveStatusProcessor = PublishProcessor.create<Int>()
    private var reviewStatusProcessor = PublishProcessor.create<Int>()
    private var afterClassProcessor = PublishProcessor.create<LiveDetailAfterClassStatusBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_detail_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the views once per view creation, including registering the forever observers.
        onRetryClick(view)
    }

    // Only stores the item and copies its two statuses without redrawing. Call it before
    // onViewCreated to get the header and button filled, and before onResume so that the fetches
    // run at all.
    fun setCourseEnterItem(data: CourseEnterItem) {
        this.courseEnterItem = data
        this.liveStatus = courseEnterItem?.liveStatus
        this.videoStatus = courseEnterItem?.videoStatus
    }

    private fun onRetryClick(view: View) {
        liveStatusLayout = view.findViewById<LiveStatusLayout>(R.id.live_status_include)
        previewLayout = view.findViewById<LiveDetailItemLayout>(R.id.preview)
        reviewLayout = view.findViewById<LiveDetailItemLayout>(R.id.review)
        exerciseLayout = view.findViewById<LiveDetailItemLayout>(R.id.exercise)
        evaluationLayout = view.findViewById<LiveDetailItemLayout>(R.id.evaluation)

        // Entering live is verified first, and a success on enterLiveClickEvent opens the panel.
        // Playback opens directly, titled with the chapter title, whereas openLivePanel uses the
        // course title.
        btn_enter.setClick(object : EnterClassRoom {
            override fun onClick(v: View?) {
                courseEnterItem?.let {
                    mDetailViewModel.verifyEnterLive(it.courseId, it.scheduleId)
                }
            }
        }, object : EnterPlayback {
            override fun onClick(v: View?) {
                courseEnterItem?.let {
                    val bundle = Bundle()
                    bundle.putString("params_uuid", it.courseId)
                    bundle.putString("params_section_pid", it.scheduleId)
                    bundle.putString("params_title", it.chapterTitle)
                    RouterHelper.openRouteWithBundle(context,
                            "juvenile.dedao.livepanel", "/livepanel/play/back", bundle)
                }
            }

        })

        courseEnterItem?.let {
            tv_class_name.text = it.courseTitle
            tv_chapter_title.text = it.chapterTitle
            tv_class_time.text = it.timeTips

            // Uses the stored liveStatus with the item's videoStatus; if either is null,
            // updateStatusViews draws nothing.
            updateStatusViews(liveStatus, it.videoStatus)
        }

        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Drops any countdown from an earlier visit. handleClassStatus adds the observer again
        // once a fresh live status arrives.
        Timer.getInstance().removeObserver(this)

        if (isAdded) {
            startDataRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timer.getInstance().removeObserver(this)
    }

    private fun observeLiveData() {
        // On error, handleClassStatus(null) keeps the previous statuses but re-checks the timer,
        // and 0 is emitted so both zips still receive a live-status value.
        subForeverToMain(mDetailViewModel.subscribe(liveStatusRefreshEvent)) { model: LiveDataModel<LiveDetailClassStatusBean>? ->
            if (model is SuccessModel) {
                Logger.d("$logTag#fetch live status, success")
                handleClassStatus(model.data)
                liveStatusProcessor.onNext(model.data.liveStatus)
            } else if (model is ErrorModel) {
                Logger.d("$logTag#fetch live status, failure")
                handleClassStatus(null)
                liveStatusProcessor.onNext(0)
            }
        }
        // Result of the evaluation row's click. The dialog shown there is dismissed on every
        // outcome, and an error model does nothing else.
        subForeverToMain(mDetailViewModel.subscribe(evaluateClickEvent)) { model: LiveDataModel<LiveDetailClassStatusBean>? ->

            dismissDialog()

            if (model is SuccessModel) {
                // Only live status 2 opens the evaluation page; any other value, null included,
                // shows a toast.
                if (model.data.liveStatus == null || model.data.liveStatus != 2) {
                    Logger.d("$logTag#to finish class.")
                    ToastUtil.showResToast(R.string.big_live_detail_enter_evaluation)
                } else {

                    // A null or empty scheduleId shows a toast and stops before routing.
                    if (TextUtils.isEmpty(courseEnterItem?.scheduleId)) {
                        ToastUtil.showToast("参数异常")
                        return@subForeverToMain
                    }

                    val bundle = Bundle()
                    bundle.putSerializable("params_uuid", courseEnterItem?.scheduleId)
                    RouterHelper.openRouteWithBundle(
                            context,
                            "juvenile.dedao.live",
                            "/chineseclass/liveclass/evaluate",
                            bundle
                    )
                }
            }
        }
        // An error is only logged: afterClassStatus and the processor stay unchanged, so the
        // evaluation zip waits for a later successful value.
        subForeverToMain(mDetailViewModel.subscribe(afterClassStatusEvent)) { model: LiveDataModel<LiveDetailAfterClassStatusBean>? ->
            if (model is SuccessModel) {
                Logger.d("$logTag#fetch after class, success")
                afterClassStatus = model.data

                renderExerciseStatus()
                afterClassProcessor.onNext(afterClassStatus)
            } else if (model is ErrorModel) {
                Logger.d("$logTag#fetch after class, failure")
            }
        }
        subForeverToMain(mDetailViewModel.subscribe(enterLiveClickEvent)) { model: LiveDataModel<LiveCourseBean>? ->
            if (model is SuccessModel) {
                Logger.d("$logTag#can enter live.")
                openLivePanel()
            } else if (model is ErrorModel) {
                Logger.d("$logTag#can not enter live.")
                // If the error carries no message, nothing is shown.
                model.error.message?.let {
                    ToastUtil.showToast(it)
                }
            }
        }
        // Re-renders the exercise row with the fresh result first. Then workStatus 2 opens the
        // exhibition and workStatus 1 shows a toast.
        subForeverToMain(mDetailViewModel.subscribe(enterExerciseEvent)) { model: LiveDataModel<LiveDetailAfterClassStatusBean>? ->
            if (model is SuccessModel) {
                Logger.d("$logTag#can enter exercise.")
                afterClassStatus = model.data

                renderExerciseStatus()
                if (afterClassStatus?.workStatus == 2) {
                    openExhibition()
                }

                if (isWorkFinished()) {
                    ToastUtil.showToast(resources.getString(R.string.big_live_detail_enter_homework))
                }
            } else if (model is ErrorModel) {
                Logger.d("$logTag#can not enter exercise.")
            }
        }
        // The preview row is rendered straight from the result; an error renders it as 0, with no
        // icon and a click that does nothing.
        subForeverToMain(mDetailViewModel.subscribe(enterPreviewEvent)) { model: LiveDataModel<LiveDetailPreviewStatusBean>? ->
            if (model is SuccessModel) {
                renderPreviewStatus(model.data.tagFlag)
            } else if (model is ErrorModel) {
                renderPreviewStatus(reviewStatus)
                Logger.d("$logTag#can not enter preview.")
            }
        }
        // The review row is not rendered here. Its tagFlag waits in the zip with live status, and
        // an error pushes 0 so the pair still completes.
        subForeverToMain(mDetailViewModel.subscribe(enterReviewEvent)) { model: LiveDataModel<LiveDetailReviewStatusBean>? ->
            if (model is SuccessModel) {
                reviewImage = model.data.image
                reviewStatusProcessor.onNext(model.data.tagFlag)
            } else if (model is ErrorModel) {
                reviewStatusProcessor.onNext(reviewStatus)
            }
        }
    }

    // Steps: stop any countdown, apply the bean if present, return for status 2, then either flip
    // the views or start the timer. Example: liveStartTime 1_000_000, preTime 300_000 and now
    // 600_000 give a remaining time of 100_000, which is above 0, so the observer is added. Status
    // 0 with remaining time at or below 0 shows status 1 at once. liveStatus itself is never
    // changed, and any status other than 0 or 2 also starts the timer.
    private fun handleClassStatus(bean: LiveDetailClassStatusBean?) {
        Timer.getInstance().removeObserver(this)
        bean?.let {
            liveStatus = it.liveStatus
            videoStatus = it.videoStatus
            updateStatusViews(liveStatus, videoStatus)
        }
        if (liveStatus == 2) {
            return
        }

        if (getRemainingTime() <= 0L && liveStatus != null && liveStatus == 0) {
            updateStatusViews(1, videoStatus)
        } else {
            Timer.getInstance().addObserver(this)
        }
    }

    private fun openLivePanel() {
        courseEnterItem?.let {
            val bundle = Bundle()
            bundle.putString("params_uuid", it.courseId)
            bundle.putString("params_section_pid", it.scheduleId)
            bundle.putString("params_title", it.courseTitle)

            RouterHelper.openRouteWithBundle(
                    context,
                    "juvenile.dedao.livepanel",
                    "/livepanel/livepanel",
                    bundle
            )
        }
    }

    // Milliseconds until liveStartTime minus preTime, measured against System.currentTimeMillis.
    // Example: 1_000_000 - 300_000 - 800_000 = -100_000, which counts as elapsed. With no item it
    // returns 0, which callers also treat as elapsed.
    private fun getRemainingTime(): Long {
        courseEnterItem?.let {
            return it.liveStartTime - it.preTime - System.currentTimeMillis()
        }
        return 0L
    }

    private fun updateStatusViews(integer: Int?, integer1: Int?) {
        // The first argument is the live status and the second the video status. If either is
        // null, both views keep their current state.
        if (integer == null || integer1 == null) return

        liveStatusLayout?.updateStatus(integer)
        // learnProgress is passed through as it stands and may be null.
        btn_enter.updateStatus(integer, integer1, courseEnterItem?.learnProgress)
    }

    private fun isRemarked(): Boolean {
        return afterClassStatus?.remarkStatus == 1
    }

    private fun isWorkFinished(): Boolean {
        return afterClassStatus?.workStatus == 1
    }

    private fun renderReviewStatus(status: Int) {
        // Only tagFlag 1 gets the preview tip; 0 and every other value get the same text as 0.
        val tips = when (status) {
            reviewStatus -> resources.getString(R.string.big_live_detail_homework_right_tip1)
            previewStatus -> resources.getString(R.string.big_live_detail_preview_right_tip)
            else -> resources.getString(R.string.big_live_detail_homework_right_tip1)
        }

        reviewLayout?.setRightIconVisable(status == previewStatus)
        reviewLayout?.render(
                R.drawable.emption_icon_review,
                resources.getString(R.string.big_live_detail_review),
                tips,
                {
                    // The click acts only for status 1 and only when reviewImage is set. context!!
                    // throws if the fragment is detached when tapped.
                    if (status == previewStatus) {
                        reviewImage?.let {
                            val imageBean = BigImageBean.Builder()
                                    .selectedIndex(0)
                                    .data(arrayListOf(BigImageItemData(it)))
                                    .id(null)
                                    .audioType(null)
                                    .setHideShare(true)
                                    .build()
                            PhotoPagerActivity.start(context!!, imageBean)
                        }
                    }
                }
        )
    }

    private fun renderPreviewStatus(status: Int) {
        previewLayout?.setRightIconVisable(status == previewStatus)
        previewLayout?.render(
                R.drawable.emption_icon_preview,
                resources.getString(R.string.big_live_detail_preview),
                if (status == previewStatus) {
                    resources.getString(R.string.big_live_detail_preview_right_tip)
                } else {
                    resources.getString(R.string.big_live_detail_homework_right_tip1)
                },
                {
                    if (status == previewStatus) {
                        courseEnterItem?.let {
                            val bundle = Bundle()
                            bundle.putString("params_uuid", it.chapterId)

                            RouterHelper.openRouteWithBundle(
                                    context,
                                    "juvenile.dedao.live",
                                    "/chineseclass/liveclass/previewdatalist",
                                    bundle
                            )
                        }
                    }
                }
        )
    }

    private fun renderExerciseStatus() {
        // Null or unknown workStatus values fall back to the same tip as status 2.
        val tips = when (afterClassStatus?.workStatus) {
            1 -> resources.getString(R.string.big_live_detail_homework_right_tip1)
            2 -> resources.getString(R.string.big_live_detail_homework_right_tip2)
            3 -> resources.getString(R.string.big_live_detail_homework_right_tip3)
            4 -> resources.getString(R.string.big_live_detail_homework_right_tip4)
            else -> resources.getString(R.string.big_live_detail_homework_right_tip2)
        }

        // The icon is hidden only for workStatus 1. Clicking in that state asks the view model to
        // verify and answers on enterExerciseEvent, while every other state opens the exhibition
        // directly.
        exerciseLayout?.setRightIconVisable(!isWorkFinished())
        exerciseLayout?.render(
                R.drawable.emption_icon_exercises,
                resources.getString(R.string.big_live_detail_homework),
                tips,
                {
                    if (isWorkFinished()) {
                        courseEnterItem?.let { mDetailViewModel.verifyEnterExercise(it.scheduleId) }
                    } else {
                        openExhibition()
                    }
                }
        )
    }

    private fun renderEvaluationStatus(status: Int) {
        // The status is the live status taken from the zip. Only 2 shows the icon, and then the
        // tip depends on whether remarkStatus is 1.
        val tips = when (status) {
            2 -> if (isRemarked()) {
                resources.getString(R.string.big_live_detail_course_evaluation_right_tip1)
            } else {
                resources.getString(R.string.big_live_detail_course_evaluation_right_tip2)
            }
            else -> resources.getString(R.string.big_live_detail_course_evaluation_right_tip3)
        }

        evaluationLayout?.setRightIconVisable(status == 2)
        evaluationLayout?.render(
                R.drawable.emption_icon_evaluate,
                resources.getString(R.string.big_live_detail_course_evaluation),
                tips,
                {
                    // Every click re-fetches the live status under evaluateClickEvent behind a
                    // dialog, and that result decides whether the evaluation page opens.
                    showDefaultDialog()
                    courseEnterItem?.let { mDetailViewModel.refreshLiveStatusData(evaluateClickEvent, it.scheduleId) }
                }
        )
    }

    private fun openExhibition() {
        courseEnterItem?.let {
            // Needs the item, an after-class result and a scheduleWorkId; if any one is missing,
            // nothing opens.
            afterClassStatus?.let { bean ->
                bean.scheduleWorkId?.let { workId ->
                    val bundle = Bundle()
                    bundle.putString("courseId", it.courseId)
                    bundle.putString("chapterId", it.chapterId)
                    bundle.putString("scheduleWorkId", workId)
                    RouterHelper.openRouteWithBundle(context, "exercises.drasazo.com", "/chineseclass/homework/exhibition", bundle)
                }
            }
        }
    }

    private fun startDataRefresh() {
        // Starts the four fetches; their results arrive through the observers registered in
        // observeLiveData. With no item, nothing is fetched.
        courseEnterItem?.let {
            mDetailViewModel.refreshLiveStatusData(liveStatusRefreshEvent, it.scheduleId)
            mDetailViewModel.refreshAfterClassStatusData(it.scheduleId)
            mDetailViewModel.refreshPreviewStatusData(it.chapterId)
            mDetailViewModel.refreshReviewStatusData(it.chapterId)
        }

        // pairs (live status, review status)
        disposables.add(liveStatusProcessor
                .zipWith(reviewStatusProcessor, BiFunction<Int, Int, Pair<Int, Int>> { first, second -> Pair(first, second) })
                .subscribe(
                        Consumer<Pair<Int, Int>> {
                            // The review row is enabled only when its tagFlag is 1 and the live
                            // status is neither 0 nor 1. Example: (2, 1) enables it, (1, 1) falls
                            // back to 0 and (2, 0) falls back to 0.
                            if (it.second == previewStatus) {
                                if (it.first != 0 && it.first != 1) {
                                    renderReviewStatus(previewStatus)
                                } else {
                                    renderReviewStatus(reviewStatus)
                                }
                            } else {
                                renderReviewStatus(reviewStatus)
                            }
                        },
                        Consumer<Throwable> {
                            // A stream error renders the review row in the 0 state.
                            renderReviewStatus(reviewStatus)
                        }
                )
        )

        // pairs (live status, after-class status)
        disposables.add(liveStatusProcessor
                .zipWith(afterClassProcessor, BiFunction<Int, LiveDetailAfterClassStatusBean, Pair<Int, LiveDetailAfterClassStatusBean>> { status, bean -> Pair(status, bean) })
                .subscribe(
                        Consumer<Pair<Int, LiveDetailAfterClassStatusBean>> { renderEvaluationStatus(it.first) },
                        Consumer<Throwable> { renderEvaluationStatus(0) }
                )
        )
    }

    // Timer tick. Status 2 stops the countdown. Otherwise, an elapsed remaining time stops the
    // countdown and shows 1, and any other remaining time shows 0. liveStatus itself is not
    // updated here.
    override fun onNext() {
        Logger.d("#onNext#count down.")
        if (liveStatus != null && liveStatus == 2) {
            Timer.getInstance().removeObserver(this)
            return
        }

        if (getRemainingTime() <= 0L) {
            Timer.getInstance().removeObserver(this)
            updateStatusViews(1, this.videoStatus)
        } else {
            updateStatusViews(0, this.videoStatus)
        }
    }

    // Left empty; the visibility hook has no work on this page.
    override fun onFirstVisible() {
    }
}
