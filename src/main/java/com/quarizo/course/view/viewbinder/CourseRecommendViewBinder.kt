/*
 * Renders recommended products in a list and lets the user pick the ones not yet bought. Each bind
 * fills the cover, title, subtitle, slogan and price from the wrapped CourseRecommendBean, and
 * hides the checkbox for purchased items. A tap on a purchased row navigates, to linkUrl if it is
 * set and otherwise through routerMap by productType. A tap on an unpurchased row flips the
 * checkbox, passes the new state to the checkListener given to the binder, and logs the selection.
 */
package com.quarizo.course.view.viewbinder

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.click
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.ReportClickRecommendTab
import com.quarizo.libbase.statistics.report.sensors.ReportRecommendProductSelection
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libwidget.textview.RmbView
import com.quarizo.models.course.CourseRecommendBean
import com.quarizo.models.course.RecommendWrapperBean
import com.alvavan.reporter.Reporter

/**
 * checkListener is handed to every Holder created here, so all rows report selection changes to
 * the same callback.
 */
class CourseRecommendViewBinder(private val checkListener: (data: CourseRecommendBean, ischeck: Boolean) -> Unit) : IGCItemViewBinder<RecommendWrapperBean, CourseRecommendViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_course_recommend, parent, false), checkListener)
    }

    class Holder(view: View, private val checkListener: ((CourseRecommendBean, Boolean) -> Unit)) : IGCViewHolder<RecommendWrapperBean>(view) {

        override fun onBind(item: RecommendWrapperBean) {
            val data = item.data
            itemView.findViewById<DDImageView>(R.id.coverImage).setImageUrl(data.productCoverUrl)
            itemView.findViewById<IGCTextView>(R.id.titleView).text = data.productTitle
            itemView.findViewById<IGCTextView>(R.id.descView).text = data.productSubhead
            itemView.findViewById<IGCTextView>(R.id.authorView).text = data.productSlogon
            itemView.findViewById<RmbView>(R.id.priceView).setRmbValue(data.price, "元")
            // Visibility follows isPurchased, the same flag the click handler uses to choose
            // between navigation and selection; the checkbox's selected state is not touched here.
            itemView.findViewById<DDImageView>(R.id.checkbox).visibility = if (item.isPurchased) View.GONE else View.VISIBLE
            // Purchased items open the product; others toggle their selection
            itemView.click {
                if (item.isPurchased) {
                    // TextUtils.isEmpty treats both null and an empty string as empty, so either
                    // one falls back to routerMap.
                    if (!TextUtils.isEmpty(data.linkUrl)) {
                        RouterHelper.openUrl(itemView.context, data.linkUrl)
                    } else {
                        routerMap(itemView.context, data)
                    }
                    // The click report is sent after navigation starts, on both the linkUrl path
                    // and the routerMap path.
                    Reporter.get(ReportClickRecommendTab::class.java).reportClickRecommendTab(data.productId, data.productTitle)
                } else {
                    // The new state is read back from the view after it is flipped. An unselected
                    // box becomes selected, the listener receives (data, true) and the report
                    // below sends 1. A second tap sends (data, false) and 0.
                    itemView.findViewById<DDImageView>(R.id.checkbox).isSelected = !itemView.findViewById<DDImageView>(R.id.checkbox).isSelected
                    checkListener.invoke(data, itemView.findViewById<DDImageView>(R.id.checkbox).isSelected)
                    Reporter.get(ReportRecommendProductSelection::class.java).reportSelectionStatus(data.productId, data.productTitle,
                            if (itemView.findViewById<DDImageView>(R.id.checkbox).isSelected) 1 else 0,
                            when (item.audioType) {
                                100 -> "课程详情页_有声书_购买前"
                                200 -> "课程详情页_音频课_购买前"
                                203 -> "课程详情页_视频课_购买前"
                                else -> "结算页"
                            })
                }
            }
        }

        // Opens the page that matches the product type
        private fun routerMap(context: Context, data: CourseRecommendBean) {
            // Every route receives the product id, title and free flag under these keys. Type 2
            // ignores the bundle and opens soonUrl instead.
            val bundle = Bundle()
            bundle.putString("params_uuid", data.productId)
            bundle.putString("params_title", data.productTitle)
            bundle.putString("free", data.free)
            // The branches use literal numbers that match the companion constants. Type 5
            // (TYPE_H5) and any unknown type fall through to the toast in the else branch.
            when (data.productType) {
             0 -> {//音频课
                 RouterHelper.openRouteWithBundle(context, "juvenile.dedao.course", "/course/detail", bundle)
             }
             1 -> {//直播
                 RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/live/unpaid", bundle)
             }
             2 -> {//coming soon
                 RouterHelper.openUrl(context, data.soonUrl)
             }
             3 -> {
                 RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/course/demandunpaid", bundle)
             }
             4 -> {//book
                 RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/listen_series_book", bundle)
             }
             6 -> {//category
                 RouterHelper.openRouteWithBundle(context, "juvenile.dedao.find", "/go/category", bundle)
             }
             7 -> {//broadcast
                 // Type 7 adds four fixed extras to the shared ones before routing.
                 bundle.putString("worldNewsTitle", "少年头条")
                 bundle.putString("worldNewsVisible", "1")
                 bundle.putString("activityTitle", "少年头条")
                 bundle.putString("captainVisible", "0")
                 RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/free_block_activity_v2", bundle)
             }
             8 -> {//readplan
                 RouterHelper.openRouteWithBundle(context, "juvenile.dedao.readplan", "/readplan/sale", bundle)
             }
            else ->ToastUtil.showToast("暂不支持请升级App")
            }
        }
    }

    /**
     * Product type codes that match the literals routerMap compares against
     * CourseRecommendBean.productType.
     */
    companion object {
        const val TYPE_COURSE_AUDIO = 0
        const val TYPE_COURSE_LIVE = 1
        const val TYPE_COURSE_COMING_SOON = 2
        const val TYPE_COURSE_DEMAND = 3
        const val TYPE_BOOK = 4
        const val TYPE_H5 = 5
        const val TYPE_CATEGORY = 6
        const val TYPE_BROADCAST = 7
        const val TYPE_READ_PLAN = 8
    }
}
