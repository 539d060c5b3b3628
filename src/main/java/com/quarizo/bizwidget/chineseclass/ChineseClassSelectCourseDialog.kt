/*
 * A LinearLayout that holds the course picker. Its init block inflates
 * dialog_chinese_class_select_course and wires the bottom view and a FixItemListView backed by
 * ChineseClassSelectCourseAdapter. setData gives the same list to this view and to the adapter.
 * Tapping a row while online marks only that course as checked, refreshes the list and notifies
 * the listener; tapping while offline only shows a toast. Both kinds of click are also reported to
 * the AutoPoint and Sensors tracking helpers.
 */
package com.quarizo.bizwidget.chineseclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbizwidget.R
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.ArrayList

class ChineseClassSelectCourseDialog(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    var mCourseList: ArrayList<ChineseClassCourseSelectBean> = arrayListOf()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 190, arrayOf(ArrayList::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var adapter: ChineseClassSelectCourseAdapter? = null

    /**
     * Set through setChineseClassSelectCourseListener; while it is null, taps still update the
     * selection but notify nobody.
     */
    var mListener: ChineseClassSelectCourseListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Property initializers declared above run before this block, so initView can safely assign
     * adapter and read mCourseList.
     */
    init {
        addView(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.dialog_chinese_class_select_course, null, false))
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 191, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        findViewById<View>(R.id.view_bottom).setOnClickListener { view ->
            AutoPointHelper.getInstance().trackClick(view)
            mListener?.onBottomClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        adapter = ChineseClassSelectCourseAdapter(context)
        findViewById<FixItemListView>(R.id.fixLv_select_course).adapter = adapter
        findViewById<FixItemListView>(R.id.fixLv_select_course).setOnItemClickListener { parent, view, position, _ ->
            AutoPointHelper.getInstance().trackClick(view)
            if (NetworkUtils.isConnected()) {
                // Clearing every bean first means only the tapped course stays checked.
                for (bean in mCourseList) {
                    bean.check = false
                }
                mCourseList[position].check = true
                // The adapter holds this same list, so refreshing it redraws the backgrounds from
                // the new flags.
                adapter?.notifyDataSetChanged()
                mListener?.onCourseSelected(mCourseList[position])
                // After a selection the listener also gets onBottomClick, the same callback a tap
                // on the bottom view triggers.
                mListener?.onBottomClick()
            } else {
                // With no connection, the check flags and the listener are left untouched.
                ToastUtil.showResToast(R.string.dd_base_common_net_error_tip_1)
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        }
    }

    /**
     * The list is stored by reference in both this view and the adapter, so the beans the row taps
     * change are the ones the adapter draws.
     */
    fun setData(list: ArrayList<ChineseClassCourseSelectBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 192, arrayOf(ArrayList::class.java), Void.TYPE).isSupported) {
            return
        }
        mCourseList = list
        adapter?.setCourses(mCourseList)
        findViewById<FixItemListView>(R.id.fixLv_select_course).setFixItemCount(5)
    }

    fun setChineseClassSelectCourseListener(listener: ChineseClassSelectCourseListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 193, arrayOf(ChineseClassSelectCourseListener::class.java), Void.TYPE).isSupported) {
            return
        }
        mListener = listener
    }

    interface ChineseClassSelectCourseListener {

        fun onBottomClick()

        fun onCourseSelected(bean: ChineseClassCourseSelectBean)

    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
