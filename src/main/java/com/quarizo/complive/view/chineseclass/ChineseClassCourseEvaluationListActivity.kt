/*
 * Shows the paged list of evaluations for one course on a titled screen. One ListManager is built
 * on the first load. It ties a two-type paging adapter and the view model's evaluation source for
 * the course id to the recycler view and the refresh layout. Later loads only swap its listing.
 * When a screen launched from here returns RESULT_OK, the list refreshes and scrolls back to the
 * top.
 */
package com.quarizo.complive.view.chineseclass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectBean
import com.quarizo.bizwidget.chineseclass.ChineseClassEmptyItemViewBinder
import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassCourseEvaluationItemBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassCourseEvaluationItemViewBinder
import com.quarizo.complive.viewmodel.ChineseClassCourseEvaluationListViewModel
import com.quarizo.libwidget.paging.IGCSmartRefreshLayout
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import com.luojilab.router.facade.annotation.RouteNode

/**
 *@desc 课程评价列表
 *@path /chineseclass/liveclass/evaluatelist
 */
@RouteNode(path = "/chineseclass/liveclass/evaluatelist", desc = "语文课--课程评价列表")
class ChineseClassCourseEvaluationListActivity : ChineseClassBaseListActivity() {
    /**
     * Null until the first loadRecylceData call; whether it is null decides if a load builds a new
     * manager or only replaces the listing.
     */
    private var listManager: ListManager?= null
    /**
     * When this is set, onResume reloads the list for this course each time the screen comes back.
     */
    private var selectedBean: ChineseClassCourseSelectBean? = null
    /**
     * Created on first access, which happens inside loadRecylceData, so onCreate does not touch
     * it.
     */
    private val viewModel by lazy {
        obtainViewModel(this, ChineseClassCourseEvaluationListViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarName(getString(R.string.chinese_class_courseevaluation_title))
    }


    override fun onResume() {
        super.onResume()
        selectedBean?.let {
            loadRecylceData(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, including a cancel, leaves the list as it is; on OK the view also
        // scrolls to the first row so the reloaded top is visible.
        if (resultCode == Activity.RESULT_OK) {
            listManager?.refresh()
            findViewById<RecyclerView>(R.id.recyclerView_course_list).scrollToPosition(0)
        }
    }

    override fun loadRecylceData(bean: ChineseClassCourseSelectBean) {
        if(listManager == null) {
            // On the first call the builder binds the adapter, the data source for bean.id, the
            // recycler view and the refresh layout together.
            listManager = ListManager.Builder()
                    .adapter(createAdapter())
                    .dataSource(viewModel.getCourseEvaluationList(bean.id))
                    .attach(findViewById<RecyclerView>(R.id.recyclerView_course_list),
                            findViewById<IGCSmartRefreshLayout>(R.id.refreshLayout_course_list))
                    .build(this)
        } else {
            // Later calls keep the existing adapter and views; if the view model returns a null
            // source, the current listing stays unchanged.
            viewModel.getCourseEvaluationList(bean.id)?.let {
                listManager?.updateListing(it)
            }
        }
    }

    private fun createAdapter(): IPagingAdapter {
        // Rows are matched by bean class: the empty-state bean gets the empty view, and each
        // evaluation item gets the evaluation row binder.
        return PagingMultiTypeAdapter().apply {
            register(ChineseClassEntranceEmptyBean::class.java,
                    ChineseClassEmptyItemViewBinder())
            register(ChineseClassCourseEvaluationItemBean::class.java,
                    ChineseClassCourseEvaluationItemViewBinder())
        }
    }

}
