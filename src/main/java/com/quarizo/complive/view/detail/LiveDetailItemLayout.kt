/*
 * Provides a ConstraintLayout row whose child views are looked up by id on every call, so the
 * inflated content must contain the left icon, title, right tip and right icon before render or
 * setRightIconVisable runs. render fills the icon and both texts, then passes bindClick an
 * ItemClickReporter. On click, the reporter sends a statistics report with the title and then runs
 * the caller's callback.
 */
package com.quarizo.complive.view.detail

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.quarizo.bindClick
import com.quarizo.complive.R
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libbase.statistics.report.sensors.ReportChineseClassReport
import com.alvavan.reporter.Igc
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

class LiveDetailItemLayout : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * 设置选项
     * @param leftIconResId 左侧图标
     * @param title 内容
     * @param rightTip 右侧提示
     * @param click 点击事件
     */
    fun render(
        leftIconResId: Int,
        title: String, rightTip: String,
        click: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(leftIconResId, title, rightTip, click), this, changeQuickRedirect, false, 1383, arrayOf(Integer.TYPE, String::class.java, String::class.java, Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.imv_left_icon).setImageResource(leftIconResId)
        findViewById<IGCTextView>(R.id.detail_item_title).text = title
        findViewById<IGCTextView>(R.id.right_tip).text = rightTip
        // A new reporter is built on each render, capturing this call's title and click callback.
        bindClick(ItemClickReporter(title, click))
    }

    /**
     * 设置右侧图标的显示
     * @param visable 是否显示
     */
    fun setRightIconVisable(visable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(visable), this, changeQuickRedirect, false, 1384, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the row's other views keep their
        // positions while it is hidden.
        findViewById<ImageView>(R.id.imv_right_icon).visibility = if (visable) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Reports the click with the item title, then runs the click callback.
     */
    private class ItemClickReporter(private val title: String, private val click: () -> Unit) : (View) -> Unit {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(view: View) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1387, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }
            // The report is sent before the callback runs, so it goes out even if the callback
            // throws.
            Igc.getInstance(ReportChineseClassReport::class.java).report(title + "")
            click.invoke()
        }
    }
}
