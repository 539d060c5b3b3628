/*
 * Draws one purchase grade as a tile in the account header grid and reports taps to an optional
 * listener. render writes the price followed by 元 and styles the tile by getProductDefault(): 1
 * gets white text on an orange background, and any other value gets the app color on an orange
 * outline. A tap passes the bound item to onItemClick, and a null listener ignores taps.
 */
package com.quarizo.juvenile.business.me.account.bean

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder
import me.drakeet.multitype.ItemViewBinder

class AccountHeaderPurchaseItemViewBinder(internal val listener: OnItemClickListener?) : ItemViewBinder<AccountHeaderPurchaseItem, AccountHeaderPurchaseItemViewBinder.ViewHolder>() {

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        var view = inflater.inflate(R.layout.item_account_header_purchase, parent, false)
        return ViewHolder(view)
    }

    public override fun onBindViewHolder(holder: ViewHolder, item: AccountHeaderPurchaseItem) {
        holder.render(item)
    }

    interface OnItemClickListener {
        fun onItemClick(item: AccountHeaderPurchaseItem)
    }

    inner class ViewHolder(itemView: View) :
            BaseViewHolder(itemView) {

        fun render(item: AccountHeaderPurchaseItem) {
            val mContext = itemView.context
            itemView.findViewById<TextView>(R.id.tvPurchaseGrade).text = "${item.productPrice.toInt()}元"
            // Both branches set the color and the background, so a recycled holder never keeps the
            // style of the grade it showed before.
            if (item.getProductDefault() == 1) {
                itemView.findViewById<TextView>(R.id.tvPurchaseGrade).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                itemView.findViewById<TextView>(R.id.tvPurchaseGrade).setBackgroundResource(R.drawable.selector_conner_orange)
            } else {
                itemView.findViewById<TextView>(R.id.tvPurchaseGrade).setTextColor(ContextCompat.getColor(mContext, R.color.dd_base_app))
                itemView.findViewById<TextView>(R.id.tvPurchaseGrade).setBackgroundResource(R.drawable.selector_conner_orange_stroke)
            }

            // Set again on every bind so the click carries the item now held by this holder.
            itemView.setOnClickListener {
                listener?.onItemClick(item)
            }
        }
    }
}
