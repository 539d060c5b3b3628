/*
 * Binds one past-search row with two tap targets: the close icon removes that entry through
 * SearchViewModel, and the rest of the row reruns the search through ResultViewModel.
 * onCreateViewHolder stores both activity-scoped ViewModels in lateinit fields. The click handlers
 * that onBindViewHolder installs read those fields, so onCreateViewHolder must have run its body
 * first. Each method hands the call to the changeQuickRedirect redirect when PatchProxy reports it
 * supported.
 */
package com.quarizo.feature.search.holder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quarizo.biz.report.search
import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bean.SearchHistoryItem
import com.quarizo.feature.search.viewmodel.ResultViewModel
import com.quarizo.feature.search.viewmodel.SearchViewModel
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.textview.IGCTextView
import com.google.gson.Gson
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import me.drakeet.multitype.ItemViewBinder

class SearchHistoryViewBinder : ItemViewBinder<SearchHistoryItem, SearchHistoryViewBinder.ViewHolder>() {
    /**
     * Declared lateinit rather than nullable, so a click before these fields are assigned throws
     * UninitializedPropertyAccessException instead of doing nothing.
     */
    private lateinit var viewModel: SearchViewModel
    private lateinit var resultViewModel: ResultViewModel

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                        inflater,
                        parent
                ), this, changeQuickRedirect, false, 6069, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        viewModel = ViewModelProviders.of(parent.context as AppCompatActivity).get(SearchViewModel::class.java)
        // Both lookups cast the same context, so the list must sit in an AppCompatActivity. Each
        // ViewModel is that activity's shared instance.
        resultViewModel = ViewModelProviders.of(parent.context as AppCompatActivity).get(ResultViewModel::class.java)
        return ViewHolder(inflater.inflate(R.layout.item_search_history, parent, false))


    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchHistoryItem) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(
                                holder,
                                item
                        ), this, changeQuickRedirect, false, 6070, arrayOf<Class<*>>(ViewHolder::class.java, SearchHistoryItem::class.java), Void.TYPE).isSupported) {
            return
        }
        holder.itemView.findViewById<IGCTextView>(R.id.tv_item).text = item.historyContent
        // The close icon has its own click listener, so a tap on it deletes the entry without also
        // firing the row's search listener.
        holder.itemView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            viewModel.deleteHistoryItem("search_history_delete_item", item)
            StatisticsReporter.search().onClickDeleteHistory(item.historyContent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.itemView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)

            resultViewModel.getSearchResult("search_result_list", item.historyContent)
            // Serialises the current history list to JSON at click time and reports it together
            // with the clicked entry.
            val showResult = Gson().toJson(viewModel.histories)
            StatisticsReporter.search().onClickHistoryItem(item.historyContent, showResult)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
