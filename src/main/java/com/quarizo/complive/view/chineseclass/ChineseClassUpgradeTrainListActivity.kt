/*
 * Lists extra practice items for a chosen course through a paging ListManager. Choosing a course
 * calls loadRecylceData, which builds the manager on first use and later only swaps its data
 * source. The activity stays on the default EventBus from onCreate to onDestroy, so a login event
 * reloads the course list. onCreate also passes the activity to the view model's jumpLogin. The
 * item binder is kept in a field so its course name can follow the current selection.
 */
package com.quarizo.complive.view.chineseclass

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectBean
import com.quarizo.bizwidget.chineseclass.ChineseClassEmptyItemViewBinder
import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassUpgradeTrainItemBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassUpgradeTrainItemViewBinder
import com.quarizo.complive.viewmodel.ChineseClassUpgradeTrainkListViewModel
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libwidget.paging.IGCSmartRefreshLayout
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import com.luojilab.router.facade.annotation.RouteNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 语文课--加餐练习
 */

@RouteNode(path = "/chineseclass/liveclass/upgradetraininglist", desc = "语文课--加餐练习列表")
class ChineseClassUpgradeTrainListActivity : ChineseClassBaseListActivity() {

    /**
     * Lazy, so obtainViewModel runs on first access rather than when the activity is constructed.
     */
    private val viewModelLazy: Lazy<ChineseClassUpgradeTrainkListViewModel> = lazy {
        obtainViewModel(
            this@ChineseClassUpgradeTrainListActivity,
            ChineseClassUpgradeTrainkListViewModel::class.java
        )
    }

    private val viewModel: ChineseClassUpgradeTrainkListViewModel by viewModelLazy

    /**
     * Null until the first loadRecylceData call, then reused for every later course.
     */
    private var listManager: ListManager? = null
    /**
     * Set when the adapter is built and null before that, so the safe call in loadRecylceData
     * skips it until then.
     */
    private var itemViewBinder: ChineseClassUpgradeTrainItemViewBinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarName(getString(R.string.chinese_class_upgradetrain_title))
        // Pairs with the unregister in onDestroy, so login events reach this activity only while
        // it lives.
        EventBus.getDefault().register(this)
        viewModel.jumpLogin(this@ChineseClassUpgradeTrainListActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, where the course list is reloaded after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loadCourseList()
    }

    override fun loadRecylceData(bean: ChineseClassCourseSelectBean) {

        // Only the first call builds the adapter and data source and attaches them to the recycler
        // view and refresh layout. createPagingAdapter runs only here, so one binder instance
        // serves every course.
        if (listManager == null) {
            listManager = ListManager.Builder()
                .adapter(createPagingAdapter(bean.name))
                .dataSource(viewModel.getUpgradeTrainList(bean.id))
                .attach(findViewById<RecyclerView>(R.id.recyclerView_course_list), findViewById<IGCSmartRefreshLayout>(R.id.refreshLayout_course_list)).build(this)
        } else {
            val pagedList = viewModel.getUpgradeTrainList(bean.id)
            // A null listing leaves the previous course's data on screen.
            if (pagedList != null) {
                listManager?.updateListing(pagedList)
            }
        }
        // The registered binder reports its rows under the course chosen last.
        itemViewBinder?.courseName = bean.name
    }

    private fun createPagingAdapter(name: String?): IPagingAdapter {
        val iPagingAdapter = PagingMultiTypeAdapter()
        iPagingAdapter.register(
            ChineseClassEntranceEmptyBean::class.java,
            ChineseClassEmptyItemViewBinder()
        )
        // The binder starts with the course name from the first selection.
        itemViewBinder = ChineseClassUpgradeTrainItemViewBinder(name)
        iPagingAdapter.register(
            ChineseClassUpgradeTrainItemBean::class.java,
            itemViewBinder!!
        )
        return iPagingAdapter
    }
}
