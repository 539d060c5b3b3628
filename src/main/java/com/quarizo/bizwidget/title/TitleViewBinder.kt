/*
 * Binds a TitleItem onto the inflated item_title row. Each bind sets the title text and its size,
 * shows the right-hand text only when there is some, and applies the item's left and right
 * margins. It also sets a click listener that opens the item's link through the router, sending
 * click tracking around the navigation.
 */
package com.quarizo.bizwidget.title

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.biz.report.home
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.textview.IGCTextView
import com.drasazo.creator.AppDelegate
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import me.drakeet.multitype.ItemViewBinder

class TitleViewBinder : ItemViewBinder<TitleItem, TitleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_title, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TitleItem) {
        run {
            holder.itemView.findViewById<IGCTextView>(R.id.tvTitle).text = item.title

            // Size is given in dp, not sp, so the system font scale does not change the title
            // size.
            holder.itemView.findViewById<IGCTextView>(R.id.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    item.titleSize)
            if (item.icon == TitleItem.NONE) {
                holder.itemView.findViewById<ImageView>(R.id.ivTitleIcon).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivTitleIcon).visibility = View.GONE

            }

            holder.itemView.findViewById<IGCTextView>(R.id.tvMore).also { tv ->
                tv.visibility = if (!TextUtils.isEmpty(item.rightText)) View.VISIBLE else View.GONE
                tv.text = item.rightText
            }

            // The listener is replaced on every bind, so a recycled view always opens the link of
            // the item it now shows.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    AutoPointHelper.getInstance().trackClick(v)
                    RouterHelper.openUrl(AppDelegate.getContext(), item.linkUrl)
                    // An extra home statistics event is sent only when the title equals this exact
                    // text.
                    if (item.title == "少年头条") {
                        StatisticsReporter.home().clickFreePlayMore()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).also {
                // The cast works because RecyclerView.LayoutParams extends MarginLayoutParams; any
                // other params type would throw here.
                it.leftMargin = item.marginLeft
                it.rightMargin = item.marginRight
            }.let {
                // Reassigning the params makes the view request a layout, so the changed margins
                // take effect.
                holder.itemView.layoutParams = it
            }
        }
    }

    /**
     * Adds nothing to BaseViewHolder; the binder looks up child views with findViewById on each
     * bind.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
