/*
 * Shows a floating, draggable ad in the live room, driven by room signals. Slot 37 signals carry
 * JSON that is parsed into a LiveAdBean, which shows the view and binds it; slot 38 closes the ad
 * and clears isAdShowing; slot 29 hides it without clearing the flag; slot 30 shows it again only
 * while isAdShowing is set. Dragging is handled in dispatchTouchEvent by moving the RelativeLayout
 * top and right margins, and it sets dropped so that openUrl ignores the click that ends a drag.
 * onLayout corrects the margins when the view is pushed past the parent's edge.
 */
package com.quarizo.feature.live.component.ad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.liveroom.model.ad.LiveAdBean
import com.quarizo.feature.live.utils.LiveRxUtils
import com.quarizo.libbase.anim.ShakeAnimation
import com.quarizo.libbase.statistics.report.ReportLiveAd
import com.quarizo.libbase.utils.LinkRouter
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AppDelegate
import io.reactivex.Maybe
import kotlinx.android.synthetic.main.com_snddlive_live_ad_view.view.*

/**
 * @desc: 悬浮广告位
 */

class LiveAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CompBaseView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_live_ad_view
    }

    override fun initView() {

    }

    // Shared by shakeStart and shakeStop, so a new ad can cancel the running shake before starting
    // another.
    val animator = ShakeAnimation()
    private var isAdShowing = false

    override fun initData() {
        // 订阅直播广告信号
        mIGCLive?.run {
            (getService("signal") as IGCSignalServices).let {
                // An empty or unreadable content yields no item, so the view stays as it is.
                val slotObService37 = it.transformSignal<IGCLiveServices.SignalMessage>(LiveSignal.signalSlot37)
                slotObService37?.flatMapMaybe {
                    val content = it.model.content
                    Maybe.fromCallable<LiveAdBean?> {
                        if (TextUtils.isEmpty(content)) {
                            null
                        } else try {
                            // A parse exception is caught and becomes null, because an error here
                            // would end the signal stream and no later ads would arrive.
                            GsonInstance.getGsonLazy().fromJson(content, LiveAdBean::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                }?.a(LiveRxSchedulers.MainThread.get())?.let {
                    LiveRxUtils.subscribe(it) {
                        it?.let {
                            visibility = View.VISIBLE
                            // The flag lets a later slot 30 signal restore the ad after a slot 29
                            // hide.
                            isAdShowing = true
                            bindData(it)
                        }
                    }?.let { addDispose(it) }
                }
                //关闭广告浮窗
                val slotObService38 = it.transformSignal<IGCLiveServices.SignalMessage>(LiveSignal.signalSlot38)
                slotObService38?.a(LiveRxSchedulers.MainThread.get())?.let { LiveRxUtils.subscribe(it) {
                        visibility = View.GONE
                        // Clearing the flag means slot 30 signals will not show the ad again until
                        // a new slot 37 ad arrives.
                        isAdShowing = false
                    }?.let { addDispose(it) }
                }
                //隐藏广告浮窗
                val slotObService29 = it.transformSignal<IGCLiveServices.SignalMessage>(LiveSignal.signalSlot29)
                slotObService29?.a(RxTransformers.flowableSchedulers())?.let { LiveRxUtils.subscribe(it){
                        // Only hides the view; isAdShowing stays set, so slot 30 can bring the ad
                        // back.
                        visibility = View.GONE
                    }?.let { addDispose(it) }
                }
                //广告展示中时恢复显示广告浮窗
                it.let {
                    val slotObService30 = it.transformSignal<IGCLiveServices.SignalMessage>(LiveSignal.signalSlot30);
                    slotObService30?.a(RxTransformers.flowableSchedulers())?.let { LiveRxUtils.subscribe(it){
                            if (isAdShowing){
                                visibility = View.VISIBLE
                            }
                        }?.let { addDispose(it) }
                    }
                }

            }
        }
    }

    private fun bindData(data: LiveAdBean) {
        // For example, an inventories value of 5 shows "余5份", while -1 hides the label entirely.
        tvAdRestProductCount.text = "余${data.inventories}份"
        tvAdRestProductCount.visibility = if (data.inventories == -1) {
            View.GONE
        } else {
            View.VISIBLE
        }

        imgAdTvCover.setImageUrl(data.imgUrl.toString())

        //悬浮按钮点击跳转及上报
        liveAdRoot.setOnClickListener {
            openUrl(data)
        }

        setOnClickListener {
            openUrl(data)
        }

        if(data.shakeFlag == 1){ //存在摇一摇
             //摇一摇启动
            shakeStop()
            shakeStart()
        }
    }

    private fun openUrl(data: LiveAdBean) {
        // dropped is set during a move of more than 10 px and reset on the next ACTION_DOWN, so a
        // drag never opens the link.
        if (dropped) { //滑动过程中，不触发点击事件
            return
        }
            LinkRouter.openLink(
                    AppDelegate.getApplicationContext(),
                    data.jumpType,
                    data.route.toString()
            )

            // The host is notified before the click is reported.
            mOnClickTap?.onRouterOpen(true)
            //访问了直播间内链接，上报数据
            mIGCLive?.run {
                Reporter.get(ReportLiveAd::class.java).report(
                        courseId.toString(),
                        liveRoom.getScheduleInfo()?.courseName.toString(),
                        liveRoom.getScheduleInfo()?.chapterPid.toString(),
                        liveRoom.getScheduleInfo()?.chapterTitle.toString(),
                        liveRoom.getScheduleInfo()?.classId.toString(),
                        liveRoom.getScheduleInfo()?.className.toString(),
                        "1",
                        data.route.toString(),
                        data.sellId.toString()
                )
            }
    }

    private fun shakeStart(){
         liveAdRoot?.let {
             animator.prepare(it)
             animator.setRepeatTimes(0)
             animator.start()
         }
     }

    private fun shakeStop(){
        animator.cancel()
    }





    /**
     * 悬浮事件
     */
    var originWidth = 0
    var originHeight = 0
    var startY = 0
    var startX = 0
    var dropped = false //是否拖拽
    var onTouchStartX = 0
    var onTouchStartY = 0

    // Only acts when the parent is a RelativeLayout, because positioning relies on its margins;
    // the event is always passed on to super so that children still receive it.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        (parent as? RelativeLayout)?.let {
            when(event.action){
                MotionEvent.ACTION_DOWN->{
                    // startX and startY hold the last seen raw position and are updated on every
                    // move, so each offset is the step since the previous event; onTouchStartX and
                    // onTouchStartY keep the down point for the drag threshold.
                    startY = event.rawY.toInt()
                    startX = event.rawX.toInt()
                    originWidth = width
                    originHeight = height
                    dropped = false

                    onTouchStartX = event.rawX.toInt()
                    onTouchStartY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE->{
                    (layoutParams as RelativeLayout.LayoutParams).let {param->

                        //获取y位移量
                        val offsetY = (event.rawY - startY).toInt()
                        //获取X位移量
                        val offsetX = (event.rawX - startX).toInt()

                        // For example, a topMargin of 100 and a 20 px move down give 120; a result
                        // above the top edge is clamped to 0.
                        var toTop = param.topMargin + offsetY
                        if(toTop < 0){  //不超出顶部
                            toTop = 0
                        }
                        // The right margin grows as the finger moves left: a rightMargin of 30
                        // with offsetX +10 gives 20, and anything below 0 is clamped.
                        var toEnd = param.rightMargin - offsetX

                        if(toEnd < 0.getDp()){
                            toEnd = 0.getDp()
                        }

                        // Keeps the bottom on screen: with a screen height of 2000 and a view
                        // height of 200, a toTop of 1900 becomes 1800.
                        param.topMargin = if (height + toTop > ScreenUtils.getScreenHeight()) {
                            ScreenUtils.getScreenHeight() - height
                        } else {
                            toTop
                        }
                        param.rightMargin = toEnd

                        startY = event.rawY.toInt()
                        startX = event.rawX.toInt()

                        // Distance is measured from the down point in raw pixels, and once set,
                        // dropped stays true for the rest of the gesture.
                        if(Math.abs(onTouchStartX - startX) > 10 || Math.abs(onTouchStartY -  startY) >10){
                            dropped = true
                        }
                        setLayoutParams(param)

                    }

                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A negative left means the view extends past the parent's left edge. Adding it to
        // rightMargin (for example 300 + (-15) = 285) moves the view back, and this layout pass
        // skips super.
        if (left < 0) {
            (layoutParams as RelativeLayout.LayoutParams).let {
                it.rightMargin += left
                setLayoutParams(it)
            }
        } else {
            /**
             * 被拖到屏幕外
             */
            val nowWidth = right - left
            // The view is squeezed against an edge. For example, with an originWidth of 200 and a
            // current width of 180, rightMargin drops by 20. originWidth is 0 until the first
            // touch, so this branch cannot run before then.
            if (nowWidth < originWidth) {
                (layoutParams as RelativeLayout.LayoutParams).let {
                    val offset = originWidth - nowWidth
                    it.rightMargin -= offset
                    setLayoutParams(it)
                }

            } else {
                super.onLayout(changed, left, top, right, bottom)
            }
        }
    }

    // Lets the host react when the ad opens a route; openUrl always passes true.
    interface ILiveAdTapListerner {
        fun onRouterOpen(openStateFlag: Boolean)
    }

    var mOnClickTap: ILiveAdTapListerner? = null

}
