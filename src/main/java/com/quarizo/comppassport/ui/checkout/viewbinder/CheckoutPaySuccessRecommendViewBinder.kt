/*
 * Binds a recommended product card on the post-payment screen: cover image, title, subhead, slogan
 * and a flow of tag chips, with the whole card clickable. A click routes to the product and then
 * finishes the host if it is a PaySuccessActivity. Routing uses the item's link URL when there is
 * one. Without it, routing builds a bundle of id, tag-filtered title and free flag, then picks a
 * route by the integer productType constants in the holder's companion object. Types with no
 * branch show a toast instead of navigating.
 */
package com.quarizo.comppassport.ui.checkout.viewbinder

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.ViewClickHelper
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.PaySuccessActivity
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.models.course.CourseRecommendBean
import com.quarizo.utils.filterTag
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CheckoutPaySuccessRecommendViewBinder : IGCItemViewBinder<CourseRecommendBean, CheckoutPaySuccessRecommendViewBinder.CheckoutPaySuccessItemHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CheckoutPaySuccessRecommendViewBinder.CheckoutPaySuccessItemHolder {
        val view = inflater.inflate(R.layout.item_pay_success_recommend_sku, parent, false)
        return CheckoutPaySuccessItemHolder(view)
    }

    /**
     * Not inner, because it needs nothing from the binder instance.
     */
    class CheckoutPaySuccessItemHolder(itemView: View) : IGCViewHolder<CourseRecommendBean>(itemView) {

        /**
         * These are the productType values matched in topicClick; TYPE_H5 has no branch there, so
         * type 5 with an empty linkUrl ends in the toast.
         */
        companion object {
            const val TYPE_COURSE_AUDIO = 0//音频
            const val TYPE_COURSE_LIVE = 1//直播
            const val TYPE_COURSE_COMING_SOON = 2//即将上线
            const val TYPE_COURSE_DEMAND = 3//点播
            const val TYPE_BOOK = 4//书籍
            const val TYPE_H5 = 5//5.h5
            const val TYPE_CATEGORY = 6//分类
            const val TYPE_BROADCAST = 7
            const val TYPE_READ_PLAN = 8//学习计划
        }

        override fun onBind(item: CourseRecommendBean) {
            itemView.findViewById<DDCoreImageView>(R.id.ivImgBg).setImageUrl(item.productCoverUrl)
            itemView.findViewById<IGCTextView>(R.id.tvTitle).text = item.productTitle
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).text = item.productSubhead
            itemView.findViewById<IGCTextView>(R.id.tvTeller).text = item.productSlogon
            // tagNames is null when tags is null, and it is passed as-is into the TagAdapter.
            val tagNames = item.tags?.map { it.tagName }
            itemView.findViewById<TagFlowLayout>(R.id.itemTags).apply {
                // A new adapter is set on every bind, so a recycled row drops the previous item's
                // tags.
                adapter = object : TagAdapter<String>(tagNames) {
                    override fun getView(parent: FlowLayout?, position: Int, tagName: String?): View {
                        // The cast below requires item_tag_normal to have a TextView as its root
                        // view, or binding a chip throws ClassCastException.
                        return AutoPointInflater.wrap(LayoutInflater.from(itemView.context)).inflate(R.layout.item_tag_normal, parent, false).apply {
                            this as TextView
                            text = if (tagName.isNullOrEmpty()) "" else tagName
                        }
                    }
                }
            }
            // Navigation starts before finish, using the clicked view's context; in any host other
            // than PaySuccessActivity the as? cast yields null and nothing is finished.
            ViewClickHelper.setOnClick(itemView, callback = {
                topicClick(it.context, item)
                (itemView.context as? PaySuccessActivity)?.finish()
            })
        }

        private fun topicClick(context: Context, item: CourseRecommendBean) {
            // TextUtils.isEmpty treats null and "" alike, so both fall through to type-based
            // routing.
            if (!TextUtils.isEmpty(item.linkUrl)) {
                RouterHelper.openUrl(context, item.linkUrl)
            } else {
                Bundle().apply {
                    putString("params_uuid", item.productId)
                    putString("params_title", item.productTitle?.filterTag())
                    putString("free", item.free)
                    // Example: productType 3 with an empty linkUrl opens /course/demandunpaid on
                    // juvenile.dedao.live with params_uuid, params_title and free.
                    when (item.productType) {
                        TYPE_COURSE_AUDIO -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.course", "/course/detail", this)
                        TYPE_COURSE_LIVE -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/live/unpaid", this)
                        TYPE_BOOK -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/listen_series_book", this)
                        TYPE_COURSE_DEMAND -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/course/demandunpaid", this)
                        TYPE_CATEGORY -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.find", "/go/category", this) //分类
                        // This branch adds four more string keys to the shared bundle before
                        // routing.
                        TYPE_BROADCAST -> {
                            this.putString("worldNewsTitle", "少年头条")
                            this.putString("worldNewsVisible", "1")
                            this.putString("activityTitle", "少年头条")
                            this.putString("captainVisible", "0")
                            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/free_block_activity_v2", this)
                        }
                        TYPE_READ_PLAN -> {
                            // This branch builds a fresh bundle holding only params_uuid, so the
                            // title and free flag put above are not sent.
                            Bundle().apply {
                                putString("params_uuid", item.productId)
                                RouterHelper.openRouteWithBundle(context, "juvenile.dedao.readplan", "/readplan/sale", this)
                            }
                        }
                        // The coming-soon branch ignores the bundle and opens soonUrl directly.
                        TYPE_COURSE_COMING_SOON -> RouterHelper.openUrl(context, item.soonUrl)
                        else -> ToastUtil.showToast("暂不支持请升级App")
                    }
                }
            }

        }
    }

}
