/*
 * Binds a reply-or-praise message into one list row. The binder inflates item_message_reply, and
 * its view holder fills in the sender's avatar, the reply text, the user's own comment, the
 * formatted time and a preview of the related item. Tapping anywhere on the row opens the
 * message's jump URL through the router and logs a click event.
 */
package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.ReplyAndAwesomeBean
import com.quarizo.juvenile.utils.TimeUtils
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportMessageCenter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter

/**
 * 评论和赞我
 */
class ReplyViewBinder :IGCItemViewBinder<ReplyAndAwesomeBean,ReplyViewBinder.ViewHolder>(){

    /**
     * attachToRoot is false so the list adds the row to parent itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_message_reply,parent,false))
    }

    class ViewHolder(itemView:View):IGCViewHolder<ReplyAndAwesomeBean>(itemView){

        /**
         * Each bind looks every view up again by id. When item.item is null, the safe calls pass
         * null to the preview cover, title and subtitle.
         */
        override fun onBind(item: ReplyAndAwesomeBean) {
            itemView.findViewById<DDImageView>(R.id.itemImage).setImageUrl(item.headPortraitUrl)
            itemView.findViewById<IGCTextView>(R.id.itemReplyContent).text = item.content
            // The user's own comment is shown behind a fixed label prefix.
            itemView.findViewById<IGCTextView>(R.id.itemDesc).text = "我：${item.comment}"
            itemView.findViewById<IGCTextView>(R.id.itemTime).text = TimeUtils.formatTime(item.createTime)
            itemView.findViewById<DDImageView>(R.id.itemReplyItemImage).setImageUrl(item.item?.miniCoverUrl)
            itemView.findViewById<IGCTextView>(R.id.itemReplyItemTitle).text = item.item?.title
            itemView.findViewById<IGCTextView>(R.id.itemReplyItemFrom).text = item.item?.subTitle

            // Setting the listener on every bind replaces the one from the row's previous item, so
            // a recycled row opens the current item's URL.
            itemView.setOnClickListener({
                RouterHelper.openUrl(itemView.context,item.jumpUrl)
                Reporter.get(ReportMessageCenter::class.java).reportReplyAwesome("回复","点击")
            })
        }
    }
}
