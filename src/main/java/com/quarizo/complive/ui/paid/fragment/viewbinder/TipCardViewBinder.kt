/*
 * Shows the tip card as a tappable image that opens a link. The image URL comes from the card's
 * title and the link from its content. Each tap records an auto-point click, opens the link
 * through RouterHelper and reports a course-guide click.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.report.live
import com.quarizo.complive.AppResourceIds
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.widget.common.DDImageView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import me.drakeet.multitype.ItemViewBinder

class TipCardViewBinder : ItemViewBinder<TipCard, TipCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(AppResourceIds.LayoutIds.item_tip_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, tipCard: TipCard) {
        // The title field holds the image URL to load, not text to display.
        holder.ivTip.setImageUrl(tipCard.title)
        holder.itemView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            // The link opened on tap is the card's content.
            RouterHelper.openUrl(it.context, tipCard.content)
            StatisticsReporter.live().clickCourseGuide()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTip: DDImageView = itemView.findViewById(AppResourceIds.ViewIds.ivTip)
    }

}
