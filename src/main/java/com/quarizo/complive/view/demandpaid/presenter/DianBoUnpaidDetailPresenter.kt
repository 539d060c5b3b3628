/*
 * Fills a course detail page from one CourseDetailBean by looking up the host activity's views by
 * id: the introduction list, the cover image and the lecture-count label. bindCourseDetail first
 * shows only the introduction entries whose check flag is 1. It also wires an expand control that
 * later swaps in the full list, and the expanded flag records which state is showing. Both cover
 * image views open openBigImageBrowser, which sets static fields on PhotoPagerActivity before
 * starting it. Every method, click listener and posted block first asks PatchProxy whether a patch
 * takes over the call, and returns early if so.
 */
package com.quarizo.complive.view.demandpaid.presenter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quarizo.bizmodel.bean.course.CourseDetailBean
import com.quarizo.bizmodel.bean.course.CourseIntroduceTypeBean
import com.quarizo.complive.R
import com.quarizo.complive.view.demandunpaid.DianBoUnpaidDetailActivity
import com.quarizo.complive.view.unpaid.adapters.CourseIntroduceAdapter
import com.quarizo.complive.widgets.NestedScrollBlockView
import com.quarizo.complive.widgets.NestedScrollWithScrollToPositionView
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.listview.NoScrollListView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DianBoUnpaidDetailPresenter(host: DianBoUnpaidDetailActivity?) : BasePagePresenter<DianBoUnpaidDetailActivity>(host) {
    private var introduceAdapter: CourseIntroduceAdapter? = null
    /**
     * Becomes true once the full introduction is shown or there is nothing left to reveal; this
     * class only ever sets it to true, so a second bind keeps it expanded.
     */
    var expanded = false


    fun bindCourseDetail(bean: CourseDetailBean) {
        if (PatchProxy.proxy(arrayOf<Any>(bean), this, changeQuickRedirect, false, 1153, arrayOf<Class<*>>(CourseDetailBean::class.java), Void.TYPE).isSupported) return

        // The detail info text is cleared and hidden on every bind, whatever the bean holds.
        host.findViewById<IGCTextView>(R.id.tvCourseDetailInfo).text = ""
        host.findViewById<IGCTextView>(R.id.tvCourseDetailInfo).visibility = View.GONE
        host.findViewById<DDImageView>(R.id.imvIntroduceMoreExpand).setOnClickListener { v: View? ->
            AutoPointHelper.getInstance().trackClick(v)
            // When a patch handles the click, the Sensors click is still recorded before
            // returning, so analytics sees the tap on both paths.
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 1155, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            //展开全部
            if (!expanded) {
                // Setting the flag first makes a repeated tap a no-op, even before the posted work
                // below has run.
                expanded = true
                host.findViewById<DDImageView>(R.id.imvIntroduceMoreExpand).visibility = View.GONE
                host.findViewById<LinearLayout>(R.id.lnIntroduceExpandMore).visibility = View.GONE

                // Posting defers the adapter swap until after the current layout pass, once the
                // hidden expand controls have been removed from layout.
                host.findViewById<NestedScrollBlockView>(R.id.lnIntroduceBlock).post {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1156, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return@post
                    }
                    bean.courseIntroduction?.let {
                        // The full, unfiltered list goes to a new adapter held only by the list
                        // view; the introduceAdapter field keeps the filtered one.
                        val adapter = CourseIntroduceAdapter(it, host, null, null)

                        host.findViewById<NoScrollListView>(R.id.noScrollListIntroduce).adapter = adapter
                        // A second post lets the list lay out its new rows before the scroll view
                        // recomputes its distances.
                        host.findViewById<NestedScrollWithScrollToPositionView>(R.id.nestedScrollView).post {
                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1157, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                                return@post
                            }
                            host.findViewById<NestedScrollWithScrollToPositionView>(R.id.nestedScrollView).reCalculateDistance()
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Collapsed view: keep only entries whose getCheck() is 1. A null courseIntroduction
        // leaves this empty.
        val items: MutableList<CourseIntroduceTypeBean> = mutableListOf()
        bean.courseIntroduction?.let {
            for (item in it) {
                if (item.getCheck() == 1) {
                    items.add(item)
                }
            }
        }
        // The container shows only when at least one introduction entry exists, checked or not.
        if (bean.courseIntroduction != null && bean.courseIntroduction.size > 0) {
            host.findViewById<RelativeLayout>(R.id.rlIntroducesContainer).visibility = View.VISIBLE
        } else {
            host.findViewById<RelativeLayout>(R.id.rlIntroducesContainer).visibility = View.GONE
        }
        // Example: 3 entries, all checked, gives sizes 3 == 3, so nothing is hidden and the expand
        // controls go away. With 5 entries and 2 checked, they stay visible. A null list skips
        // this and leaves the controls as they were.
        if (bean.courseIntroduction != null && bean.courseIntroduction.size == items.size) {
            expanded = true
            host.findViewById<DDImageView>(R.id.imvIntroduceMoreExpand).visibility = View.GONE
            host.findViewById<LinearLayout>(R.id.lnIntroduceExpandMore).visibility = View.GONE
        }
        introduceAdapter = CourseIntroduceAdapter(items, host, null, null)
        host.findViewById<NoScrollListView>(R.id.noScrollListIntroduce).adapter = introduceAdapter

        // Called right after setting the adapter, so the scroll view measures against the
        // collapsed list.
        host.findViewById<NestedScrollWithScrollToPositionView>(R.id.nestedScrollView).reCalculateDistance()

        // Prefixing an empty string turns the URL field into a String for setImageUrl.
        host.findViewById<com.quarizo.libbase.widget.AutoFitImageView>(R.id.imvCourseListBigImg).setImageUrl("" + bean.courseMiniImageUrlNew)

        host.findViewById<DDImageView>(R.id.imvBigImgZoomIn).setOnClickListener { v: View? ->
            AutoPointHelper.getInstance().trackClick(v)
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 1158, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            openBigImageBrowser(bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        host.findViewById<com.quarizo.libbase.widget.AutoFitImageView>(R.id.imvCourseListBigImg).setOnClickListener { v: View? ->
            AutoPointHelper.getInstance().trackClick(v)
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 1159, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            openBigImageBrowser(bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Shows courseNumber wrapped in the label's fixed text.
        host.findViewById<IGCTextView>(R.id.tvSectionUpdateStatus).setText("(共" + bean.courseNumber + "讲)")
    }

    /**
     * The image viewer always gets one item: the course outline image paired with its QR code,
     * which is why selectedIndex is 0.
     */
    private fun openBigImageBrowser(bean: CourseDetailBean) {
        if (PatchProxy.proxy(arrayOf<Any>(bean), this, changeQuickRedirect, false, 1154, arrayOf<Class<*>>(CourseDetailBean::class.java), Void.TYPE).isSupported) return
        host.isToBigImageBrowser = true
        // These are static fields on PhotoPagerActivity, so they must be set before start(), and
        // they persist for later openings.
        PhotoPagerActivity.sourceId = bean.ifBuy.toString()
        PhotoPagerActivity.shareModule = "sndd_course_demand_schedule_share"
        val items: MutableList<BigImageItemData> = arrayListOf(BigImageItemData(bean.courseOutline, bean.courseOutlineQrcode))
        val imageBean: BigImageBean = BigImageBean.Builder().selectedIndex(0).data(items).id(bean.coursePid).audioType(null)
                .isNeedQRCode(true).build()
        PhotoPagerActivity.start(host, imageBean)
    }

    companion object {
        /**
         * The hook object passed to every PatchProxy.proxy call in this class. Each call also
         * passes its own integer id and parameter types.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
