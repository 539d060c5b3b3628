/*
 * Shows hot search words as wrapping tags inside a RecyclerView. setHotWords puts the keyword list
 * into a MultiTypeAdapter whose one binder inflates each word item. Tapping a word asks
 * ResultViewModel for search results and reports the click along with SearchViewModel's suggestion
 * data. Both view models come from the host activity's ViewModelProvider, so they are the
 * instances shared by everything else scoped to that activity.
 */
package com.quarizo.feature.search.view

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.report.search
import com.quarizo.clickWithTrigger
import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bean.SearchHotWordBean
import com.quarizo.feature.search.model.bean.SearchHotWordListBean
import com.quarizo.feature.search.viewmodel.ResultViewModel
import com.quarizo.feature.search.viewmodel.SearchViewModel
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.textview.IGCTextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import me.drakeet.multitype.MultiTypeAdapter

class HotWordsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Lays words out left to right and starts a new line when a row is full, so words of different
     * lengths pack like tags.
     */
    private val flexBoxLayoutManager by lazy {
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
    }

    /**
     * SearchHotWordBean is the only registered item type, so any other type placed in items has no
     * binder.
     */
    private val hotWordAdapter = MultiTypeAdapter().apply {
        register(SearchHotWordBean::class.java, HotWordViewBinder())
    }
    /**
     * These are assigned in init, so they are always set before any
     * binding happens.
     */
    lateinit var viewModel:SearchViewModel
    lateinit var resultViewModel:ResultViewModel
    init {
        layoutManager = flexBoxLayoutManager
        adapter = hotWordAdapter
        // The context must be an AppCompatActivity; any other context fails this cast with a
        // ClassCastException while the view is being constructed.
        viewModel = ViewModelProviders.of(context as AppCompatActivity).get(SearchViewModel::class.java)
        resultViewModel = ViewModelProviders.of(context as AppCompatActivity).get(ResultViewModel::class.java)
    }


    /**
     * A null bean or a null keywords list leaves the current items as they are; otherwise the
     * whole list is replaced and fully redrawn.
     */
    fun setHotWords(bean:SearchHotWordListBean?){
        bean?.keywords?.let {
            hotWordAdapter.items = it
            hotWordAdapter.notifyDataSetChanged()
        }

    }









    /**
     * Declared inner so it can construct Holder, which is itself inner and reads the outer view's
     * view models.
     */
    inner class HotWordViewBinder : IGCItemViewBinder<SearchHotWordBean, Holder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
            return Holder(inflater.inflate(R.layout.item_search_hot_word, parent, false))
        }
    }

    inner class Holder(itemView: View) : IGCViewHolder<SearchHotWordBean>(itemView) {
        /**
         * The hot icon is loaded at most once per holder, the first time an item needs it, and
         * reused on later binds.
         */
        private val fireDrawable by lazy {
            ContextCompat.getDrawable(itemView.context, R.drawable.home_search_icon_hot)
        }

        override fun onBind(item: SearchHotWordBean) {
            itemView.findViewById<IGCTextView>(R.id.itemWord).text = item.keyword
            // The icon sits left of the text; null clears it, which matters because recycled
            // holders move between items with and without the icon.
            itemView.findViewById<IGCTextView>(R.id.itemWord)
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (item.showFireIcon()) {
                        fireDrawable
                    } else {
                        null
                    }, null, null, null
                )

            //搜索词item点击事件
            itemView.clickWithTrigger {
                // A null keyword makes the tap do nothing; otherwise the search request is made
                // first and the click is reported after it.
                item.keyword?.let {keyword->
                    resultViewModel.getSearchResult("search_result_list",keyword)
                    StatisticsReporter.search().onClickSearchBtn(keyword,this@HotWordsView.viewModel.getAssociativeJson())
                }
            }

        }
    }
}
