/*
 * Renders one benefit child card in a multitype RecyclerView list and routes taps to a detail
 * screen. onCreateViewHolder inflates the card layout, and the ViewHolder looks up its four views
 * once. onBindViewHolder refills those views from the BenefitChildCard on every bind and replaces
 * the click listener, so a tap always acts on the card bound last.
 */
package com.quarizo.libbase.multitype.benefit

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.glide.options.RequestOptionsFactory
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor

class BenefitChildCardViewBinder : ItemViewBinder<BenefitChildCard, BenefitChildCardViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_benefit_child_card, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, benefitChildCard: BenefitChildCard) {
        // The background image source is the card's subtitle field, tvTitle shows its imageUrl
        // field, and the click bundles below use the same field pairing.
        Glide.with(holder.itemView.context)
                .load(benefitChildCard.subtitle)
                .apply(RequestOptionsFactory.defaultOptions())
                .into(holder.ivBg)
        holder.tvTitle.text = benefitChildCard.imageUrl
        // lessonCount comes before a fixed suffix, so a count of 30 shows as "30人已购".
        holder.tvPurchaseCount.text =
                "${benefitChildCard.lessonCount.toString()}人已购"
        // 0: show the price, 1: already purchased
        when (benefitChildCard.sortIndex){
            0->{
                // Always two decimal places, so a price of 12.5 becomes "12.50元".
                holder.tvPrice.text =
                        "${String.format("%.2f", benefitChildCard.price)}元"
                holder.tvPrice.textColor = ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app)

            }
            1->{
                holder.tvPrice.text =
                        "已购买"
                holder.tvPrice.textColor = ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_sub)
            }
        }

        // The listener captures this card, and a serialNo other than 0 or 1 makes the tap do
        // nothing.
        holder.itemView.setOnClickListener {
            // 0: listen series book, 1: course detail
            when (benefitChildCard.serialNo) {
                0 -> {
                    val bundle = Bundle()
                    // Both routes pass the card's title as the uuid and its imageUrl as the title
                    // parameter; only the host and path differ.
                    bundle.putString("params_uuid", benefitChildCard.title)
                    bundle.putString("params_title", benefitChildCard.imageUrl)
                    RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.app", "/go/listen_series_book", bundle)
                }
                1 -> {
                    val bundle = Bundle()
                    bundle.putString("params_uuid", benefitChildCard.title)
                    bundle.putString("params_title", benefitChildCard.imageUrl)
                    RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.course", "/course/detail", bundle)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! assertions make holder creation throw if the inflated layout lacks any of these
         * ids.
         */
        val ivBg: AutoFitImageView = itemView.findViewById<AutoFitImageView>(R.id.iv_bg)!!
        val tvTitle: IGCTextView = itemView.findViewById<IGCTextView>(R.id.tv_title)!!
        val tvPrice: IGCTextView = itemView.findViewById<IGCTextView>(R.id.tv_price)!!
        val tvPurchaseCount: IGCTextView = itemView.findViewById<IGCTextView>(R.id.tv_purchase_count)!!
    }
}
