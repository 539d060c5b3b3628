/*
 * A live room's loading overlay listens to a service-status stream and appends each status
 * description to a scrolling log, coloring failure lines red. Progress comes from how many
 * distinct services have reported success, and the overlay hides itself once that count reaches
 * the required total. The success map and the red-range list hold this progress across events.
 * showError swaps the progress panel for a retry panel, and tapping that panel clears everything
 * through showInit before calling the registered handler.
 */
package com.quarizo.feature.live.component.load

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.snddlive.services.ServiceStatue
import com.quarizo.snddlive.services.ServiceStatueBean
import com.quarizo.snddlive.services.ServiceStatueService
import com.quarizo.snddlive.utils.rx.subscribeWithHandle
import java.util.ArrayList
import java.util.HashMap

/**
 * @desc 加载中页面
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CompBaseView(context, attrs, defStyleAttr) {

    /**
     * Optional. If no handler is set, tapping the failure panel still resets the view but no retry
     * is requested.
     */
    private var eventHandler: ILoadingErrorRetryHandler? = null

    /**
     * 初始化成功的Map
     */
    private val serviceSuccessMap = HashMap<String, ServiceStatueBean>()

    /**
     * 所有具有不同状态的文字的起始结束点
     */
    private val allStatueMsg = ArrayList<Pair<Int, Int>>()

    /**
     * 完成进度时必需成功的服务个数(有PPT时为4个)
     */
    private var totalMainServiceCount = 3


    override fun getLayoutId(): Int = R.layout.view_loading

    interface ILoadingErrorRetryHandler {
        fun onRetry()
    }

    fun setRetryHandler(handler: ILoadingErrorRetryHandler) {
        this.eventHandler = handler
    }

    override fun initView() {
        // Makes the status log scrollable, so that scrollToLast can move it with scrollTo.
        findViewById<TextView>(R.id.tvInitStatus).movementMethod = ScrollingMovementMethod.getInstance()
        initRetryEvent()
    }

    override fun initData() {
        //初始化
        allStatueMsg.clear()

        //如果PPT存在 成功Map的个数应该为4个

        mIGCLive?.getRoomInfoHolder()?.getScheduleInfo()?.pptExtend?.ppt7zUrl?.let {
            // Only a non-empty PPT archive URL raises the target to 4. Nothing in this class sets
            // it back to 3.
            if (!TextUtils.isEmpty(it)) {
                totalMainServiceCount = 4
            }
        }

        mIGCLive?.getService("service_init_statue")?.also { service ->
            val serviceStatuService = (service as ServiceStatueService)
            serviceStatuService.processor
                .compose(RxTransformers.flowableSchedulers())
                .subscribeWithHandle({
                    findViewById<TextView>(R.id.tvInitStatus).apply {
                        // The text is rebuilt as a plain string on every event, and a newline
                        // comes before every entry, including the first.
                        val currentText = "${this.text}${'\n'}${it.desc}"
                        val spannableStringBuilder = SpannableString(currentText)
                        //根据状态 开始绘制
                        //不同状态文字
                        when (it.statue) {
                            ServiceStatue.SUCCESS -> {
                                // Entries are keyed by serviceName, so repeated successes from the
                                // same service count only once.
                                serviceSuccessMap[it.serviceName] = it
                            }
                            ServiceStatue.FAIL -> {
                                // This marks the range of the description just appended. For
                                // example, with text "\nA ok" (5 chars), adding "B fail" gives 12
                                // chars, so the range is 6 to 12.
                                val startIndex = currentText.length - it.desc.length
                                allStatueMsg.add(Pair(startIndex, currentText.length))
                            }
                            else -> {
                            }
                        }

                        // Every recorded range is reapplied, because converting the old text to a
                        // string dropped its spans. The offsets stay valid because text is only
                        // ever added at the end.
                        allStatueMsg.forEachIndexed { _, pair ->
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(Color.RED),
                                pair.first, pair.second,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        this.text = spannableStringBuilder
                        scrollToLast()
                    }

                    val alreadyProcessorCount =
                        serviceSuccessMap.filter { entry -> entry.value.statue == ServiceStatue.SUCCESS }.size
                    //全部成功后隐藏loadingView
                    this@LoadingView.visibility = if (alreadyProcessorCount >= totalMainServiceCount) GONE else VISIBLE

                    findViewById<ProgressBar>(R.id.progressControl).apply {
                        // The bar starts at 10, and the successes fill the remaining 90. With 3 of
                        // 4 successes, 3*0.9/4*100 = 67.5, which truncates to 67, so the bar shows
                        // 77. With no successes it shows 10.
                        this.progress = 10 + ((alreadyProcessorCount * 0.9f / totalMainServiceCount) * 100).toInt()
                    }
                    findViewById<TextView>(R.id.tvProgressStep).apply {
                        // The label copies the value the bar was just given.
                        this.text = "${this@LoadingView.findViewById<ProgressBar>(R.id.progressControl).progress}%"
                    }
                }, {
                    Log.e("LoadingView", "  loadingViewError--->${it}")
                })
        }
    }

    /**
     * 滚动到最后
     */
    private fun scrollToLast() {
        findViewById<TextView>(R.id.tvInitStatus)?.apply {
            this.post {
                // The post delays this until after layout, so the line positions and height match
                // the new text. The offset is content height minus visible height, or 0 when there
                // is no layout yet.
                val offset = layout?.getLineTop(findViewById<TextView>(R.id.tvInitStatus).lineCount)?.minus(
                    findViewById<TextView>(R.id.tvInitStatus).height
                ) ?: 0
                // Overflowing content scrolls to its bottom. Otherwise the log scrolls back to the
                // top.
                if (offset > 0) {
                    findViewById<TextView>(R.id.tvInitStatus).scrollTo(
                        0,
                        offset
                    )
                } else {
                    findViewById<TextView>(R.id.tvInitStatus).scrollTo(
                        0, 0
                    )
                }
            }
        }
    }

    private fun initRetryEvent() {
        findViewById<LinearLayout>(R.id.lnFail).visibility = GONE
        findViewById<LinearLayout>(R.id.lnFail).apply {
            this.setOnClickListener {
                showInit()
                // The view is reset before the handler runs, so statuses that arrive during the
                // retry start from an empty log.
                eventHandler?.onRetry()
            }
        }
    }

    /**
     * 展示失败页面
     */
    fun showError() {
        // Only the two panels are switched. The overlay's own visibility is left unchanged.
        findViewById<LinearLayout>(R.id.lnFail).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.lnCenter).visibility = GONE
    }

    /**
     * 展示初始化页面
     */
    private fun showInit() {
        findViewById<LinearLayout>(R.id.lnFail).visibility = GONE
        findViewById<LinearLayout>(R.id.lnCenter).visibility = VISIBLE
        findViewById<TextView>(R.id.tvProgressStep).apply {
            this.text = "0%"
        }
        findViewById<ProgressBar>(R.id.progressControl).apply {
            this.progress = 0
        }
        findViewById<TextView>(R.id.tvInitStatus).apply {
            this.text = ""
        }
        // Both collections are cleared so that the success count and red ranges match the emptied
        // log. The service target keeps its current value.
        serviceSuccessMap.clear()
        allStatueMsg.clear()
    }


}
