/*
 * Binds a row that holds a HotWordsView and hands it the whole SearchHotWordListBean. Unlike the
 * ItemViewBinder-based binders, binding lives in Holder.onBind, inherited from IGCViewHolder,
 * rather than in a binder-level onBindViewHolder. Both the binder and Holder check their own
 * changeQuickRedirect through PatchProxy before running their body.
 */
package com.quarizo.feature.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bean.SearchHotWordListBean
import com.quarizo.feature.search.view.HotWordsView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SearchHotWordViewBinder : IGCItemViewBinder<SearchHotWordListBean, SearchHotWordViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                        inflater,
                        parent
                ), this, changeQuickRedirect, false, 6073, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), Holder::class.java)
        if (result.isSupported) {
            return result.result as Holder
        }
        return Holder(inflater.inflate(R.layout.item_search_hot_word_list, parent, false))
    }

    /**
     * Nested rather than inner, so it keeps no reference to the binder. Its unqualified
     * changeQuickRedirect resolves to its own companion below, not to the binder's.
     */
    class Holder(val view: View) : IGCViewHolder<SearchHotWordListBean>(view) {
        override fun onBind(item: SearchHotWordListBean) {
            if (PatchProxy.proxy(
                            arrayOf<Any>(
                                    item
                            ), this, changeQuickRedirect, false, 6074, arrayOf<Class<*>>(SearchHotWordListBean::class.java), Void.TYPE).isSupported) {
                return
            }
            // The list bean is passed on unchanged; laying out the individual words is left to
            // HotWordsView.
            view.findViewById<HotWordsView>(R.id.itemHotWords).setHotWords(item)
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
