/*
 * Shows one help or protocol entry in a multitype RecyclerView list. onCreateViewHolder inflates
 * the row layout. onBindViewHolder writes the bean's name into the title view and makes the whole
 * row open the bean's url through RouterHelper.
 */
package com.quarizo.juvenile.business.me.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.bizmodel.bean.help.HelpProtocolBean
import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.textview.IGCTextView

import me.drakeet.multitype.ItemViewBinder

class HelpProtocolBeanViewBinder : ItemViewBinder<HelpProtocolBean, HelpProtocolBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_help_protocol_bean, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, helpProtocolBean: HelpProtocolBean) {
        holder.itemView.findViewById<IGCTextView>(R.id.tv_title).text = helpProtocolBean.name
        // The listener is set again on every bind, so a recycled row opens the url of the bean it
        // now shows, not an earlier one.
        holder.itemView.setOnClickListener { view ->
            RouterHelper.openUrl(view.context, helpProtocolBean.url)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
