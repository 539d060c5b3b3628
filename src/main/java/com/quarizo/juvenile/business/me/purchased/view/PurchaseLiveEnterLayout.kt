/*
 * Shows one purchased live-class entry and keeps its enter button in step with the class start
 * time. binder stores the item and view model, draws the item's status and, unless a not-started
 * class's countdown has already run out, registers with the shared Timer. Each tick reaches
 * onNext, which redraws the item as not started or in progress until the countdown ends, then
 * unregisters. Tapping enter on an unfinished class asks the view model to verify, and
 * EnterObserver opens the live panel through goToLivePage when the check passes.
 */
package com.quarizo.juvenile.business.me.purchased.view

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.View
import com.quarizo.biz.report.study
import com.quarizo.bizmodel.bean.course.CourseEnterItem
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.bizwidget.view.LiveStatusLayout
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.viewmodel.LiveEnterViewModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.timer.Timer
import kotlinx.android.synthetic.main.item_purchase_live_enter.view.*

/**
 * 我已购的课程区域的item View。刷新直播间导播按钮状态
 */
class PurchaseLiveEnterLayout : ConstraintLayout, Timer.CountDownTimerObserver {
    // Set only by binder; render and the tick callbacks read it, so binder must run before either
    // of them.
    private lateinit var mItemData : CourseEnterItem

    // Null until binder runs; the click handler's ?. calls do nothing while it is null.
    private  var viewModel: LiveEnterViewModel? = null

    /**
     * 订阅校验结果的SubKey前缀
     */
    private  val KEY_VERIFY_ENTER = "key_verify_enter"

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    // One EnterObserver per layout, reused on every enter tap; a passing result calls goToLivePage
    // on this layout.
    private val listenObservable : Observer<LiveDataModel<LiveCourseBean>> = EnterObserver(this)


    override fun onNext()
    {
        autoRefreshIfNeed()
    }

    fun binder(data: CourseEnterItem, viewModel: LiveEnterViewModel) {
        this.mItemData = data
        this.viewModel = viewModel
        render(mItemData.liveStatus) // 上课状态 0:未开课，1:上课中，2:已下课
        // Example: status 0 with 40,000 ms left registers and waits; status 0 with the countdown
        // at or below zero skips the Timer and redraws as in progress; status 1 or 2 always
        // registers.
        if (buildTime() > 0 || mItemData.liveStatus != 0) {
            Timer.getInstance().addObserver(this)
        } else {
            render(1)
        }
    }

    // liveStatus: 0 not started, 1 in progress, 2 finished. Any other value leaves the
    // button's visibility and background unchanged.
    private fun render(liveStatus: Int) {
        tv_class_name.text = mItemData.courseTitle
        tv_chapter_title.text = mItemData.chapterTitle

        tv_class_time.text = mItemData.timeTips

        findViewById<LiveStatusLayout>(R.id.ll_label_living_layout).updateStatus(liveStatus)
        btn_enter.text = resources.getString(R.string.into_classroom)
        btn_enter.setOnClickListener {
            // The lambda captures the liveStatus argument, not mItemData.liveStatus, so after a
            // tick redraws with 1, a tap verifies entry even though the item still holds 0.
            if (liveStatus != 2) {
                // The key is the prefix plus scheduleId, e.g. "key_verify_enter42", which scopes
                // results to each schedule. The subscription is made before verifyEnterLive so
                // that the posted result reaches listenObservable. context must be an
                // AppCompatActivity, or the cast throws.
                val changeSubKey = KEY_VERIFY_ENTER + mItemData.scheduleId

                // 监听校验结果
                viewModel?.subscribe<LiveCourseBean>(changeSubKey)?.observe(context as AppCompatActivity, listenObservable)

                // 这里更新数据之后会触发listenObservable
                viewModel?.verifyEnterLive(changeSubKey, mItemData.courseId,mItemData.scheduleId,mItemData.courseTitle)
            }else{
                goToLiveDetailPage()
            }
        }

        when (liveStatus) {
            0 -> {
                btn_enter.visibility = View.INVISIBLE
                btn_enter.setBackgroundResource(R.drawable.bg_button_fill_e6e6eb_radius_100)
            }
            1 -> {
                btn_enter.visibility = View.VISIBLE
                btn_enter.setBackgroundResource(R.drawable.bg_button_fill_ff5e2e_radius_100)
            }
            2 -> {
                btn_enter.visibility = View.INVISIBLE
            }
        }

        // A tap anywhere else on the item opens the detail page, whatever the status.
        purchaseLiveEnterLayout.setOnClickListener { goToLiveDetailPage() }
    }

    /**
     * 直播间详情
     */
    private fun goToLiveDetailPage() {
        val bundle = Bundle()
        bundle.putSerializable("params_1", mItemData)
        RouterHelper.openRouteWithBundle(context,"juvenile.dedao.live", "/chineseclass/liveclass/detail",bundle)
    }

    /**
     * 进入直播间
     */
     fun goToLivePage() {
        val item = mItemData

        val bundle = Bundle()
        bundle.putString("params_uuid", item.courseId)
        bundle.putString("params_section_pid", item.scheduleId)
        bundle.putString("params_title", item.courseTitle)
        RouterHelper.openRouteWithBundle(context,"juvenile.dedao.livepanel", "/livepanel/livepanel",bundle)

        StatisticsReporter.study().clickClassEntry(item.courseTitle, item.courseId)
    }

    /**
     * 自动刷新按钮状态
     */
    private fun autoRefreshIfNeed() {
        // While the class is unfinished, each tick redraws as 0 while time remains and as 1 once
        // it runs out, unregistering at that point. An item bound with status 1 but time still
        // left therefore shows the not-started look until the countdown ends. A finished class
        // only unregisters.
        if (mItemData.liveStatus != 2) {
            if (buildTime() <= 0) {
            Timer.getInstance().removeObserver(this)
            render(1)
        } else {
            render(0)
        }
     } else {
        Timer.getInstance().removeObserver(this)
    }
    }

    /**
     * 计算开播还有多少时间剩余
     */
    private fun buildTime(): Long {
           // Start time less preTime less the current time in milliseconds, e.g. 1,000,000 -
           // 60,000 - 900,000 = 40,000; a result at or below zero means the countdown has ended.
           return mItemData.liveStartTime - mItemData.preTime - System.currentTimeMillis()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters so that the shared Timer stops calling a view that has left the window.
        Timer.getInstance().removeObserver(this)
    }
}
