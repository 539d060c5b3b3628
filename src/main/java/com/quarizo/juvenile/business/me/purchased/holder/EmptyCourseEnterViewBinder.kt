/*
 * Shows a placeholder row for an EmptyCourseEnterItem whose only varying part is the message text
 * taken from the item.
 */
package com.quarizo.juvenile.business.me.purchased.holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.EmptyCourseEnterItem
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

class EmptyCourseEnterViewBinder : ItemViewBinder<EmptyCourseEnterItem, EmptyCourseEnterViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_purchase_live_enter_empty, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EmptyCourseEnterItem) {
        // The text is set on every bind, so a recycled row always shows the current item's message
        // rather than a previous one.
        holder.itemView.findViewById<IGCTextView>(R.id.tv_empty).text = item.text
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
