/*
 * Binds a single-text row whose tap passes the item's itemFlag to the activity-scoped
 * SearchViewModel. onCreateViewHolder fetches that ViewModel and inflates the row, and
 * onBindViewHolder sets the text and the click handler. Both methods defer to the
 * changeQuickRedirect redirect when PatchProxy reports it supported.
 */
package com.quarizo.feature.search.holder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bean.SearchHistoryBottomItem
import com.quarizo.feature.search.viewmodel.SearchViewModel
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import me.drakeet.multitype.ItemViewBinder

class SearchHistoryBottomViewBinder : ItemViewBinder<SearchHistoryBottomItem, SearchHistoryBottomViewBinder.ViewHolder>() {

    /**
     * Filled by onCreateViewHolder and shared by every row. It is null when that method's body was
     * bypassed, and clicks then only record tracking.
     */
    private var viewModel: SearchViewModel? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                        inflater,
                        parent
                ), this, changeQuickRedirect, false, 6066, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // Requires the parent's context to be an AppCompatActivity, otherwise the cast throws. The
        // ViewModel returned is the activity's shared instance.
        viewModel = ViewModelProviders.of(parent.context as AppCompatActivity).get(SearchViewModel::class.java)
        return ViewHolder(inflater.inflate(R.layout.item_search_history_bottom, parent, false))

    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchHistoryBottomItem) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(
                                holder,
                                item
                        ), this, changeQuickRedirect, false, 6067, arrayOf<Class<*>>(ViewHolder::class.java, SearchHistoryBottomItem::class.java), Void.TYPE).isSupported) {
            return
        }
        holder.itemView.findViewById<IGCTextView>(R.id.tv_item).text = item.text
        // Replaced on each bind, so after recycling the captured item matches the row's current
        // content.
        holder.itemView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            // Only the item's itemFlag reaches the ViewModel, not its text, together with the
            // fixed search_bottom_handle string.
            viewModel?.clickBottomItem("search_bottom_handle", item.itemFlag)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
