/*
 * Feeds a RecyclerView from ChineseClassSecondViewModel through the shared ListViewModelAdapter
 * base. onInitialize links each bean class to the binder that draws it, and onDataChanged swaps in
 * each new list the base delivers. Rows are matched to binders by the runtime class of each
 * element of the List<Any>, so only elements of the five registered bean classes have a binder
 * here.
 */
package com.quarizo.complive.view.chineseclass.adapter

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.widget.RecyclerView

import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassParentsSayBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassSecondRepository
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassLongTimeCardViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopBannerViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicBannerCardViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicCardViewBinder
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseClassSecondViewModel
import com.quarizo.libbase.ListViewModelAdapter

class ChineseClassSecondAdapter(recycledViewPool: RecyclerView.RecycledViewPool,
                                secondViewModel: ChineseClassSecondViewModel,
                                owner: LifecycleOwner,
                                viewModelEvent: String) : ListViewModelAdapter<ChineseClassSecondViewModel, ChineseClassSecondRepository, List<Any>>(recycledViewPool, secondViewModel, owner, viewModelEvent) {
    /**
     * 注册各数据类型对应的 ItemViewBinder
     */
    override fun onInitialize() {
        super.onInitialize()
        register(ChineseClassBannerBean::class.java, ChineseClassTopBannerViewBinder())
        register(ChineseClassLongTimeBannerBean::class.java, ChineseClassLongTimeCardViewBinder())
        register(ChineseClassTopicBean::class.java, ChineseClassTopicCardViewBinder())
        // ParentsSay and PeriodGenius beans share one binder class, each with its own instance.
        register(ChineseClassParentsSayBean::class.java, ChineseClassTopicBannerCardViewBinder())
        register(ChineseClassPeriodGeniusBean::class.java, ChineseClassTopicBannerCardViewBinder())
    }


    override fun onDataChanged(data: List<Any>) {
        super.onDataChanged(data)
        // Clearing before addAll makes each call replace the rows instead of appending, so the
        // list always mirrors the latest data; notifyDataSetChanged then rebinds every row because
        // no diff is computed.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

}
