/*
 * A bottom navigation tab that draws itself as selected or unselected for the tab position it is
 * given. It takes its icon and title color from the first matching theme tab item when one exists,
 * and otherwise from the resources in navigationBean. The layout is inflated into the view itself,
 * and homeThemeBean must be set before showSelectUI or showUnSelectUI runs for the theme to apply.
 * Each branch of both methods sets the visibility of all three icon views, so only one of them is
 * visible afterwards.
 */
package com.quarizo.juvenile.business.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.quarizo.bizmodel.bean.hometheme.HomeThemeBean
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.main.bean.BottomNavigationBean
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.navigation.IGCBottomNavigationView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.item_bottom_navigation.view.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource

/**
 * description : 首页导航栏Item
 */
class BottomNavigationItemView @JvmOverloads constructor(context:Context, val navigationBean:BottomNavigationBean, attrs:AttributeSet? =  null, defStyleAttr:Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) ,IGCBottomNavigationView.NavigationItem {

    init{
        AutoPointInflater.inflateLayout(context, R.layout.item_bottom_navigation, this)
    }

    /**
     * Null means there is no theme. Assigning it does not redraw the tab, so the next showSelectUI
     * or showUnSelectUI call picks it up.
     */
    var homeThemeBean:HomeThemeBean? = null

    override fun showSelectUI(index:Int) {
        this.itemTitle.textResource = navigationBean.titleResId

        // 主题中配置了当前位置的tab时使用主题图标和颜色
        val itemBean = homeThemeBean?.tabBarItems?.firstOrNull {
            // A theme item is matched by its own index field, not by its place in the list. For
            // example, index 2 uses the first item whose index is 2. If nothing matches, or there
            // is no theme, the bundled resources are used.
            it.index == index
        }

        if(itemBean == null){
            this.itemLottieAnimView.visibility = View.VISIBLE
            // The raw animation is set again and replayed on every call, so selecting the tab
            // again restarts it.
            this.itemLottieAnimView.setAnimation(navigationBean.selectIconRawResId)
            this.itemLottieAnimView.playAnimation()

            this.itemImage.visibility = View.GONE
            this.itemThemeImage.visibility = View.GONE
            this.itemTitle.textColorResource = R.color.color_FF5F2E
        }else {
            this.itemImage.visibility = View.GONE
            this.itemThemeImage.visibility = View.VISIBLE
            this.itemLottieAnimView.visibility = View.GONE
            DdImageUtils.loadWithCurrentPlaceholder(this.itemThemeImage, itemBean.iconSelectedUrl)
            // The color comes straight from the theme value, not from a color resource.
            this.itemTitle.textColor = itemBean.tabSelectTextColor
        }
    }

    override fun showUnSelectUI(index:Int) {
        this.itemTitle.textResource = navigationBean.titleResId

        val itemBean = homeThemeBean?.tabBarItems?.firstOrNull {
            it.index == index
        }

        if (itemBean == null) {
            this.itemLottieAnimView.visibility = View.GONE

            this.itemImage.visibility = View.VISIBLE
            this.itemThemeImage.visibility = View.GONE

            this.itemImage.imageResource = navigationBean.unSelectIconResId
            this.itemTitle.textColorResource = R.color.color_C2C2CC
        } else {
            // The animation view is hidden here as well, so an animation left from a selected
            // state does not stay on screen.
            this.itemLottieAnimView.visibility = View.GONE
            this.itemImage.visibility = View.GONE
            this.itemThemeImage.visibility = View.VISIBLE
            DdImageUtils.loadWithCurrentPlaceholder(this.itemThemeImage, itemBean.iconNormalUrl)
            this.itemTitle.textColor = itemBean.tabTextColor
        }
    }

}
