/*
 * Fills one ranking card on the home screen from a HomeRankItemBean. The binder only inflates the
 * layout, and the holder copies the texts, image and nested rank list onto it on each bind. A tap
 * opens the "/go/ranklist" route with the item's type in a Bundle. It then sends two click
 * reports, and the second one carries a URL rebuilt from the same route and type. The header
 * background is tinted with the item's colour at the end of every bind.
 */
package com.quarizo.feature.home.view.viewholder

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeRankItemBean
import com.quarizo.feature.home.view.widgets.HomeRankChildListView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.toColor
import com.alvavan.reporter.Reporter
import com.quarizo.libbase.statistics.report.sensors.ReportHome as SensorsReportHome

/**
 * 榜单viewBinder
 */
class HomeRankItemViewBinder : IGCItemViewBinder<HomeRankItemBean, HomeRankItemViewBinder.HomeRankItemHolder>() {
    /**
     * attachToRoot is false, so the RecyclerView adds the view itself, while the parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HomeRankItemHolder {
        return HomeRankItemHolder(inflater.inflate(R.layout.item_home_rank_child, parent, false))
    }

    class HomeRankItemHolder(itemView: View) : IGCViewHolder<HomeRankItemBean>(itemView) {
        /**
         * This runs again whenever a recycled holder gets another item, so every view and the
         * click listener are set again here from the current item.
         */
        override fun onBind(item: HomeRankItemBean) {
            itemView.findViewById<IGCTextView>(R.id.itemRankTip).text = item.subTitle
            itemView.findViewById<IGCTextView>(R.id.itemRankTitle).text = item.title
            itemView.findViewById<IGCTextView>(R.id.itemUpdateTime).text = item.thirdTitle
            itemView.findViewById<DDCoreImageView>(R.id.itemRankImage).setImageUrl(item.imageUrl)
            val rankItemView = itemView.findViewById<HomeRankChildListView>(R.id.itemRankContent)
            // A null itemTitles is passed as an empty list, so setRankList never receives null.
            rankItemView.setRankList(item.itemTitles ?: emptyList())
            itemView.setOnClickListener {
                val bundle = Bundle()
                // "params_type" carries item.type to the ranklist page. The report below builds a
                // URL with the same key and value, so the URL it logs matches the route opened
                // here.
                bundle.putInt("params_type", item.type)
                RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.find",
                        "/go/ranklist", bundle)
                Reporter.get(ReportHome::class.java).reportHomeTopRank()
                // position is read when the tap happens, not when the card is bound, and is sent
                // as text together with the item title and the rebuilt route URL.
                Reporter.get(SensorsReportHome::class.java).reportClick("推荐榜单_首页", position.toString(), item.title,
                        RouterHelper.buildUrlWithParams("juvenile.dedao.find",
                                "/go/ranklist", Bundle().apply {
                            putInt("params_type", item.type)
                        }), "首页")
            }
            // SRC_ATOP tints only the non-transparent pixels of the header background with the
            // item colour. The drawable is mutated first, so the tint stays on this view and does not
            // reach other views using the same resource.
            itemView.findViewById<View>(R.id.itemHeadBg).background.mutate().setColorFilter(item.color.toColor(),
                    PorterDuff.Mode.SRC_ATOP)
        }
    }
}
