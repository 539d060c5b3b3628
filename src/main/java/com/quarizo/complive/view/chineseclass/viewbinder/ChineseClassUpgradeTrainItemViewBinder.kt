/*
 * Binds one extra-practice item into a list row with a cover image, name and formatted date.
 * Tapping the row reports an event labelled with the binder's course name and the item name, then
 * opens the item's image in a full-screen photo pager. ViewHolder is an inner class so that onBind
 * can read courseName from the binder each time a row is clicked.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.onClick
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassUpgradeTrainItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.statistics.report.sensors.ReportChineseClassReport
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter

import java.text.SimpleDateFormat
import java.util.Date

/**
 * courseName is a var read at click time, so a change after binding shows up in later reports; a
 * null value is written as "null" in the label.
 */
class ChineseClassUpgradeTrainItemViewBinder(var courseName: String?) : IGCItemViewBinder<ChineseClassUpgradeTrainItemBean, ChineseClassUpgradeTrainItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_upgradetrain_list, parent, false))
    }


    inner class ViewHolder(view: View) : IGCViewHolder<ChineseClassUpgradeTrainItemBean>(view) {
        override fun onBind(item: ChineseClassUpgradeTrainItemBean) {
            // Loads the crop image into the cover, using the F2F2F2 color resource and a 7dp size
            // for the transform.
            DdImageUtils.loadWithTransformSize(itemView.context, itemView.findViewById<DDCoreImageView>(R.id.iv_upgrade_train),
                    item.crop, R.color.color_F2F2F2, 7.getDp())

            itemView.findViewById<IGCTextView>(R.id.tv_train_name).text = item.name
            val sdf = SimpleDateFormat("yyyy年MM月dd日")
            // item.date is parsed as epoch milliseconds, and a null date becomes 0, the start of
            // the epoch. A non-numeric string throws NumberFormatException. The formatter uses the
            // device's default locale and time zone.
            val trainDate = sdf.format(Date((item.date ?: "0").toLong()))
            itemView.findViewById<IGCTextView>(R.id.tv_train_date).text = trainDate
            itemView.let {
                it.onClick {
                    Reporter.get(ReportChineseClassReport::class.java).report("${courseName}_${item.name}", "去浏览加餐练习详情页_加餐练习列表页_语文课")


                    val lists = arrayListOf<BigImageItemData>()
                    lists.add(BigImageItemData(item.image))
                    // Builds a one-image gallery opened at index 0 with sharing hidden.
                    val bigImageBean = BigImageBean.Builder().selectedIndex(0)
                            .data(lists)
                            .id(null)
                            .audioType(null)
                            .setHideShare(true)
                            .build()
                    PhotoPagerActivity.start(itemView.context, bigImageBean)
                }
            }


        }
    }


}
