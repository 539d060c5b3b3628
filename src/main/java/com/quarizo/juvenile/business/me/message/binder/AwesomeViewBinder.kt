/*
 * Builds one message-list row from a ReplyAndAwesomeBean and sends taps to the bean's jumpUrl. The
 * adapter base calls onCreateViewHolder to inflate the row, then ViewHolder.onBind for each bean.
 * onBind fills avatar, nickname, the user's comment and time, then attaches a click listener that
 * opens the link and reports the tap. Each entry point first asks PatchProxy, using its own
 * changeQuickRedirect, whether a Robust patch replaces it.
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
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AwesomeViewBinder : IGCItemViewBinder<ReplyAndAwesomeBean, AwesomeViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Hands Robust the arguments, their types and the return type; when a patch for this
        // method is installed, isSupported is true and its result replaces the inflation below.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(inflater, parent),
            this,
            AwesomeViewBinder.changeQuickRedirect,
            false,
            7534,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ViewHolder
        }
        val view = inflater.inflate(R.layout.item_message_awesome, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : IGCViewHolder<ReplyAndAwesomeBean>(itemView) {
        override fun onBind(item: ReplyAndAwesomeBean) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                ViewHolder.changeQuickRedirect,
                false,
                7535,
                arrayOf<Class<*>>(ReplyAndAwesomeBean::class.java),
                Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
            // Views are looked up on every bind rather than cached, so a recycled row always
            // rewrites all four fields for the new item.
            itemView.findViewById<DDImageView>(R.id.itemImage).setImageUrl(item.headPortraitUrl)
            itemView.findViewById<IGCTextView>(R.id.itemName).text = item.nickName
            itemView.findViewById<IGCTextView>(R.id.itemComment).text = "我：" + item.comment
            itemView.findViewById<IGCTextView>(R.id.itemTime).text = TimeUtils.formatTime(item.createTime)
            // setOnClickListener replaces the previous listener, so the lambda always captures the
            // item currently bound to this recycled row.
            itemView.setOnClickListener {
                AutoPointHelper.getInstance().trackClick(it)
                val clickProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(it),
                    this,
                    ViewHolder.changeQuickRedirect,
                    false,
                    7536,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE)
                // Even when a patch takes over the click, the Sensors Data click event is still
                // sent before returning.
                if (clickProxyResult.isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // this in the lambda is the ViewHolder, so the link opens with the row's own
                // context; the report follows the navigation.
                RouterHelper.openUrl(this.itemView.context, item.jumpUrl)
                Reporter.forClass(ReportMessageCenter::class.java).reportReplyAwesome(
                    "点赞",
                    "点击")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
