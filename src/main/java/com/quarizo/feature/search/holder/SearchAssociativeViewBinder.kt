/*
 * Shows one suggested search word per RecyclerView row and turns a tap on it into a new search.
 * onCreateViewHolder inflates the row and fetches the activity-scoped ResultViewModel that every
 * click listener later reads. onBindViewHolder fills the row through
 * ViewHolder.showAssociativeItem, whose buildText colours the part that matches the typed text,
 * and then installs the click handler. Each method first asks PatchProxy whether the redirect held
 * in changeQuickRedirect takes over the call; if it does, the method returns that result and skips
 * its own body.
 */
package com.quarizo.feature.search.holder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.biz.report.search
import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bean.SearchAssociativeItem
import com.quarizo.feature.search.viewmodel.ResultViewModel
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import me.drakeet.multitype.ItemViewBinder

class SearchAssociativeViewBinder : ItemViewBinder<SearchAssociativeItem, SearchAssociativeViewBinder.ViewHolder>() {

    /**
     * Set on the first onCreateViewHolder call and shared by all rows this binder creates. It
     * stays null if the redirect takes over that call, and then taps skip the search but still
     * report their statistics.
     */
    private var resultViewModel: ResultViewModel? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                        inflater,
                        parent
                ), this, changeQuickRedirect, false, 6061, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        // A supported redirect supplies the holder, so neither the ViewModel lookup nor the
        // inflation below runs.
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // The cast throws ClassCastException unless the list sits in an AppCompatActivity.
        // Fetching the ViewModel through the activity returns the instance shared by that
        // activity's other components, so the search request goes to that shared instance.
        resultViewModel = ViewModelProviders.of(parent.context as AppCompatActivity).get(ResultViewModel::class.java)
        return ViewHolder(inflater.inflate(R.layout.item_search_associative, parent, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, item: SearchAssociativeItem) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(
                                holder,
                                item
                        ), this, changeQuickRedirect, false, 6062, arrayOf<Class<*>>(ViewHolder::class.java, SearchAssociativeItem::class.java), Void.TYPE).isSupported) {
            return
        }
        holder.showAssociativeItem(item)
        // The listener is set again on every bind, so a recycled row's listener always captures
        // the item it now shows.
        holder.itemView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)

            // Searches for the suggestion itself rather than the typed text, passing the fixed
            // search_result_list key.
            resultViewModel?.getSearchResult("search_result_list", item.associativeWorld)
            StatisticsReporter.search().onClickAssociativeWord(item.associativeWorld, item.associativeJson)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun showAssociativeItem(item: SearchAssociativeItem) {
            if (PatchProxy.proxy(
                            arrayOf<Any>(
                                    item
                            ), this, changeQuickRedirect, false, 6063, arrayOf<Class<*>>(SearchAssociativeItem::class.java), Void.TYPE).isSupported) {
                return
            }
            with(itemView) {
                findViewById<IGCTextView>(R.id.tv_item).text = buildText(item.associativeWorld, item.searchText)

            }
        }

        /**
         * 根据联想词设置联想词的前景色
         *
         */
        private fun buildText(associativeWorld: String, searchText: String): SpannableStringBuilder {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(
                            associativeWorld,
                            searchText
                    ), this, changeQuickRedirect, false, 6064, arrayOf<Class<*>>(String::class.java, String::class.java), SpannableStringBuilder::class.java)
            if (result.isSupported) {
                return result.result as SpannableStringBuilder
            }
            val spannableString = SpannableStringBuilder(associativeWorld)
            if (associativeWorld.contains(searchText)) {
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.color_FF5E2E))
                // Only the first match is coloured, and matching is case-sensitive. For
                // associativeWorld "kotlin flow" and searchText "flow", index is 7 and the span
                // covers 7 until 11; searchText "Flow" leaves the text uncoloured.
                val index = associativeWorld.indexOf(searchText)
                spannableString.setSpan(colorSpan, index, index + searchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
