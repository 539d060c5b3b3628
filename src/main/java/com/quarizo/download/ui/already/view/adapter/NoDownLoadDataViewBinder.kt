/*
 * Binds a NoDownLoadData to the empty-state row of the download lists. The row layout is inflated
 * for each new holder, and each bind writes the bean's desc into the row's text view.
 */
package com.quarizo.download.ui.already.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.NoDownLoadData
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

/**
 * The empty row of the download lists: shows the text of [NoDownLoadData].
 */
class NoDownLoadDataViewBinder : ItemViewBinder<NoDownLoadData, NoDownLoadDataViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_no_down_load_data, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: NoDownLoadData) {
        // The plain holder stores no child views, so the text view is found again on every bind.
        holder.itemView.findViewById<IGCTextView>(R.id.tvNoDownLoadData).text = item.desc
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
