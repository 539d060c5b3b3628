/*
 * Shared base for secondary list screens: onCreate inflates a layout with a refreshable
 * RecyclerView, reads the title extra, then puts the subclass's adapter and item decoration into a
 * one-column grid. Subclasses supply subscribe, loadRefreshData and loadMoreData; the base calls
 * subscribe before building the refresh helper and starting the first refresh, and routes
 * pull-to-refresh and load-more events back to those two load methods. mListController stays null
 * until initRefreshLayout runs inside onCreate.
 */
package com.quarizo.complive.view.chineseclass

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.complive.R
import com.quarizo.libbase.ListViewModelAdapter
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_base_chineseclass_secondary_layout.*

abstract class BaseChineseClassSecondaryActivity<H : LiveDataBaseViewModel<M>, M : LiveDataBaseRepository>  : LiveDataBaseActivity() {
    companion object {
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
        private const val TYPE_FOUR = 4

        fun getTypeOne(): Int {
            return TYPE_ONE
        }

        fun getTypeTwo(): Int {
            return TYPE_TWO
        }

        fun getTypeThree(): Int {
            return TYPE_THREE
        }

        fun getTypeFour(): Int {
            return TYPE_FOUR
        }
    }

    var title: String = ""
    var mListController: LoadMoreRefreshHelper<ListViewModelAdapter<H, M, Any>>? = null
    var PAGECOUNT = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_chineseclass_secondary_layout)
        initStatusAndNavigationBar(0, getParentToolbar() as View)
        // Must run before initRecyclerView, since setToolbar at the end of that method uses the
        // title this fills in.
        initIntent()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        chineseclassSecondRecycler.itemAnimator = DefaultItemAnimator()
        chineseclassSecondRecycler.adapter = getAdapter()
        chineseclassSecondRecycler.layoutManager = GridLayoutManager(this, 1)
        chineseclassSecondRecycler.addItemDecoration(getItemDecoration())
        // Order matters: observers are registered and mListController is already built by the time
        // loadRefreshData first runs.
        subscribe()
        initRefreshLayout()
        loadRefreshData()
        setToolbar(title, true)
    }

    private fun initRefreshLayout() {
        // Reads the adapter back from the RecyclerView, so this must run after getAdapter's result
        // has been assigned.
        mListController = LoadMoreRefreshHelper.LoadMoreRefreshBuilder(1)
                .setRefreshLayout(chineseclassSecondRefresh)
                .setRecyclerView(chineseclassSecondRecycler)
                .setAdapter(chineseclassSecondRecycler?.adapter)
                .setRefreshListener(OnRefreshListener {
                    loadRefreshData()
                })
                .setLoadMoreListener(DdLoadMoreWrapper.OnLoadMoreListener {
                    loadMoreData()
                })
                .build()
    }

    // Uses the synthetic view lookup, so it works only after setContentView has inflated the
    // layout in onCreate.
    fun recyclerViewPool(): RecyclerView.RecycledViewPool {
        return chineseclassSecondRecycler.recycledViewPool
    }

    open fun initIntent() {
        // A missing extra leaves the title empty instead of null.
        title = intent.getStringExtra("params_title") ?: ""
    }

    abstract fun subscribe()
    abstract fun loadMoreData()
    abstract fun getAdapter(): ListViewModelAdapter<H, M, Any>
    abstract fun getItemDecoration(): RecyclerView.ItemDecoration
    abstract fun loadRefreshData()
}
