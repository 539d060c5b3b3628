/*
 * Shows a fixed placeholder row for an EmptyCourseContentItem; the layout carries all content, so
 * binding sets nothing from the item.
 */
package com.quarizo.juvenile.business.me.purchased.holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.EmptyCourseContentItem
import me.drakeet.multitype.ItemViewBinder

class EmptyCourseContentViewBinder : ItemViewBinder<EmptyCourseContentItem, EmptyCourseContentViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_purchase_content_empty, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Left empty because the placeholder has no item-dependent views to update.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: EmptyCourseContentItem) {

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
