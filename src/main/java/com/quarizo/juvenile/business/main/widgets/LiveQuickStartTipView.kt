/*
 * Shows a slide-up banner for a live course session. applyData fills three titles and wires the
 * close and enter buttons. showAndAutoDismiss slides the view up from 600 px below and schedules
 * countDownRunnable. dismissLiveTip slides it back down and sets it GONE once the animation ends.
 * The pending countdown is the only shared state, and dismissLiveTip always cancels it first, so
 * closing or entering stops a later timed dismiss. applyData must run before the buttons do
 * anything, since it attaches their listeners.
 */
package com.quarizo.juvenile.business.main.widgets

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quarizo.biz.report.home
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseQuickEnterItem
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveQuickStartTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Patch redirect consulted by every PatchProxy.proxy guard below; when a guard reports
         * isSupported, the method returns without running its own body.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Animation length in milliseconds, shared by the slide-in and the slide-out.
         */
        private const val DURING = 300L
        /**
         * Vertical offset in pixels where the hidden tip rests; showLiveTip starts here and
         * animates to 0.
         */
        private const val TRANS_Y = 600f;
        /**
         * Default visible time: 30 * 1000 = 30000 ms, so the countdown dismisses the tip after 30
         * seconds.
         */
        const val TIP_DURING = 30 * 1000L
    }

    init {
        // Inflates the layout straight into this FrameLayout through the AutoPointInflater
        // wrapper, so the ids looked up in applyData are children of this view.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.live_start_tip, this)
    }

    fun applyData(data: CourseQuickEnterItem) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 7192, arrayOf(CourseQuickEnterItem::class.java), Void.TYPE).isSupported) {
            return
        }

        findViewById<IGCTextView>(R.id.tv_title).text = data.tipTitle
        findViewById<IGCTextView>(R.id.tv_course_title).text = data.courseTitle
        findViewById<IGCTextView>(R.id.tv_chapter_title).text = data.chapterTitle
        // Closing cancels the countdown through dismissLiveTip, then reports the chapter title and
        // chapter id for the click.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismissLiveTip()
            StatisticsReporter.home().clickLivingTipClose(
                    name = data.chapterTitle, log_id = data.chapterId)
        }
        findViewById<IGCCommonButton>(R.id.btn_enter).setOnClickListener {
            enterLive(data)
        }
    }

    private fun enterLive(data: CourseQuickEnterItem?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 7193, arrayOf(CourseQuickEnterItem::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null item does nothing; otherwise the tip is dismissed first, which also cancels the
        // pending countdown.
        data?.let { itActual ->
            dismissLiveTip()

            // The live panel route receives courseId as params_uuid, scheduleId as
            // params_section_pid and courseTitle as params_title.
            val bundle = Bundle()
            bundle.putString("params_uuid", itActual.courseId)
            bundle.putString("params_section_pid", itActual.scheduleId)
            bundle.putString("params_title", itActual.courseTitle)
            RouterHelper.openRouteWithBundle(
                    context, "juvenile.dedao.livepanel",
                    "/livepanel/livepanel",
                    bundle)

            StatisticsReporter.home().clickLivingTipEnter(
                    name = itActual.chapterTitle, log_id = itActual.chapterId)
        }
    }

    /**
     * step 1 显示并自动隐藏
     */
    fun showAndAutoDismiss(delay: Long = TIP_DURING) {
        if (PatchProxy.proxy(arrayOf(delay), this, changeQuickRedirect, false, 7194, arrayOf(java.lang.Long.TYPE), Void.TYPE).isSupported) {
            return
        }
        showLiveTip()
        // Calling again restarts the timer, because autoDismiss removes the old callback before
        // posting, so only the latest delay counts.
        autoDismiss(delay)
    }

    /**
     * step 2 显示动画
     */
    fun showLiveTip() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7195, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // Made visible and moved 600 px down before animating, so it slides up into place even
        // after it was GONE.
        visibility = View.VISIBLE
        translationY = TRANS_Y
        animate().translationY(0f).setDuration(DURING).start()
    }

    /**
     * step 3 隐藏动画
     */
    fun dismissLiveTip() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7196, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        removeCallbacks(countDownRunnable)
        // GONE is set only in the end action, after the 300 ms slide-out, so the view stays
        // visible while it moves.
        animate().translationY(TRANS_Y).setDuration(DURING).withEndAction {
            visibility = View.GONE
        }.start()
    }

    /**
     * step 4 自动隐藏
     */
    private fun autoDismiss(delay: Long) {
        if (PatchProxy.proxy(arrayOf(delay), this, changeQuickRedirect, false, 7197, arrayOf(java.lang.Long.TYPE), Void.TYPE).isSupported) {
            return
        }

        removeCallbacks(countDownRunnable)
        // The runnable is posted on this view, so removeCallbacks on the same view cancels it.
        postDelayed(countDownRunnable, delay)
    }

    /**
     * The same instance must be passed to postDelayed and removeCallbacks for cancellation to
     * work.
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7202, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
                return
            }


            // 倒计时隐藏
            dismissLiveTip()
        }

    }

}
