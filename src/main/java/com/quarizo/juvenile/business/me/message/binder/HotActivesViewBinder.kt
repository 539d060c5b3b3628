/*
 * Builds one hot-activity row from a HotActivityDBBean and uses its endTime to decide whether the
 * activity is still open. onBind fills title, text and image, shows the action button only when
 * there is button text, and hides the time when formatting gives an empty string. After those
 * steps it applies the expiry state. An expired row shows the expired marker, hides the button and
 * gets a click handler that does not navigate. A live row hides the marker and opens item.jumpUrl
 * on tap. Every method and click handler first checks PatchProxy with its own redirect field.
 */
package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.core.models.HotActivityDBBean
import com.quarizo.juvenile.R
import com.quarizo.juvenile.utils.TimeUtils
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.setOnClick
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.text.SimpleDateFormat
import java.util.Locale

class HotActivesViewBinder : IGCItemViewBinder<HotActivityDBBean, HotActivesViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(inflater, parent),
            this,
            HotActivesViewBinder.changeQuickRedirect,
            false,
            7542,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ViewHolder
        }
        val view = inflater.inflate(R.layout.item_message_hot_activity, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : IGCViewHolder<HotActivityDBBean>(itemView) {

        override fun onBind(item: HotActivityDBBean) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                ViewHolder.changeQuickRedirect,
                false,
                7543,
                arrayOf<Class<*>>(HotActivityDBBean::class.java),
                Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
            itemView.findViewById<IGCTextView>(R.id.itemTitle).text = item.title
            itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = item.content
            itemView.findViewById<DDImageView>(R.id.itemImage).setImgUrlWithHolder(R.color.color_00000000, item.imageUrl)

            // Null and empty labels both count as missing; INVISIBLE rather than GONE keeps the
            // button's space in the layout.
            if (item.buttonContent.isNullOrEmpty()) {
                itemView.findViewById<IGCTextView>(R.id.itemActionBtn).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<IGCTextView>(R.id.itemActionBtn).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.itemActionBtn).text = item.buttonContent
            }

            val timeStr: String = TimeUtils.formatTime(item.createTime)
            // The time view is removed entirely (GONE) when formatTime returns an empty string for
            // createTime.
            if (timeStr.isEmpty()) {
                itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.GONE
            } else {
                itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.itemTime).text = timeStr
            }

            // A null or empty endTime leaves isExpired false, so an activity without an end time
            // never shows as expired.
            var isExpired = false
            if (!item.endTime.isNullOrEmpty()) {
                var timestamp: Long = 0
                try {
                    // endTime must match this pattern; SimpleDateFormat reads it in the device's
                    // default time zone.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    // If parse throws, the exception is caught and timestamp stays 0, so the
                    // comparison below treats the activity as expired.
                    timestamp = simpleDateFormat.parse(item.endTime).time
                } catch (e: java.lang.Exception) {
                }
                // The comparison is strictly greater, so at the exact end millisecond the activity
                // still counts as open.
                isExpired = System.currentTimeMillis() > timestamp
            }
            if (isExpired) {
                itemView.findViewById<IGCTextView>(R.id.itemExpiredImage).visibility = View.VISIBLE

                // Expired activities swallow clicks instead of opening the link
                itemView.findViewById<View>(R.id.itemBg).setOnClick {
                    val clickProxyResult = PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        ViewHolder.changeQuickRedirect,
                        false,
                        7544,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE)
                    if (clickProxyResult.isSupported) {
                        return@setOnClick
                    }
                }
                // This runs after the button branch above, so an expired activity hides the button
                // even when it has button text.
                itemView.findViewById<IGCTextView>(R.id.itemActionBtn).visibility = View.GONE
            } else {
                itemView.findViewById<IGCTextView>(R.id.itemExpiredImage).visibility = View.GONE
                // Both branches install a handler on itemBg on every bind, and each handler
                // captures the item currently bound.
                itemView.findViewById<View>(R.id.itemBg).setOnClick {
                    val clickProxyResult = PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        ViewHolder.changeQuickRedirect,
                        false,
                        7545,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE)
                    if (clickProxyResult.isSupported) {
                        return@setOnClick
                    }
                    // this in the lambda is the ViewHolder, so the link opens with the row's own
                    // context.
                    RouterHelper.openUrl(this.itemView.context, item.jumpUrl)
                }
            }
        }

        companion object {
            /**
             * Holder-level Robust redirect, read by onBind and both click handlers.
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
