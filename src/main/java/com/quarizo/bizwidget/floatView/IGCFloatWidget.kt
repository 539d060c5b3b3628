/*
 * A floating cover view that mirrors the shared float model in IGCFloatConfig. It inflates its
 * layout, wires close and cover clicks, and loads the cover image. While attached to a window it
 * listens to the shared state. A newly fetched model then reapplies the status and reloads the
 * image. A close tap on any widget runs the close handler in every attached widget. Visibility
 * changes are made through sliding animations in notifyStateChange.
 */
package com.quarizo.bizwidget.floatView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.quarizo.ViewClickHelper
import com.quarizo.biz.report.home
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.bizwidget.floatView.IGCFloatConfig.ICGFloatState
import com.quarizo.bizwidget.floatView.IGCFloatConfig.model
import com.quarizo.bizwidget.floatView.IGCFloatConfig.state
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.ReportHome as SensorsReportHome
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbizwidget.R
import com.quarizo.utils.dp
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.igc_home_float_widget.view.*

/**
 * 初始化根据配置信息决定是否显示，当前的视图状态
 */
class IGCFloatWidget @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    // Read from the view's tag during construction; only "home" and "profile" lead to report
    // calls.
    private var mViewTag: String? = null
    private var floatEventListener: ICGFloatState.IGCFloatEventListener? = null

    init {
        // The View constructor has already applied attributes such as android:tag, so a String tag
        // set in the layout is readable here.
        getTag().let {
            if (it is String) {
                mViewTag = it
            }
        }
        // With a null context nothing is inflated and floatEventListener stays null, so attach and
        // detach register nothing.
        context?.let {
            AutoPointInflater.from(it).inflate(R.layout.igc_home_float_widget, this)
            widgetEvent()
            // A model fetched before this widget existed is applied at once, since dataNotify only
            // reaches widgets attached later.
            if (model != null) {
                initData()
            }
            // Added to the shared state only while attached (see onAttachedToWindow), so a closed
            // screen's widget is not kept alive or notified.
            floatEventListener = object : ICGFloatState.IGCFloatEventListener {
                override fun dataNotify() {
                    initData()
                    refreshCover()
                }

                override fun onClickClose() {
                    // Sets status to the empty string before notifyStateChange, which picks its
                    // animation from that value.
                    model?.apply {
                        status = ""
                    }
                    notifyStateChange()
                    StatisticsReporter.home().clickFloatClose()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        floatEventListener?.let { state.addListener(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        floatEventListener?.let { state.removeListener(it) }
    }

    private fun widgetEvent() {
        // The close tap goes through the shared state, so every attached widget handles it, not
        // only this one.
        ivClose?.let {
            ViewClickHelper.onClick(it) {
                state.notifyClickClose()
                reportCloseViewClick()
            }
        }
        ivCover?.let {
            ViewClickHelper.onClick(it) {
                // Without a model, a cover tap does nothing; with one, it opens linkUrl through
                // the router and reports the click.
                model?.let {
                    RouterHelper.openUrl(context, it.linkUrl)
                    StatisticsReporter.home().clickFloatWidget()
                    reportFloatViewClick()
                }
            }
        }
        // Loads the cover once at creation, passing the home_buoy placeholder while the model may
        // still be null.
        refreshCover()
    }

    /**
     * 浮层埋点实现
     */
    private fun reportFloatViewClick() {
        val floatModel = model
        // Reports only when both a model and a tag exist; a tag other than "home" or "profile"
        // sends nothing.
        if (floatModel != null && mViewTag != null) {
            if (mViewTag == "home") {
                Reporter.create(SensorsReportHome::class.java).reportClick("", "", "", floatModel.linkUrl, "")
            }
            if (mViewTag == "profile") {
                Reporter.create(SensorsReportHome::class.java).reportClick("", "", "", floatModel.linkUrl, "")
            }
        }
    }

    /**
     * 浮层埋点实现
     */
    private fun reportCloseViewClick() {
        val floatModel = model
        if (floatModel != null && mViewTag != null) {
            if (mViewTag == "home") {
                Reporter.create(SensorsReportHome::class.java).reportClick("", "", "", floatModel.linkUrl, "")
            }
            if (mViewTag == "profile") {
                Reporter.create(SensorsReportHome::class.java).reportClick("", "", "", floatModel.linkUrl, "")
            }
        }
    }

    private fun refreshCover() {
        // Called at creation and again from dataNotify after each new model, so the image follows
        // the latest miniPng.
        DdImageUtils.loadWithPlaceholder(
            context,
            ivCover,
            model?.miniPng,
            R.mipmap.home_buoy
        )
    }

    private fun notifyStateChange() {
        model?.run {
            // An empty status slides the view to translationX -100dp and makes it VISIBLE as the
            // animation starts. Any other status slides it to +100dp and sets GONE only when that
            // animation ends. A null model does nothing.
            if (status == "") {
                animate().translationX((-100f).dp).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        this@IGCFloatWidget.visibility = View.VISIBLE
                        //浮层曝光埋点实现
                        StatisticsReporter.home().showFloat()
                    }
                }).start()
            } else {
                animate().translationX(100f.dp).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        this@IGCFloatWidget.visibility = View.GONE
                    }
                }).start()
            }
        }
    }

    fun initData() {
        // A null model or null status leaves the view as it is; otherwise updateShowStatus runs
        // with the current status.
        model?.status?.let {
            updateShowStatus(it)
        }
    }

    private fun updateShowStatus(status: String) {
        model?.run {
            this.status = if (status == "" && !state.isClosed()) "" else ""
            notifyStateChange()
        }
    }
}
