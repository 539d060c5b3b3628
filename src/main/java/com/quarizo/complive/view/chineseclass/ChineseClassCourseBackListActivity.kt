/*
 * Playback-list screen that fills the base activity's content area with a paged list of the chosen
 * course's playback items. On the first selection it builds a ListManager from an adapter with
 * empty-state and item binders, a data source from the view model, and the recycler and refresh
 * views. Later selections only swap in a new listing, and each selection also passes the course id
 * to the item binder.
 */
package com.quarizo.complive.view.chineseclass

import android.os.Bundle

import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectBean
import com.quarizo.bizwidget.chineseclass.ChineseClassEmptyItemViewBinder
import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassCourseBackItemBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassCourseBackItemViewBinder
import com.quarizo.complive.viewmodel.ChineseClassCourseBackListViewModel
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import com.luojilab.router.facade.annotation.RouteNode

import kotlinx.android.synthetic.main.activity_chineseclass_base_list.*

@RouteNode(path = "/chineseclass/liveclass/playbacklist",
    desc = "语文课--课程回放列表")
class ChineseClassCourseBackListActivity : ChineseClassBaseListActivity(){

    // Stays null until the first loadRecylceData call builds it.
    private var listManager: ListManager? = null
    // Assigned in createPagingAdapter and kept so each new course id can be pushed to it.
    private var itemViewBinder: ChineseClassCourseBackItemViewBinder? = null
    private val viewModel by lazy {
        obtainViewModel(this, ChineseClassCourseBackListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the default title. showCourse replaces it with the course name once a course is
        // chosen.
        setTitleBarName(getString(R.string.chinese_class_courseback_title))
    }

    override fun loadRecylceData(bean: ChineseClassCourseSelectBean) {
        if (listManager == null) {
            listManager = ListManager.Builder()
                .adapter(createPagingAdapter())
                .dataSource(viewModel.getCourseBackList(bean.id))
                .attach(recyclerView_course_list, refreshLayout_course_list)
                .build(this);

        } else {
            // If the view model returns null, the current listing stays in place.
            viewModel.getCourseBackList(bean.id)?.let { listing ->
                listManager?.updateListing(listing)
            }
        }

        // Non-null after the first build, because createPagingAdapter assigns the binder.
        itemViewBinder?.let {
            it.setCourseId(bean.id)
        }
    }

    // Registers the empty-state bean and the playback item bean, each with its own binder.
    private fun createPagingAdapter(): IPagingAdapter{
        return PagingMultiTypeAdapter().apply {
            register(ChineseClassEntranceEmptyBean::class.java, ChineseClassEmptyItemViewBinder())
            itemViewBinder = ChineseClassCourseBackItemViewBinder()
            itemViewBinder?.let {
                register(ChineseClassCourseBackItemBean::class.java, it)
            }

        }
    }

}
