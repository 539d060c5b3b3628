/*
 * Binds a system notification into one list row. The binder inflates
 * item_message_system_notification, and its view holder sets the title, body and button text. It
 * shows the time only when the bean asks for it, and makes the row open the jump URL and log a
 * click carrying the notice id and type.
 */
package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean
import com.quarizo.juvenile.utils.TimeUtils
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportMessageCenter
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter

/**
 *  系统通知
 */
class SystemNotificationViewBinder :IGCItemViewBinder<SystemNotificationBean,SystemNotificationViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_message_system_notification,parent,false))
    }

    class ViewHolder(itemView:View):IGCViewHolder<SystemNotificationBean>(itemView){
        /**
         * Views are looked up by id on every bind rather than cached in the holder.
         */
        override fun onBind(item: SystemNotificationBean) {
            itemView.findViewById<IGCTextView>(R.id.itemTitle).text = item.title
            itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = item.content
            itemView.findViewById<IGCTextView>(R.id.itemBtn).text = item.buttonContent

            itemView.setOnClickListener({
                RouterHelper.openUrl(itemView.context,item.jumpUrl)
                // The id and type go with the click so the report can tell notices apart.
                Reporter.get(ReportMessageCenter::class.java).reportSystemNotification("系统通知","点击",item.id,item.type)
            })

            // Rows are recycled, so the else branch must set GONE again. Without it, a row reused
            // from a notice that showed its time would keep the old timestamp visible.
            if (item.showTime){
                itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.itemTime).text = TimeUtils.formatTime(item.createTime)
            }else{
                itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.GONE
            }
        }
    }
}
