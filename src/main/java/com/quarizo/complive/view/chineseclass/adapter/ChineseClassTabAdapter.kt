/*
 * Drives the main Chinese class tab list. The adapter registers a binder for each of eleven bean
 * classes, and each time the base ListViewModelAdapter hands it new data from
 * ChineseClassTabViewModel, it replaces its items wholesale. It covers the same banner, long-time,
 * topic and shared topic-banner cards as ChineseClassSecondAdapter, plus a category grid, reminder
 * cards with an empty-state variant, and three purchased-course sections. Row layout is chosen
 * from each element's runtime class, so element order in the List<Any> is display order.
 */
package com.quarizo.complive.view.chineseclass.adapter

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.widget.RecyclerView

import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassCategoryBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoingAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoneAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassParentsSayBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindEmptyBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassToDoAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.model.repository.chineseclasstab.ChineseClassTabRepository
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassBuyCourseCardViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassCategoryCardViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassLongTimeCardViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassRemindCardViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassRemindEmptyViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopBannerViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicBannerCardViewBinder
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicCardViewBinder
import com.quarizo.complive.viewmodel.chineseclasstab.ChineseClassTabViewModel
import com.quarizo.libbase.ListViewModelAdapter

class ChineseClassTabAdapter(recycledViewPool: RecyclerView.RecycledViewPool,
                             viewModel: ChineseClassTabViewModel,
                             owner: LifecycleOwner,
                             viewModelEvent: String) : ListViewModelAdapter<ChineseClassTabViewModel, ChineseClassTabRepository, List<Any>>(recycledViewPool, viewModel, owner, viewModelEvent) {

    /**
     * 注册各数据类型对应的 ItemViewBinder
     */
    override fun onInitialize() {
        super.onInitialize()
        register(ChineseClassBannerBean::class.java, ChineseClassTopBannerViewBinder())
        // Category rows are drawn by ChineseClassCategoryCardViewBinder, which hides their own
        // item title.
        register(ChineseClassCategoryBean::class.java, ChineseClassCategoryCardViewBinder())
        register(ChineseClassLongTimeBannerBean::class.java, ChineseClassLongTimeCardViewBinder())
        register(ChineseClassTopicBean::class.java, ChineseClassTopicCardViewBinder())
        register(ChineseClassParentsSayBean::class.java, ChineseClassTopicBannerCardViewBinder())
        register(ChineseClassPeriodGeniusBean::class.java, ChineseClassTopicBannerCardViewBinder())
        // The empty reminder bean gets its own binder, separate from the one registered for
        // reminder data on the next line.
        register(ChineseClassRemindEmptyBean::class.java, ChineseClassRemindEmptyViewBinder())
        register(ChineseClassRemindAuxBean::class.java, ChineseClassRemindCardViewBinder())
        // One generic binder class serves the doing, to-do and done beans, with a separate
        // instance registered per class; its onBind branches on the concrete bean type to pick the
        // section title and list.
        register(ChineseClassDoingAuxBean::class.java, ChineseClassBuyCourseCardViewBinder<ChineseClassDoingAuxBean>())
        register(ChineseClassToDoAuxBean::class.java, ChineseClassBuyCourseCardViewBinder<ChineseClassToDoAuxBean>())
        register(ChineseClassDoneAuxBean::class.java, ChineseClassBuyCourseCardViewBinder<ChineseClassDoneAuxBean>())
    }


    override fun onDataChanged(data: List<Any>) {
        super.onDataChanged(data)
        // Clear, then addAll, so each delivery replaces rather than extends the rows;
        // notifyDataSetChanged redraws them all because no per-item change set is worked out.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

}
