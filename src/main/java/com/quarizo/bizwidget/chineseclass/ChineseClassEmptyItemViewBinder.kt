/*
 * Renders an empty-state row for a list driven by IGCItemViewBinder. onCreateViewHolder inflates
 * item_chineseclass_empty, and the nested ViewHolder fills the row's icon and text from a
 * ChineseClassEntranceEmptyBean in onBind. Each method first offers the call to PatchProxy; when a
 * patch handles it, that method returns the patch's result and skips its own body.
 */
package com.quarizo.bizwidget.chineseclass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ChineseClassEmptyItemViewBinder : IGCItemViewBinder<ChineseClassEntranceEmptyBean, ChineseClassEmptyItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 181, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the list.
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_empty, parent, false))
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassEntranceEmptyBean>(view) {
        var view: View = view
            set(value) {
                if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 183, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = value
            }

        override fun onBind(item: ChineseClassEntranceEmptyBean) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 182, arrayOf(ChineseClassEntranceEmptyBean::class.java), Void.TYPE).isSupported) {
                return
            }
            // Each field is applied only when set, so a null leaves the view's current icon or
            // text unchanged.
            if (item.resourceId != null) {
                itemView.findViewById<DDCoreImageView>(R.id.iv_empty_icon).setImageResource(item.resourceId!!)
            }
            if (item.textId != null) {
                // textId is a string resource id, resolved through the row's own resources before
                // it is shown.
                itemView.findViewById<IGCTextView>(R.id.tv_empty_name).text = itemView.resources.getString(item.textId!!)
            }
        }

        companion object {

            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
