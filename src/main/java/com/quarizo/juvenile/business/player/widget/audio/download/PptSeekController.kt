/*
 * Keeps a slide list in a RecyclerView in step with a seek bar and the shared PlayerManager.
 * seekBarListener updates the floating time label and its position as the progress changes,
 * brackets a drag with setSeekTouch and seeks when the touch is released. On a "ppt" page it also
 * maps the progress to a slide index, marks that slide as playing and scrolls to it whenever the
 * index changes. scrollListener restarts a delayed call after each scroll, and that call scrolls
 * back to currentPptIndex. The shared state is currentPptIndex and the PPTBean flags held in the
 * adapter's items.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.ReportPlayerDragProgressbar
import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBean
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.statistics.report.ReportAudio
import com.quarizo.libbase.utils.TimeFormatUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.dp
import com.alvavan.reporter.Reporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.a.b.a_2
import io.reactivex.c_2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.MultiTypeAdapter
import java.text.MessageFormat
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2

/**
 * The view must contain topSeekTextView, tvCurrentDuration and pptRecyclerView. Only a pageType of
 * "ppt" turns on slide tracking; any other value only updates the time labels.
 */
class PptSeekController(
        val view: View,
        val adapter: MultiTypeAdapter,
        pageType: String) {

    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is a position among the PPTBean items only, not among all adapter items. It starts at 0
     * and is changed only in onProgressChanged.
     */
    private var currentPptIndex: Int = 0
    /**
     * Holds the latest subscription so the next scroll can dispose it before building a new one.
     */
    private var timerDisposable: Disposable? = null

    /**
     * onScrolled fires for scrolls of any origin, including those started by
     * smoothScrollToCurrentPpt, and each one restarts the delay.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(recyclerView, dx, dy), this, patchRedirect, false, 8270, arrayOf<Class<*>>(RecyclerView::class.java, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            super.onScrolled(recyclerView, dx, dy)
            scheduleScrollTimeout()
        }
    }

    fun scheduleScrollTimeout() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8261, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Disposing the previous subscription first leaves only the one created by the most recent
        // scroll able to run the scroll-back.
        timerDisposable?.let {
            it.dispose()
        }
        // The chain is built with 5 seconds. Its Consumer receives a Long and scrolls to
        // currentPptIndex, and errors go to IgnoreErrorConsumer.
        timerDisposable = c_2.b(5L, TimeUnit.SECONDS)
                .b(Schedulers.b())
                .c(Schedulers.b())
                .a(a_2.a())
                .a(Consumer {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 8271, arrayOf<Class<*>>(java.lang.Long::class.java), Void.TYPE).isSupported) {
                        return@Consumer
                    }
                    smoothScrollToCurrentPpt()
                }, IgnoreErrorConsumer)
    }

    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // isTracking is true only between onStartTrackingTouch and onStopTrackingTouch. While it
        // is true, onProgressChanged does not refresh the adapter.
        private var isTracking = false
        private var startProgress = 0

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (PatchProxy.proxy(arrayOf<Any>(seekBar), this, patchRedirect, false, 8268, arrayOf<Class<*>>(SeekBar::class.java), Void.TYPE).isSupported) {
                return
            }
            seekBar.let {
                PlayerManager.getInstance().setSeekTouch(true)
                startProgress = it.progress
                // The floating label is shown only while a drag is in progress;
                // onStopTrackingTouch sets its alpha back to 0.
                view.findViewById<TextView>(R.id.topSeekTextView).alpha = 1f
                isTracking = true

                ReportAudio.tracker.report("seek")
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (PatchProxy.proxy(arrayOf<Any>(seekBar), this, patchRedirect, false, 8267, arrayOf<Class<*>>(SeekBar::class.java), Void.TYPE).isSupported) {
                return
            }
            seekBar.let {
                // The player only seeks on release, with the final progress. During the drag,
                // setSeekTouch(true) marks the touch as in progress.
                PlayerManager.getInstance().setSeekTouch(false)
                PlayerManager.getInstance().seekTo2(it.progress)
                // The refresh after the seek redraws the PPTBean flags that updatePptPlayingState
                // changed during the drag without a refresh.
                adapter.notifyDataSetChanged()
                view.findViewById<TextView>(R.id.topSeekTextView).alpha = 0f
                isTracking = false
                Reporter.create(ReportPlayerDragProgressbar::class.java).with()
            }
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(seekBar, progress, (if (fromUser) 1 else 0).toByte()), this, patchRedirect, false, 8269, arrayOf<Class<*>>(SeekBar::class.java, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                return
            }
            // The label reads "current/total", with both values formatted by TimeFormatUtils and
            // drawn in white. The total comes from PlayerManager, not from seekBar.max.
            seekBar.let {
                // 更新 seek 时间显示
                view.findViewById<TextView>(R.id.topSeekTextView).text = SpanUtils()
                        .append(TimeFormatUtils.formatDuration(it.progress)).setForegroundColor(ContextCompat.getColor(view.context, R.color.white))
                        .append("/${TimeFormatUtils.formatDuration(PlayerManager.getInstance().getCurrentAudioDuration())}")
                        .setForegroundColor(ContextCompat.getColor(view.context, R.color.white))
                        .create()

                // MessageFormat with "{0}" and one argument returns that argument's text, and a
                // trailing space is appended.
                view.findViewById<IGCTextView>(R.id.tvCurrentDuration).text = "${MessageFormat.format("{0}", TimeFormatUtils.formatDuration(it.progress))} "

                view.findViewById<TextView>(R.id.topSeekTextView).measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val layoutParams = view.findViewById<TextView>(R.id.topSeekTextView).layoutParams as ConstraintLayout.LayoutParams
                val moveDistance = view.findViewById<TextView>(R.id.topSeekTextView).width / 2f
                val leftPadding = 10.dp
                val rightPadding = 64.dp
                // The margin is progress/max × (seek bar width − 10dp) + 64dp − half the label
                // width. For example, progress 30, max 120, a 410dp bar and a 40dp label give
                // 0.25×400 + 64 − 20 = 144dp. Multiplying by 1.0 keeps the division from being
                // integer division.
                layoutParams.leftMargin = (progress * 1.0 / it.max * (it.width - leftPadding) + rightPadding - moveDistance).toInt()
                view.findViewById<TextView>(R.id.topSeekTextView).layoutParams = layoutParams

                if (pageType == "ppt") {
                    // This runs before currentPptIndex is updated below, so the isPlaying flags
                    // follow the index from the previous progress change.
                    updatePptPlayingState()
                    if (!isTracking) {
                        // 未在拖动时刷新ppt
                        adapter.notifyDataSetChanged()
                    }
                    // The index changes only when the progress crosses a slide's start time, so
                    // the list scrolls once per boundary rather than on every progress tick.
                    if (currentPptIndex != findPptIndexForTime(progress)) {
                        currentPptIndex = findPptIndexForTime(progress)
                        smoothScrollToCurrentPpt()
                    }
                }
            }
        }
    }

    fun findPptIndexForTime(second: Int): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(second), this, patchRedirect, false, 8262, arrayOf<Class<*>>(Integer.TYPE), Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Returns the index of the PPTBean just before the first one whose sec is greater than
        // second, and at least 0. For example, secs 0, 60, 120 with second 70 give 1.
        val pptList = adapter.items.filterIsInstance<PPTBean>()
        return try {
            (pptList.indexOf(pptList.first {
                second < it.sec
            }) - 1).coerceAtLeast(0)
        } catch (e: Exception) {
            if (adapter.items.isEmpty()) {
                0
            } else {
                adapter.items.size - 1
            }
        }
    }

    /**
     * Reads isPlaying2 once. It marks only the slide at currentPptIndex as isPlaying and gives
     * every slide the same isAudioPlaying. It does not notify the adapter; callers do that.
     */
    fun updatePptPlayingState() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8263, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val audioPlayerManager = PlayerManager.getInstance()
        val isPlaying = audioPlayerManager.isPlaying2
        forEachPpt { i, pptBean ->
            if (PatchProxy.proxy(arrayOf<Any>(i, pptBean), this, patchRedirect, false, 8266, arrayOf<Class<*>>(Integer.TYPE, PPTBean::class.java), Void.TYPE).isSupported) {
                return@forEachPpt
            }
            pptBean.isPlaying = i == currentPptIndex
            pptBean.isAudioPlaying = isPlaying
        }
    }

    /**
     * The index passed to function counts PPTBean items only, matching findPptIndexForTime and
     * currentPptIndex.
     */
    private fun forEachPpt(function: (Int, PPTBean) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(function), this, patchRedirect, false, 8264, arrayOf<Class<*>>(Function2::class.java), Void.TYPE).isSupported) {
            return
        }
        adapter.items.filterIsInstance<PPTBean>()
                .forEachIndexed { index, pptBean ->
                    function(index, pptBean)
                }
    }

    private fun smoothScrollToCurrentPpt() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8265, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // currentPptIndex is passed unchanged as the RecyclerView position.
        view.findViewById<RecyclerView>(R.id.pptRecyclerView).smoothScrollToPosition(currentPptIndex)
    }

    /**
     * Used as the error consumer of the scroll-back subscription. It discards every throwable it
     * receives, so an error produces no output.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {

        }
    }
}
