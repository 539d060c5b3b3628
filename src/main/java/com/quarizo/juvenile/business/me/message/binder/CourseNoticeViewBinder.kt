/*
 * Builds a course-notice row from a SystemNotificationBean: title, text, cover, button label and
 * an optional time. onCreateViewHolder inflates the row, and ViewHolder.onBind fills it and
 * attaches a click handler. That handler opens item.jumpUrl and reports the notification with its
 * id and type. As in the other binders, each method and the click handler first consult PatchProxy
 * with their own redirect field, and they return early when a patch handles the call.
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
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.setOnClick
import com.alvavan.reporter.Reporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CourseNoticeViewBinder : IGCItemViewBinder<SystemNotificationBean, CourseNoticeViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(inflater, parent),
            this,
            CourseNoticeViewBinder.changeQuickRedirect,
            false,
            7537,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ViewHolder
        }
        // attachToRoot is false, so the row is not added to parent here; parent only supplies
        // layout params.
        return ViewHolder(inflater.inflate(R.layout.item_message_course_notice, parent, false))
    }

    class ViewHolder(view: View) : IGCViewHolder<SystemNotificationBean>(view) {

        override fun onBind(item: SystemNotificationBean) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                ViewHolder.changeQuickRedirect,
                false,
                7538,
                arrayOf<Class<*>>(SystemNotificationBean::class.java),
                Void.TYPE)
            // A supported result means the patch did the binding, so none of the views below are
            // touched.
            if (patchProxyResult.isSupported) {
                return
            }
            itemView.findViewById<IGCTextView>(R.id.itemTitle).text = item.title
            itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = item.content
            itemView.findViewById<DDCoreImageView>(R.id.itemImage).setImageUrl(item.coverUrl)
            itemView.findViewById<IGCTextView>(R.id.itemBtn).text = item.buttonContent

            // The handler is set on each bind and captures the item bound at that moment, so taps
            // follow the current notice.
            itemView.setOnClick {
                val clickProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(it),
                    this,
                    ViewHolder.changeQuickRedirect,
                    false,
                    7539,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE)
                if (clickProxyResult.isSupported) {
                    return@setOnClick
                }
                RouterHelper.openUrl(this.itemView.context, item.jumpUrl)
                // The notice's id and type go into the report along with the fixed labels, so the
                // event carries which notification was tapped.
                Reporter.forClass(ReportMessageCenter::class.java).reportSystemNotification(
                    "课程更新",
                    "点击",
                    item.id,
                    item.type)
            }

            // Both branches set visibility, so a recycled row that showed a time hides it when the
            // next item has showTime false.
            if (item.showTime) {
                itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.itemTime).text = TimeUtils.formatTime(item.createTime)
            } else {
                itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.GONE
            }
        }

        companion object {
            /**
             * Holder-level Robust redirect, kept apart from the binder's own field below.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
