/*
 * Drives a stream view from the live service's stream and signal events, subscribing to them in
 * initData after the parent's setup. When a role-1 user joins, the view loads that user's stream,
 * attaches it and shows the logo. When a role-1 user goes offline, or the slot 21 signal arrives,
 * the view is hidden and its player container is cleared. Slot 22 and 24 signals show the view,
 * slot 25 hides it, and slots 24 and 25 also report camera capture through ReportLianmai. Every
 * subscription goes into dspPosOfStreamPlayer, so disposing that container stops all of them, and
 * initLiveLogo sizes the logo from the room's schedule info.
 */
package com.quarizo.feature.live.component.stream

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.utils.reporter.ReportLianmai
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.model.stream.VideoDefinition
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.utils.dp
import io.reactivex.rxkotlin.addTo

/**
 * Describe: 老师流界面
 */
class LiveTeacherStreamView @JvmOverloads constructor(context: Context, attrs: AttributeSet ? = null, defStyleAttr :Int = 0) :LiveStreamView(context,attrs,defStyleAttr) {


    override fun initData() {
        super.initData()
        // Everything runs inside mIGCLive's scope, so when it is null no subscription is made and
        // the logo is never sized here.
        mIGCLive?.run {
            val mStreamServices = getService("stream") as IGCLiveStreamService
            val mSignalServices = getService("signal") as IGCSignalServices
            // 老师进房
            mStreamServices?.observeUserJoined()
                ?.filter { model -> model.get_IGC_userInfo()?.userId != null }
                ?.map { model -> model.get_IGC_userInfo()?.userId }
                ?.map { userId: String ->
                    // 判断是否为老师进房
                    return@map (Pair(this@LiveTeacherStreamView.getCurrentRole(userId) == 1, userId))
                }
                ?.a(RxTransformers.flowableSchedulers())
                ?.subscribeNext {
                    // Only users whose role is 1 pass, and joins by any other role are ignored.
                    if (it != null && it.first) {
                        //进房加载老师流
                        val openClassFlag = getRoomInfo().getScheduleInfo()?.openClassFlag
                        // Example: openClassFlag null or 1 loads HIGHT and only exactly 0 loads
                        // LOW, so a missing schedule falls back to high definition.
                        if (openClassFlag == null || openClassFlag != 0) {
                            mStreamServices.loadData(it.second, VideoDefinition.HIGHT)
                        } else {
                            mStreamServices.loadData(it.second, VideoDefinition.LOW)
                        }
                        // The user's stream is loaded first, and then that user's stream is
                        // attached by id before the logo is shown and resized.
                        this@LiveTeacherStreamView.attachLiveViewByUserId(it.second)
                        this@LiveTeacherStreamView.findViewById<DDImageView>(R.id.liveLogo).visibility = View.VISIBLE
                        //初始化填充播放器的logo
                        this@LiveTeacherStreamView.initLiveLogo(this)
                    }
                }
                ?.addTo(dspPosOfStreamPlayer)


            // 老师离房
            mStreamServices?.observeUserOffline()
                ?.a(RxTransformers.flowableSchedulers())
                ?.map { it.get_IGC_userInfo()?.userId }
                ?.map { userId: String ->
                    // 判断是否为老师离房
                    return@map (Pair(this@LiveTeacherStreamView.getCurrentRole(userId) == 1, userId))
                }
                ?.subscribeNext {
                    // Only role-1 departures tear the view down, and other users leaving change
                    // nothing.
                    if (it.first) {
                        // 隐藏老师流view
                        this@LiveTeacherStreamView.visibility = View.GONE
                        // All child views of the player container are removed, while the logo is
                        // made INVISIBLE rather than removed.
                        this@LiveTeacherStreamView.findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
                        this@LiveTeacherStreamView.findViewById<DDImageView>(R.id.liveLogo).visibility = View.INVISIBLE
                    }
                }?.addTo(dspPosOfStreamPlayer)

            // 隐藏老师流view
            mSignalServices?.transformSignal(LiveSignal.getSignalSlot21())
                ?.a(RxTransformers.flowableSchedulers())
                ?.subscribeNext {
                    // The teardown is the same as on the offline path, but with no role check, so
                    // any slot 21 signal applies it.
                    this@LiveTeacherStreamView.visibility = View.GONE
                    this@LiveTeacherStreamView.findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
                    this@LiveTeacherStreamView.findViewById<DDImageView>(R.id.liveLogo).visibility = View.INVISIBLE

                }?.addTo(dspPosOfStreamPlayer)

            // 显示老师流view
            mSignalServices?.transformSignal(LiveSignal.getSignalSlot22())
                ?.a(RxTransformers.flowableSchedulers())
                ?.subscribeNext {
                    // Only visibility is restored here, and the player container cleared by slot
                    // 21 is not refilled.
                    this@LiveTeacherStreamView.visibility = View.VISIBLE
                }?.addTo(dspPosOfStreamPlayer)
            // 直播开播
            mSignalServices?.transformSignal(LiveSignal.getSignalSlot24())
                ?.a(RxTransformers.flowableSchedulers())
                ?.subscribeNext {
                    //显示当前主讲老师界面
                    this@LiveTeacherStreamView.visibility = View.VISIBLE
                    (ReporterLiveLogBase.getService(ReportLianmai::class.java)).teacherOpenCameraCapture()
                    // Each slot 24 signal shows the logo again and re-reads its size from the
                    // schedule info.
                    this@LiveTeacherStreamView.findViewById<DDImageView>(R.id.liveLogo).visibility = View.VISIBLE
                    //初始化填充播放器的logo
                    this@LiveTeacherStreamView.initLiveLogo(this)
                }?.addTo(dspPosOfStreamPlayer)
            // 直播结束
            mSignalServices?.transformSignal(LiveSignal.getSignalSlot25())
                ?.a(RxTransformers.flowableSchedulers())
                ?.subscribeNext {
                    // INVISIBLE keeps the view's layout space, unlike the GONE used by slot 21 and
                    // the offline path.
                    this@LiveTeacherStreamView.visibility = View.INVISIBLE
                    // 隐藏掉logo
                    this@LiveTeacherStreamView.findViewById<DDImageView>(R.id.liveLogo).visibility = View.INVISIBLE
                    (ReporterLiveLogBase.getService(ReportLianmai::class.java)).teacherCloseCameraCapture()
                }?.addTo(dspPosOfStreamPlayer)
            // The logo is sized once at setup, before any join or signal arrives.
            this@LiveTeacherStreamView.initLiveLogo(this)
        }
    }

    /**
     * 初始化填充播放器的logo
     */
    fun initLiveLogo(igcLive: IGCLive) {
        val findViewById =  this@LiveTeacherStreamView.findViewById<DDImageView>(R.id.liveLogo)
        // The cast requires the logo's parent to be a RelativeLayout, and any other parent throws
        // ClassCastException.
        val layoutParams = findViewById.layoutParams as RelativeLayout.LayoutParams
        // When the schedule info or videoLogo is null, the logo keeps its current size and station
        // logo.
        igcLive.getRoomInfo().getScheduleInfo()?.videoLogo?.let {
            // The width and height go through the dp extension, so they scale with screen density.
            layoutParams.width = it.width.dp
            layoutParams.height = it.height.dp
            // The params are assigned back so that the new size is applied to the view.
            this@LiveTeacherStreamView.findViewById<DDImageView>(R.id.liveLogo).layoutParams = layoutParams
            // The station logo is set only when it is non-null, so a previous image stays
            // otherwise.
            it.stationLogo?.let {
                this@LiveTeacherStreamView.setStationLogo(it)
            }
        }
    }
}
