/*
 * Builds the live screen's top bar: a section title, back button, expand button, definition
 * button, share button and network quality icon. Back and expand clicks go to single listener
 * objects set through setters. Definition and share clicks are pushed as fixed strings into two
 * PublishProcessor streams that callers subscribe to. The full-screen flag changes only through
 * setFulScreen, and an expand click reports the opposite of that flag, so a caller must call
 * setFulScreen afterwards for the icon and margin to follow.
 */
package com.quarizo.feature.live.component.pannel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel
import io.reactivex.processors.PublishProcessor

/**
 *功能描述: 整个标题和topbar的集合
 */
class LivePannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CompBaseView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = R.layout.com_snddlive_view_pannel_view

    private var expandClickListener: ExpandClickListener? = null
    private var backClickListener: BackClickListener? = null
    /**
     * Read by the expand click to work out the requested state; only setFulScreen writes it.
     */
    private var isFullScreen = false //外部设置的全屏 状态


    override fun initData() {
    }

    override fun initView() {
    }

    // 点击header Item，而不是选择器
    var mDefinitionClickObsval: PublishProcessor<String> = PublishProcessor.create<String>()
    /**
     * Emits "ivTvShare-Click" on each share tap. Like the definition stream above, a
     * PublishProcessor delivers only to subscribers present at that moment and keeps nothing for
     * later ones. Reassigning either var leaves earlier subscribers on the old stream.
     */
    var mShareEventObserval: PublishProcessor<String> = PublishProcessor.create<String>()

    //设置标题
    fun setTitle(title: String?) {

        val textview = findViewById<IGCTextView>(R.id.tvSectionTitle)
        // A null title is shown as an empty string, which also clears any earlier text.
        textview.text = title ?: ""
    }

    /**
     * 放大缩小的点击事件
     */
    fun setExpandClickListener(expandClickListener: ExpandClickListener) {
        this.expandClickListener = expandClickListener
    }

    /**
     * 设置返回的点击事件单击事件
     */
    fun setBackClickListener(backClickListener: BackClickListener) {
        this.backClickListener = backClickListener
    }

    private fun initEvent() {
        // Sends !isFullScreen, so a tap while not full screen asks for true; the view does not
        // switch its own state.
        findViewById<ImageView>(R.id.rmvExpandIcon)
                .setOnClickListener { expandClickListener?.onExpandClickListener(!isFullScreen) }

        // The listener fields are read at click time, so setters called after construction still
        // take effect; with no listener set, the taps do nothing.
        findViewById<ImageView>(R.id.imvBack)
                .setOnClickListener { backClickListener?.onBackClickListener() }

        findViewById<DDImageView>(R.id.ivDefition)
                .setOnClickListener { mDefinitionClickObsval.onNext("ivDefition") }

        findViewById<DDImageView>(R.id.ivTvShare)
                .setOnClickListener { mShareEventObserval.onNext("ivTvShare-Click") }
    }

    // 全屏的特殊处理
    fun setFulScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        if (isFullScreen) {
            findViewById<ImageView>(R.id.rmvExpandIcon)
                    .setImageResource(R.drawable.selector_snddlive_live_close)
            // The cast requires the button's parent to be a RelativeLayout; assigning the params
            // back is what makes the new margin apply.
            val oldlayoutParams = (findViewById<ImageView>(R.id.rmvExpandIcon).layoutParams as RelativeLayout.LayoutParams)
            oldlayoutParams.marginEnd = 0
            findViewById<ImageView>(R.id.rmvExpandIcon).layoutParams = oldlayoutParams
        } else {
            findViewById<ImageView>(R.id.rmvExpandIcon)
                    .setImageResource(R.drawable.selector_snddlive_live_expand)
            val oldlayoutParams = (findViewById<ImageView>(R.id.rmvExpandIcon).layoutParams as RelativeLayout.LayoutParams)
            // In normal mode the button keeps 186dp clear at its end, converted to pixels for the
            // screen density; full screen sets this to 0.
            oldlayoutParams.marginEnd = SizeUtils.dp2px(186F)
            findViewById<ImageView>(R.id.rmvExpandIcon).layoutParams = oldlayoutParams
        }
    }

    fun setDefinition(quanlity: VideoQuanlity) {
        // Icons are one step above the enum names: HIGH shows the super icon, MID the high icon
        // and LOW the standard icon.
        when (quanlity) {
            VideoQuanlity.HIGH ->  findViewById<DDImageView>(R.id.ivDefition)
                    .setImageResource(R.mipmap.ic_denifition_super)
            VideoQuanlity.MID ->   findViewById<DDImageView>(R.id.ivDefition)
                    .setImageResource(R.mipmap.ic_denifition_high)
            VideoQuanlity.LOW ->   findViewById<DDImageView>(R.id.ivDefition)
                    .setImageResource(R.mipmap.ic_denifition_std)
        }
    }

    fun setDifinitionEnable( enable:Boolean){
        // GONE rather than INVISIBLE, so the hidden icon frees its space and its neighbours shift;
        // the other visibility toggles below work the same way.
        findViewById<DDImageView>(R.id.ivDefition).visibility = if (enable)  View.VISIBLE else  View.GONE
    }

    //更新wifi qulity
    fun updateWifiQuanlity(quanlity: IGCLiveNetWorkQualityModel.Companion.QUALITY) {
        // Five levels fold into three icons: excellent and good share one, poor gets medium, and
        // bad and very bad share one. A value not listed leaves the current icon unchanged.
        when (quanlity) {
            IGCLiveNetWorkQualityModel.Companion.QUALITY.QUALITY_EXCELLENT, IGCLiveNetWorkQualityModel.Companion.QUALITY.QUALITY_GOOD -> {
                findViewById<DDImageView>(R.id.ivWifiQuality)
                        .setImageResource(R.mipmap.nav_second_icon_wifi_good)
            }
            IGCLiveNetWorkQualityModel.Companion.QUALITY.QUALITY_POOR -> {
                findViewById<DDImageView>(R.id.ivWifiQuality)
                        .setImageResource(R.mipmap.nav_second_icon_wifi_medium)
            }
            IGCLiveNetWorkQualityModel.Companion.QUALITY.QUALITY_BAD, IGCLiveNetWorkQualityModel.Companion.QUALITY.QUALITY_VBAD -> {
                findViewById<DDImageView>(R.id.ivWifiQuality)
                        .setImageResource(R.mipmap.nav_second_icon_wifi_bad)
            }
        }
    }

    //控制wifiquality 显示
    fun enableWifiQualityVisible(enable: Boolean) {
        findViewById<DDImageView>(R.id.ivWifiQuality).visibility = if (enable)  View.VISIBLE else  View.GONE
    }

    //控制expand 显示
    fun enableEar(enable: Boolean) {
        (findViewById<ImageView>(R.id.rmvExpandIcon)).
                visibility = if (enable)  View.VISIBLE else  View.GONE
    }

    //控制Share 显示
    fun enableShareIconVisible(enable: Boolean) {
        findViewById<DDImageView>(R.id.ivTvShare).visibility = if (enable)  View.VISIBLE else  View.GONE
    }

    /**
     * 添加播放回退监听
     */
    interface BackClickListener {
        /**
         * 点击了后退按钮
         */
        fun onBackClickListener()
    }


    /**
     * 放大缩小的标题栏
     */
    interface ExpandClickListener {
        /**
         * 点击了放大
         */
        fun onExpandClickListener(isFullScreen: Boolean)
    }


    /**
     * Placed last, so both processors and the listener fields are already initialized when the
     * click handlers are attached.
     */
    init {
        initEvent()
    }
}
