/*
 * MultiType binder that shows each help protocol item's name in a title row and opens the item's
 * url through RouterHelper when the row is tapped.
 */
package com.quarizo.libbase.bean.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.common.DDTextView
import me.drakeet.multitype.ItemViewBinder

class HelpProtocolBeanViewBinder : ItemViewBinder<HelpProtocolBean, HelpProtocolBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_help_protocol_bean, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, helpProtocolBean: HelpProtocolBean) {
        holder.itemView.findViewById<DDTextView>(R.id.tv_title).text = helpProtocolBean.name

        // The listener is replaced on every bind, so a recycled row always opens the url of the
        // item it currently shows.
        holder.itemView.setOnClickListener {
            RouterHelper.openUrl(it.context, helpProtocolBean.url)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
