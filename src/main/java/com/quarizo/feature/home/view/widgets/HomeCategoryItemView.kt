/*
 * Renders one category entry: its icon, a title colored by the current theme, and a click handler
 * that opens the entry's link and sends two click reports. The child views are looked up in
 * onFinishInflate, so the view must be inflated from XML that contains those ids. If render is
 * called on an instance built in code, both fields are null, so only the click listener gets set.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quarizo.biz.hometheme.ThemeConfig
import com.quarizo.biz.report.home
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.CategoryBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.statistics.report.sensors.ReportHome as SensorsReportHome
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libwidget.banner.listener.OnRepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.orhanobut.logger.Logger
import org.jetbrains.anko.textColorResource

class HomeCategoryItemView : FrameLayout {

    private val TAG = "HomeCategoryItemView"

    private var mIcon: AutoFitImageView? = null

    private var mTitle: IGCTextView? = null

    private var mCaptionItemBean: CategoryBean.CategoryItem? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        mIcon = findViewById(R.id.iv_home_list_category_item_img)
        mTitle = findViewById(R.id.igtv_home_list_category_item_tip)
    }

    fun render(data: CategoryBean.CategoryItem) {
        Logger.d("$TAG#render")
        // A gray placeholder color is passed along with the icon URL.
        mIcon?.setImgUrlWithHolder(ContextCompat.getColor(context, R.color.color_DFE0E1), data.iconUrl)
        mTitle?.text = data.title
        // The theme is read on every render, so a theme change only shows after the next render.
        val homeThemeBean = ThemeConfig.currentTheme
        if (homeThemeBean != null) {
            mTitle?.setTextColor(homeThemeBean.kingKongTextColor)
        } else {
            // Fallback title color when no theme is set.
            mTitle?.textColorResource = R.color.color_54555C
        }
        // Each render replaces the listener, and the new one captures the data passed to that
        // call.
        setOnClickListener(object : OnRepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                if (data != null) {
                    v?.run {
                        RouterHelper.openUrl(v.context, data.linkUrl)
                        //点击上报
                        StatisticsReporter.home().clickCategory(data.title)
                        // Second report for the same click, which also sends the item's index and
                        // link.
                        statisticsClick(data)
                    }
                }
            }
        })
        statisticsView()
    }

    private fun statisticsClick(data: CategoryBean.CategoryItem) {
        // The item's index is sent as the position argument.
        Reporter.create(SensorsReportHome::class.java).reportClick("", data.index.toString(), "${data.title}", data.linkUrl, "")
    }

    private fun statisticsView() {
    }
}
