/*
 * ViewHolder base whose onBind receives each item to render; IGCItemViewBinder calls it from
 * onBindViewHolder.
 */
package com.quarizo.libbase.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.meituan.robust.ChangeQuickRedirect

/**
 * 文件描述：自定义ViewHolder
 */
abstract class IGCViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun onBind(item: T)

}
