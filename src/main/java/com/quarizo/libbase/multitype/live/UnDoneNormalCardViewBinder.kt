/*
 * Binds each UnDoneNormalCard to the item_un_done_normal_card layout by writing its title, date
 * and cover image URL into the row.
 */
package com.quarizo.libbase.multitype.live

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.R
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView

import me.drakeet.multitype.ItemViewBinder

class UnDoneNormalCardViewBinder: ItemViewBinder<UnDoneNormalCard,UnDoneNormalCardViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_un_done_normal_card, parent, false)
        return ViewHolder(root)
    }

    /**
     * findViewById runs on every bind because the ViewHolder keeps no references to the child
     * views.
     */
    override fun onBindViewHolder(holder: ViewHolder, unDoneNormalCard: UnDoneNormalCard) {
        holder.itemView.findViewById<DDTextView>(R.id.tvTitle).text=unDoneNormalCard.title
        holder.itemView.findViewById<DDTextView>(R.id.tvDate).text=unDoneNormalCard.date
        holder.itemView.findViewById<DDImageView>(R.id.ivCover).setImageUrl(unDoneNormalCard.imageUrl)
    }

    /**
     * Holds only the inflated row and keeps no per-item state.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }

}
