/*
 * Binds a placeholder row whose emptyType picks the image and the tap action. With 0 it shows the
 * empty image and a tap only hides the soft keyboard. With 1 it shows the error image and a tap
 * asks the OnRefreshClickListener to refresh before hiding the keyboard. Any other value shows the
 * empty image.
 */
package com.quarizo.libbase.multitype.exchange

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.libbase.R

import me.drakeet.multitype.ItemViewBinder

/**
 * description :兑换卡空card视图模型
 */
class ExchangeEmptyCardViewBinder(val listener: OnRefreshClickListener) :
        ItemViewBinder<ExchangeEmptyCard, ExchangeEmptyCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_exchange_empty_card, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, exchangeEmptyCard: ExchangeEmptyCard) {
        when (exchangeEmptyCard.emptyType) {
            0 -> {
                holder.iv.setImageResource(R.mipmap.ic_exchange_empty)
                holder.itemView.setOnClickListener {
                    KeyboardUtils.hideSoftInput(it)
                }
            }
            // Refresh is requested before the keyboard is hidden, and hideSoftInput is given the
            // tapped row view.
            1 -> {
                holder.iv.setImageResource(R.mipmap.ic_exchange_error)
                holder.itemView.setOnClickListener {
                    listener.onRefreshClick()
                    KeyboardUtils.hideSoftInput(it)
                }
            }
            else -> holder.iv.setImageResource(R.mipmap.ic_exchange_empty)
        }

    }

    /**
     * Called only from a tap on a row with emptyType 1.
     */
    interface OnRefreshClickListener {
        fun onRefreshClick()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv)
    }

}
