/*
 * Binds a blank card in a multitype list by inflating its layout and putting the bean's bottomText
 * into one text view. It then passes the holder and bean to CardBindUtils for the shared card
 * binding.
 */
package com.quarizo.libbase.multitype.home2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.R
import com.quarizo.libbase.multitype.CardBindUtils
import com.quarizo.libbase.widget.common.DDTextView

import me.drakeet.multitype.ItemViewBinder

class CardBlankBeanViewBinder : ItemViewBinder<CardBlankBean, CardBlankBeanViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_card_blank_bean, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardBlankBean: CardBlankBean) {
        holder.tvDesc.text = cardBlankBean.bottomText
        CardBindUtils.bind(holder, cardBlankBean)


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDesc: DDTextView

        init {
            // The view is looked up once per inflated row, and the !! makes a missing id throw
            // when the holder is created.
            tvDesc = itemView.findViewById<View>(R.id.tv_desc)!! as DDTextView
        }
    }
}
