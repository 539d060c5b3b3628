/*
 * Builds the home page header from a search box, a notification bell with a badge, and a
 * background view whose alpha callers can read and set. The search box opens the search route. The
 * bell opens the message center for phone-logged-in users and the login page for everyone else. It
 * then reports which reminder the bell was showing, based on the bean last passed to
 * updateRedPoint. showTheme and updateRedPoint both set the bell icon, so the one called last
 * decides it.
 */
package com.quarizo.feature.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.quarizo.bindClick
import com.quarizo.biz.report.search
import com.quarizo.biz.hometheme.ThemeConfig
import com.quarizo.bizmodel.bean.hometheme.HomeThemeBean
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeRedPointBean
import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportMessageCenter
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.layout_home_search_header.view.*
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource

/**
 * 文件描述：首页搜索栏+气泡
 */
class HomeSearchHeader @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        AutoPointInflater.inflateLayout(context, R.layout.layout_home_search_header, this)
        notificationBtn.setOnClickListener { _ ->
            if (UserManager.isPhoneLogin) {
                RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/message_center", Bundle())
            } else {
                RouterHelper.openLoginWithSource(context, "source_app")
            }
            // 上报点击时的提醒类型
            Reporter
                    .get(ReportMessageCenter::class.java)
                    .homeRedPoint("0", "消息中心",
                            when {
                                // A non-empty unread count takes priority over the red point flag.
                                // Before any bean is set, both safe calls give null, so the report
                                // falls through to "无提醒".
                                !currentRedPointBean?.unRedCount.isNullOrEmpty() -> "数字标识"
                                currentRedPointBean?.hasRedPoint != null -> if (currentRedPointBean?.hasRedPoint == true) "红点标识" else "无提醒"
                                else -> "无提醒"
                            }
                    )
        }

        searchView.bindClick {
            StatisticsReporter.search().onClickSearchIcon()//搜索框
            RouterHelper.openRoute(context, "juvenile.dedao.find", "/go/search")
        }
    }

    /**
     * Only updateRedPoint writes this and only the bell click handler reads it. It stays null
     * until the first update.
     */
    private var currentRedPointBean: HomeRedPointBean? = null

    /**
     * Only the alpha of headerBgView changes, so the search box and bell keep their own alpha
     * while the background fades.
     */
    fun getBackgroundAlpha(): Float {
        return headerBgView.alpha
    }


    fun setBackgroundAlpha(alpha: Float) {
        headerBgView.alpha = alpha
    }

    fun updateRedPoint(bean: HomeRedPointBean) {
        this.currentRedPointBean = bean
        val unReadNumber = bean.unRedCount
        val themeConfig = ThemeConfig.currentTheme
        when {
            // A non-empty unread count wins over hasRedPoint. Under a theme, the badge is cleared
            // and the theme's bubble bell icon shows the reminder instead. Without a theme, the
            // count goes on the badge and the default bell icon is restored.
            unReadNumber.isNotEmpty() -> {
                if (themeConfig != null) {
                    mainBadgeView.clear()
                    DdImageUtils.loadWithCurrentPlaceholder(notificationBtn, themeConfig.bellBubbleIconUrl)
                } else {
                    mainBadgeView.showCount(unReadNumber)
                    notificationBtn.setImageResource(R.drawable.nav_icon_message)
                }
            }
            // Theme handling here matches the unread branch. Without a theme, only a dot badge is
            // shown.
            bean.hasRedPoint == true -> {
                if (themeConfig != null) {
                    mainBadgeView.clear()
                    DdImageUtils.loadWithCurrentPlaceholder(notificationBtn, themeConfig.bellBubbleIconUrl)
                } else {
                    mainBadgeView.showPoint()
                }
            }
            else -> {
                if (themeConfig != null) {
                    DdImageUtils.loadWithCurrentPlaceholder(notificationBtn, themeConfig.bellIconUrl)
                } else {
                    notificationBtn.setImageResource(R.drawable.nav_icon_message)
                }
                // This runs under both theme cases, so no badge is left once there is nothing
                // unread.
                mainBadgeView.clear()
            }
        }
    }

    /**
     * A null bean or a null word keeps whatever text is already shown.
     */
    fun showSearchWord(bean: SearchWordBean?) {
        bean?.word?.apply {
            searchView.text = this
        }
    }

    fun showTheme(bean: HomeThemeBean?) {
        val searchBg = ContextCompat.getDrawable(context, R.drawable.bg_fill_f5f5fa_radius_100)
        // With no theme bean, the search box keeps the plain drawable and the default grey text,
        // and the header background falls back to white.
        if (bean == null) {
            searchView.textColorResource = R.color.color_A1A1B3
        } else {
            // The filter tints the drawable fetched just above, which is then set on searchBgView
            // further down.
            searchBg?.setColorFilter(bean.searchBgColor, PorterDuff.Mode.SRC_ATOP)
            searchView.textColor = bean.searchTextColor
        }
        DdImageUtils.loadWithCurrentPlaceholder(searchLogo, bean?.searchIconUrl)
        searchBgView.background = searchBg
        DdImageUtils.loadWithCurrentPlaceholder(notificationBtn, bean?.bellIconUrl)
        headerBgView.setBackgroundColor(bean?.bgColor ?: Color.WHITE)
    }
}
