/*
 * Shows each PickItem as a single text row stretched to the screen width. item_pick_item is
 * inflated per holder, and each bind, after the PatchProxy check, sets the root view's width and
 * gives it the item's str.
 */
package com.quarizo.libbase.multitype.pick

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.libbase.R
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import me.drakeet.multitype.ItemViewBinder

/**
 * PickItemViewBinder
 */
class PickItemViewBinder : ItemViewBinder<PickItem, PickItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PickItemViewBinder.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 10008, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // Inflating with the parent but not attaching gives the root view layout params, which the
        // bind then edits.
        val item: View = inflater.inflate(R.layout.item_pick_item, parent, false)  //找布局
        return ViewHolder(item)  //返回Hodler
    }

    override fun onBindViewHolder(holder: PickItemViewBinder.ViewHolder, pickItem: PickItem) {
        if (PatchProxy.proxy(arrayOf(holder, pickItem), this, changeQuickRedirect, false, 10009, arrayOf<Class<*>>(ViewHolder::class.java, PickItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only a root that is an IGCTextView is filled in; any other root keeps its width and text
        // untouched.
        if(holder.itemView is IGCTextView){
            (holder.itemView as IGCTextView).layoutParams.width = ScreenUtils.getScreenWidth()
            (holder.itemView as IGCTextView).text = pickItem.str
        }
    }

    /**
     * Adds nothing to RecyclerView.ViewHolder; the bind reads holder.itemView directly.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
