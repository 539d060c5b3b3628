/*
 * Binds one recommended product row with its cover, texts, price and a checkbox that mirrors the
 * bean's selected flag. Tapping anywhere on the row flips that flag and updates the checkbox. It
 * then runs the callback so the owning list can collect the selections again, and reports the new
 * state through Reporter.
 */
package com.quarizo.comppassport.ui.checkout.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.ViewClickHelper
import com.quarizo.comppassport.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.statistics.report.sensors.ReportRecommendProductSelection
import com.quarizo.models.course.RecommendWrapperBean
import com.alvavan.reporter.Reporter
import kotlinx.android.synthetic.main.item_checkout_recommend_sku.view.*

class CheckoutRecommendViewBinder(val callback: () -> Unit) :
    IGCItemViewBinder<RecommendWrapperBean, CheckoutRecommendViewBinder.CheckoutPaySuccessItemHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CheckoutPaySuccessItemHolder {
        val view = inflater.inflate(R.layout.item_checkout_recommend_sku, parent, false)
        return CheckoutPaySuccessItemHolder(view)
    }

    inner class CheckoutPaySuccessItemHolder(itemView: View) :
        IGCViewHolder<RecommendWrapperBean>(itemView) {
        override fun onBind(item: RecommendWrapperBean) {
            with(itemView) {
                ivImgBg.setImageUrl(item.data.productCoverUrl)
                tvTitle.text = item.data.productTitle
                tvSubTitle.text = item.data.productSubhead
                tvTeller.text = item.data.productSlogon
                cbSelect.isChecked = item.selected
                tvPrice.text = item.data.price.toString()
                // The click handler is set on the whole row on every bind and captures the bean
                // shown at that moment, so a recycled row toggles its new item.
                ViewClickHelper.onClick(this) {
                    item.selected = !item.selected
                    cbSelect.isChecked = item.selected
                    // Runs after the flag is flipped, so a parent that scans the beans sees the
                    // new selection.
                    callback()
                    // Sends 1 when the item is now selected and 0 when it is deselected, with a
                    // fixed page label as the last argument.
                    Reporter.get(ReportRecommendProductSelection::class.java)
                        .reportSelectionStatus(
                            item.data.productId,
                            item.data.productTitle,
                            if (item.selected) 1 else 0,
                            "结算页"
                        )
                }
            }
        }
    }
}
