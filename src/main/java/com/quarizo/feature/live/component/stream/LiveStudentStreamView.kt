/*
 * A draggable live-video view for students that shows or hides itself in response to stream and
 * signal events. initData subscribes to user joins and user offlines from the stream service, and
 * to several signals from the signal service. Each subscriber toggles visibility and may attach or
 * clear the player inside rootLivePlayerView. While drag is enabled, the intercept and touch
 * overrides take every touch and move the view within a RelativeLayout parent. Position is kept
 * both through layout() and through the RelativeLayout margins.
 */
package com.quarizo.feature.live.component.stream

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.utils.reporter.ReportLianmai
import com.quarizo.feature.live.utils.subscribeLive
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import io.reactivex.rxkotlin.addTo

class LiveStudentStreamView : LiveStreamView {
    /**
     * Drag mode is on by default, so a new view intercepts and consumes every touch until
     * enableDrag(false) is called.
     */
    private var enableDrag = true
    /**
     * The touch point in the view's own coordinates at ACTION_DOWN. It is not updated on move: the
     * view follows the finger, so later event coordinates stay relative to the moved view, and the
     * offset from this point is the finger's travel since the last move.
     */
    var startY = 0
    var startX = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initData() {
        super.initData()
        mIGCLive?.let {
            with(it) {
                // These casts are unchecked, so a service of another type throws
                // ClassCastException here.
                val streamService = getService("stream") as IGCLiveStreamService
                val signalServices = getService("signal") as IGCSignalServices
                // The join event is reported before the id is taken; events without a user id
                // are skipped first.
                streamService.observeUserJoined()?.filter { it._IGC_userInfo?.userId != null }
                    ?.map {
                        ReporterLiveLogBase.create(ReportLianmai::class.java)
                                .onUserJoined(it._IGC_userInfo?.userId.toString())
                        it._IGC_userInfo?.userId
                    }
                        ?.map { Pair(getCurrentRole(it) == 2, it) }
                        ?.compose(RxTransformers.observableSchedulers())
                        ?.subscribeLive(
                            {
                                if (it.first) {
                                    visibility = View.VISIBLE
                                    attachLiveViewByUserId(it.second)
                                }
                            },
                            {
                                it.printStackTrace()
                            }
                        )
                        ?.addTo(dspPosOfStreamPlayer)

                streamService.observeUserOffline()?.compose(RxTransformers.observableSchedulers())
                        ?.map {
                            it._IGC_userInfo?.userId
                        }
                        ?.map { Pair(getCurrentRole(it) == 2, it) }
                        ?.subscribeLive(
                            {
                                // This undoes a join for the same role check: the view is hidden,
                                // the player container is emptied and the logo is hidden.
                                if (it.first) {
                                    visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
                                    findViewById<DDImageView>(R.id.liveLogo).visibility = View.INVISIBLE
                                }
                            }
                        )
                        ?.addTo(dspPosOfStreamPlayer)

                // Unlike the other subscriptions, this one uses the MainThread scheduler and is
                // registered through addDispose rather than dspPosOfStreamPlayer.
                signalServices?.transformSignal(LiveSignal.SignalSlot3)
                        ?.compose(LiveRxSchedulers.MainThread.scheduler())
                        ?.subscribeLive({
                            visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
                            findViewById<DDImageView>(R.id.liveLogo).visibility = View.INVISIBLE
                        })
                        ?.let { addDispose(it) }

                // This does the same teardown as a matching offline, but with no role check, so
                // any SignalSlot21 hides and clears the view.
                signalServices?.transformSignal(LiveSignal.SignalSlot21)
                        ?.compose(RxTransformers.observableSchedulers())
                        ?.subscribeLive(
                            {
                                visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
                                findViewById<DDImageView>(R.id.liveLogo).visibility = View.INVISIBLE
                            }
                        )
                        ?.addTo(dspPosOfStreamPlayer)

                signalServices?.transformSignal(LiveSignal.SignalSlot22)
                        ?.compose(RxTransformers.observableSchedulers())
                        ?.subscribeLive(
                            {
                                // Only visibility changes here; nothing is reattached, so the
                                // player shows whatever is still in rootLivePlayerView.
                                visibility = View.VISIBLE
                            }
                        )
                        ?.addTo(dspPosOfStreamPlayer)

                signalServices?.transformSignal(LiveSignal.SignalSlot29)
                        ?.compose(RxTransformers.observableSchedulers())
                        ?.subscribeLive(
                            {
                                // The view is hidden but the player is left attached, unlike the
                                // SignalSlot3 and SignalSlot21 handlers.
                                visibility = View.GONE
                            }
                        )
                        ?.addTo(dspPosOfStreamPlayer)
            }
        }
        // View.onTouchEvent is the one that performs clicks, and it runs only when drag is
        // disabled, so this listener fires only in that mode.
        setOnClickListener {
            onClickObservable.onNext("LiveStudentViewBeClick")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // With drag enabled, every touch is intercepted, so child views never receive it.
        return if (!enableDrag) {
            super.onInterceptTouchEvent(ev)
        } else {
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableDrag) {
            return super.onTouchEvent(event)
        }
        // With any other parent, events are still consumed but the view does not move.
        if (parent != null && parent is RelativeLayout) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.y.toInt()
                    startX = event.x.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // move the view with the finger, keeping it inside the parent
                    val disX = event.x - startX
                    val disY = event.y - startY
                    val parentW = (parent as RelativeLayout).width
                    val parentH = (parent as RelativeLayout).height

                    // For example, with parentH 800, height 150, top 640 and disY 30: top becomes
                    // 670, and 670+150 > 800 clamps it to 650, so topMargin grows by 10.
                    var top = top + disY.toInt()
                    if (top < 0) {
                        top = 0
                    } else if (top + height > parentH) {
                        top = parentH - height
                    }
                    val bottom = top + height

                    var left = left + disX.toInt()
                    if (left < 0) {
                        left = 0
                    } else if (left + width > parentW) {
                        left = parentW - width
                    }
                    val right = left + width
                    // layout() changes only the current frame, so the margins are moved by the same
                    // amount to keep the position on the next layout pass of the parent.
                    (layoutParams as RelativeLayout.LayoutParams).apply {
                        leftMargin += left - this@LiveStudentStreamView.left
                        topMargin += top - this@LiveStudentStreamView.top
                    }
                    layout(left, top, right, bottom)
                }
                // Nothing is done on release; the position set on move is kept by the adjusted
                // margins.
                MotionEvent.ACTION_UP -> {
                }
            }
        }
        // Always consuming the event while dragging keeps the following MOVE and UP events coming
        // to this view.
        return true
    }

    /**
     * Puts the view back at its default spot: it aligns left to rlRight, adding that rule only
     * when the rules array does not contain it, and clears the margins that dragging changed.
     */
    private fun resetToDefaultPosition() {
        if (parent != null && parent is RelativeLayout) {
            (layoutParams as RelativeLayout.LayoutParams).apply {
                if (!rules.contains(RelativeLayout.ALIGN_LEFT)) {
                    addRule(RelativeLayout.ALIGN_LEFT, R.id.rlRight)
                }
                topMargin = 0
                leftMargin = 0

                // Assigning the params back through setLayoutParams requests a new layout, so the
                // cleared margins take effect.
                layoutParams = this
            }
        }
    }

    /**
     * This is read on every touch, so a change applies from the next event, even in the middle of
     * a gesture.
     */
    fun enableDrag(enable: Boolean) {
        enableDrag = enable
    }
}
