package com.quarizo.complive.widgets.chineseclass

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.quarizo.complive.view.chineseclass.adapter.ChineseClassSecondAdapter
import com.quarizo.complive.view.chineseclass.adapter.ChineseClassTabAdapter
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseClassSecondViewModel
import com.quarizo.complive.viewmodel.chineseclasstab.ChineseClassTabViewModel

/**
 * The list of the Chinese class modules (banner, categories, course cards, reminders...), one card
 * a row. Its adapter shows the module list that the view model posts under the given event.
 */
class ChineseClassRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    /**
     * The Chinese class page (ChineseClassSecondFragment).
     */
    fun initRecyclerView(viewModel: ChineseClassSecondViewModel, owner: LifecycleOwner, event: String) {
        // The adapter gets this list's own recycled view pool.
        setUp(ChineseClassSecondAdapter(recycledViewPool, viewModel, owner, event))
    }

    /**
     * The Chinese class tab of the main screen (ChineseClassTabFragment).
     */
    fun initRecyclerView(viewModel: ChineseClassTabViewModel, owner: LifecycleOwner, event: String) {
        setUp(ChineseClassTabAdapter(recycledViewPool, viewModel, owner, event))
    }

    /**
     * Both pages get the same animator and vertical linear layout; only the adapter differs.
     * Calling an init again replaces all three.
     */
    private fun setUp(moduleAdapter: Adapter<*>) {
        itemAnimator = DefaultItemAnimator()
        layoutManager = LinearLayoutManager(context)
        adapter = moduleAdapter
    }
}
