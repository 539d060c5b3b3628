/*
 * Binds the summary row of a multitype list, which shows the total download count and opens the
 * route for the full download list when tapped.
 */
package com.quarizo.download.ui.already.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownAllTitleBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import me.drakeet.multitype.ItemViewBinder
import java.text.MessageFormat

class AlreadyDownAllCountViewBinder:ItemViewBinder<AlreadyDownAllTitleBean,AlreadyDownAllCountViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AlreadyDownAllCountViewBinder.ViewHolder {
        return ViewHolder(AutoPointInflater.from(parent.context).inflate(R.layout.item_already_down_load_count, parent, false))
    }

    override fun onBindViewHolder(holder: AlreadyDownAllCountViewBinder.ViewHolder, item: AlreadyDownAllTitleBean) {
        // As in the album row, the count is formatted from a string so MessageFormat adds no digit
        // grouping; a count of 25 fills {0} with exactly 25.
        holder.itemView.findViewById<IGCTextView>(R.id.tvCount).text = MessageFormat.format( "查看全部{0}条",item.count.toString())
        // The listener is replaced on every bind, so a recycled holder never keeps a stale
        // handler; the route takes no arguments because the row carries only a count.
        holder.itemView.setOnClickListener {
            RouterHelper.openRoute(holder.itemView.context,"juvenile.dedao.download","/download/all")
        }
    }

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)

}
