/*
 * Binds a SeriesHomeListBean to a book row in a MultiType list. The row shows the cover, title,
 * intro, episode count, and either the price or a paid label. Tapping the row opens the
 * series-book route with the book's pid. onCreateViewHolder inflates the row once per holder.
 * onBindViewHolder runs on every bind and sets a new click listener that captures the current
 * bean, so a recycled row opens the book it now shows. Each method, including the click handler,
 * first defers to a Robust hot-fix redirect when one is installed and supports it.
 */
package com.quarizo.juvenile.business.listen.series.bean

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import me.drakeet.multitype.ItemViewBinder
import java.text.MessageFormat

class SeriesHomeListBeanViewBinder : ItemViewBinder<SeriesHomeListBean, SeriesHomeListBeanViewBinder.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        if (changeQuickRedirect != null) {
            val patch = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 7085,
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java), SeriesHomeListBeanViewBinder.ViewHolder::class.java)
            if (patch.isSupported) {
                return patch.result as SeriesHomeListBeanViewBinder.ViewHolder
            }
        }
        val root = inflater.inflate(R.layout.item_listen_series_list, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, seriesHomeListBean: SeriesHomeListBean) {
        if (changeQuickRedirect != null) {
            val patch = PatchProxy.proxy(arrayOf<Any>(holder, seriesHomeListBean), this, changeQuickRedirect, false, 7086,
                    arrayOf(SeriesHomeListBeanViewBinder.ViewHolder::class.java, SeriesHomeListBean::class.java), Void.TYPE)
            if (patch.isSupported) {
                return
            }
        }
        // The row view's context resolves the colors and strings below and is passed to the router
        // when the row is tapped.
        val context: Context = holder.itemView.context
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                // The auto-point click is recorded before the patch check, so it is counted even
                // when a patch takes over; the Sensors click is reported on both exit paths.
                AutoPointHelper.getInstance().trackClick(view)
                if (changeQuickRedirect != null) {
                    val patch = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 7087,
                            arrayOf(View::class.java), Void.TYPE)
                    if (patch.isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                }
                val bundle = Bundle()
                // The bundle passes the book pid under the key params_uuid to the
                // /go/listen_series_book route.
                bundle.putString("params_uuid", seriesHomeListBean.getBookPid())
                RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/listen_series_book", bundle)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })

        holder.itemView.findViewById<AutoFitImageView>(R.id.ivCover).setImageUrl(seriesHomeListBean.getBookCoverUrl())
        holder.itemView.findViewById<IGCTextView>(R.id.tvTitle).setText(seriesHomeListBean.getBookTitle())
        holder.itemView.findViewById<IGCTextView>(R.id.tvDesc).setText(seriesHomeListBean.getBookIntro())

        var series = seriesHomeListBean.getBookSection()
        // MessageFormat puts the section count in place of {0}; for example, 12 gives 共12集,
        // meaning 12 episodes in all.
        holder.itemView.findViewById<IGCTextView>(R.id.tvTime).setText(MessageFormat.format("共{0}集", series))

        // Only a havePurchased value of 0 counts as not bought. It shows the price with 元
        // appended, for example 9.9 becomes 9.9元, in the app colour. Any other value shows the
        // paid label in the subtitle colour.
        if (seriesHomeListBean.getHavePurchased() == 0) {
            holder.itemView.findViewById<IGCTextView>(R.id.tvPriceOrState).setText("${seriesHomeListBean.getBookPrice()}元")
            holder.itemView.findViewById<IGCTextView>(R.id.tvPriceOrState).setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvPriceOrState).setText(context.getString(R.string.tips_book_paid))
            holder.itemView.findViewById<IGCTextView>(R.id.tvPriceOrState).setTextColor(ContextCompat.getColor(context, R.color.book_serious_list_sub_title))
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
