/*
 * Binds an AlreadyDownTitleBean to a section-title row of a multitype list. The row layout is
 * inflated once for each new holder, and each bind writes only the bean's title into the row's
 * text view.
 */
package com.quarizo.download.ui.already.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownTitleBean
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

/**
 * A title row of the downloaded list (e.g. "单集" above the single audios).
 */
class AlreadyDownTitleViewBinder : ItemViewBinder<AlreadyDownTitleBean, AlreadyDownTitleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_already_down_load_title, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: AlreadyDownTitleBean) {
        // The holder keeps no references to its child views, so the text view is looked up again
        // on every bind.
        holder.itemView.findViewById<IGCTextView>(R.id.tvAlreadyDownTitle).text = item.title
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
