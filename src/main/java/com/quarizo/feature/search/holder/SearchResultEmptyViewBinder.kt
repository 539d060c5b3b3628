/*
 * Supplies a static row: the layout is inflated once per holder and binding changes nothing on it,
 * so every item of this type looks the same. This binder reads no data from SearchResultEmptyItem.
 * As in the other binders, PatchProxy is consulted first, so a redirect set in changeQuickRedirect
 * can replace either method's result.
 */
package com.quarizo.feature.search.holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bean.SearchResultEmptyItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import me.drakeet.multitype.ItemViewBinder

/**
 * 搜索结果为空的占位ViewBinder
 */
class SearchResultEmptyViewBinder : ItemViewBinder<SearchResultEmptyItem, SearchResultEmptyViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                        inflater,
                        parent
                ), this, changeQuickRedirect, false, 6075, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        return ViewHolder(inflater.inflate(R.layout.item_search_result_empty, parent, false))
    }

    /**
     * Nothing is bound and the item is ignored, so any content must come from
     * item_search_result_empty itself.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: SearchResultEmptyItem) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(
                                holder,
                                item
                        ), this, changeQuickRedirect, false, 6076, arrayOf<Class<*>>(ViewHolder::class.java, SearchResultEmptyItem::class.java), Void.TYPE).isSupported) {
            return
        }
    }


    /**
     * Adds nothing to RecyclerView.ViewHolder; no view references are cached because nothing is
     * bound.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
