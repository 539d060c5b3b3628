/*
 * Shows an exchange record card as one list row for the MultiType adapter. onCreateViewHolder
 * inflates the row, and ViewHolder finds its four text views once. onBindViewHolder then copies
 * the card's fields into those views on every bind. Tapping a row only hides the soft keyboard.
 */
package com.quarizo.libbase.multitype.exchange

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.libbase.R

import me.drakeet.multitype.ItemViewBinder

class ExchangeRecordCardViewBinder :
        ItemViewBinder<ExchangeRecordCard, ExchangeRecordCardViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_exchange_record_card, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, exchangeRecordCard: ExchangeRecordCard) {
        holder.tvTitle.text = exchangeRecordCard.title
        holder.tvCDK.text = exchangeRecordCard.cdk
        holder.tvTime.text = exchangeRecordCard.time
        // The price text is shown with "元" after it, so a price of "12" is shown as "12元".
        holder.tvPrice.text = exchangeRecordCard.price + "元"

        // Each bind sets a new click listener, which replaces the one from the row's earlier item.
        holder.itemView.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the layout lacks this id, !! throws a NullPointerException when the holder is
         * created.
         */
        val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tvTitle)!!
        val tvCDK: TextView = itemView.findViewById<TextView>(R.id.tvCDK)!!
        val tvTime: TextView = itemView.findViewById<TextView>(R.id.tvTime)!!
        val tvPrice: TextView = itemView.findViewById<TextView>(R.id.tvPrice)!!
    }
}
