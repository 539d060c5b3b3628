/*
 * Binds a section header row in search results: a title and an optional right-hand text. When the
 * item allows it, clicking the row opens a secondary search page. The item's search type and
 * search text are packed into a bundle for a fixed route, and the click is reported using the
 * right-hand text.
 */
package com.quarizo.feature.search.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.report.search
import com.quarizo.clicks
import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bean.SearchTitleItem
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.setSpannableText

class SearchTitleItemViewBinder : IGCItemViewBinder<SearchTitleItem, SearchTitleItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_search_title, parent, false)
        return ViewHolder(root)
    }

    /**
     * Being an inner class, each holder keeps a reference to the binder that created it.
     */
    inner class ViewHolder(val view: View) : IGCViewHolder<SearchTitleItem>(view) {
        override fun onBind(item: SearchTitleItem) {
            view.findViewById<IGCTextView>(R.id.tvTitle).text = item.title

            // An empty rightText hides the view with GONE, so it takes no space in the row.
            view.findViewById<IGCTextView>(R.id.tvRightText).visibility = if (item.rightText.isEmpty()) View.GONE else View.VISIBLE
            view.findViewById<IGCTextView>(R.id.tvRightText).setSpannableText(item.rightText)

            view.clicks {
                // Rows with clickAble false still get a listener, but it returns at once, so they
                // neither navigate nor report.
                if (!item.clickAble) {
                    return@clicks
                }
                val bundle = Bundle().apply {
                    putString("search_type", item.searchType)
                    putString("search_text", item.searchText)
                }
                RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.find", "/go/search_secondary", bundle)
                // The report is named by rightText rather than the title and is sent only after
                // the route call.
                StatisticsReporter.search().reportSearchList(name = item.rightText)
            }
        }
    }
}
