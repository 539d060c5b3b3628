/*
 * Renders a CommonLoadMoreCard as the list's end-of-list footer. layout_load_finish is inflated
 * per holder, and each bind writes the card's text into the textPlaceHolder view. That text comes
 * from cached config or the common_no_load_more_text string, or from a later tip set.
 */
package com.quarizo.libbase.multitype.loadmore.card

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.R
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import me.drakeet.multitype.ItemViewBinder

/**
 * 加载更多卡片
 */
class CommonLoadMoreCardViewBinder : ItemViewBinder<CommonLoadMoreCard, CommonLoadMoreCardViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // If PatchProxy reports the call as supported, the patched holder is returned instead of
        // inflating.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 10003, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        val itemView = inflater.inflate(R.layout.layout_load_finish, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommonLoadMoreCard) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 10004, arrayOf<Class<*>>(ViewHolder::class.java, CommonLoadMoreCard::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null or empty text leaves textPlaceHolder unchanged, as inflated or as last bound.
        if (!TextUtils.isEmpty(item.getLoadMoreText())) {
            // Looked up on every bind because this ViewHolder keeps no field for it.
            val textView = holder.itemView.findViewById<IGCTextView>(R.id.textPlaceHolder)
            textView.text = item.getLoadMoreText()
        }
    }

    /**
     * ViewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
