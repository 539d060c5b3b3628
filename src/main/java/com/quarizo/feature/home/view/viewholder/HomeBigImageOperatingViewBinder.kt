/*
 * Renders a HomeBigImageOperatingBean as a row with a background image and a foreground image
 * taken from the bean's URLs. Tapping the row opens the bean's linkUrl through RouterHelper, then
 * reports a click with the title and link to the ReportHome reporter.
 */
package com.quarizo.feature.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.setClickListener
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeBigImageOperatingBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.widget.common.DDImageView
import com.alvavan.reporter.Reporter

class HomeBigImageOperatingViewBinder : IGCItemViewBinder<HomeBigImageOperatingBean, HomeBigImageOperatingViewBinder.HomeBigImageOperatingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HomeBigImageOperatingViewHolder {
        val view = inflater.inflate(R.layout.item_home_big_image_operating, parent, false)
        return HomeBigImageOperatingViewHolder(view)
    }

    class HomeBigImageOperatingViewHolder(itemView: View) : IGCViewHolder<HomeBigImageOperatingBean>(itemView) {
        override fun onBind(item: HomeBigImageOperatingBean) {
            // Both images are set on every bind, so a recycled row does not keep the previous
            // item's pictures.
            itemView.findViewById<DDImageView>(R.id.ivBgImg).setImageUrl(item.bgUrl)
            itemView.findViewById<DDImageView>(R.id.ivImg).setImageUrl(item.imgUrl)
            // The listener is replaced on each bind and captures this item, so a tap acts on the
            // item last bound to the row.
            itemView.setClickListener(click = {
                RouterHelper.openUrl(itemView.context, item.linkUrl)
                Reporter.forClass(ReportHome::class.java).reportClick("", null, item.title, item.linkUrl, "")
            })
        }

    }
}
