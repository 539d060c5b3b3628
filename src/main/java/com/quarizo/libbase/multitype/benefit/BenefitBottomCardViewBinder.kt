/*
 * Binds BenefitBottomCard items in a MultiType list: each created holder inflates the item layout
 * and looks up its text view once, and each bind only copies the card's text into that view.
 */
package com.quarizo.libbase.multitype.benefit

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.libbase.R
import me.drakeet.multitype.ItemViewBinder

class BenefitBottomCardViewBinder : ItemViewBinder<BenefitBottomCard, BenefitBottomCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): ViewHolder {
        // Passing false lets the RecyclerView attach the row itself instead of adding it to parent
        // now.
        val root = inflater.inflate(R.layout.item_benefit_bottom_card, parent, false)
        return ViewHolder(root)

    }

    override fun onBindViewHolder(holder: ViewHolder, benefitBottomCard: BenefitBottomCard) {
        holder.tvText.text = benefitBottomCard.text
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById<View>(R.id.tvText) as TextView

    }
}
