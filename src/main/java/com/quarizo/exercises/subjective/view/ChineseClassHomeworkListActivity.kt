/*
 * Shows a paged list of Chinese-class homework for a course the student picks from a drop-down
 * selector under the toolbar. On create, unless the device is offline, it asks the view model for
 * the course list and observes two events: a page-status event that switches the status layout
 * between loading, success and error, and a data event whose selected node becomes the current
 * course. Choosing a course renames the toolbar, hides the selector and loads that course's
 * homework through a ListManager built on first use and given a new listing afterwards. The
 * toolbar title and right icon toggle the selector, and back closes it before leaving.
 */
package com.quarizo.exercises.subjective.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectBean
import com.quarizo.bizwidget.chineseclass.ChineseClassEmptyItemViewBinder
import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.bizwidget.chineseclass.ChineseClassErrorCallback
import com.quarizo.bizwidget.chineseclass.ChineseClassSelectCourseDialog
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.ChineseClassHomeworkItemBean
import com.quarizo.exercises.subjective.view.viewholder.ChineseClassHomeworkItemViewBinder
import com.quarizo.exercises.subjective.viewmodel.ChineseClassHomeworkListViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.paging.IGCSmartRefreshLayout
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.quarizo.libwidget.statuslayout.callback.Callback
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback
import com.quarizo.libwidget.statuslayout.callback.NoNetworkCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(desc = "语文课--课后练习列表", path = "/chineseclass/homework/homeworklist")
class ChineseClassHomeworkListActivity : LiveDataBaseActivity() {

    private val viewModel: ChineseClassHomeworkListViewModel by lazy {
        obtainViewModel(ChineseClassHomeworkListViewModel::class.java)
    }
    /**
     * Null until the first course is shown; loadRecylceData builds it once and reuses it for later
     * courses, and onActivityResult skips refreshing while it is still null.
     */
    private var listManager: ListManager? = null
    /**
     * Guards observeCourseData so the data observer is added only once, however many times that
     * method runs.
     */
    private var courseDataObserved = false
    /**
     * Created by createPagingAdapter; loadRecylceData writes the current course id into it after
     * every load.
     */
    var homeworkItem: ChineseClassHomeworkItemViewBinder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chineseclass_homework_list)
        initStatusAndNavigationBar(0, parentToolbar)
        val title = getString(R.string.comp_exercise_homework_title)
        setToolbarTitle(title)
        // The delayed error status reloads by requesting the course list again and relies on the
        // observers that are already registered.
        mStatusFrameLayout.putDelayStatus(ChineseClassErrorCallback(null, Callback.OnReloadListener {
            // retry
            requestCourseList()
        }))
        initCourseSelector()
    }

    private fun initCourseSelector() {
        val selector = findViewById<ChineseClassSelectCourseDialog>(R.id.select_course)
        selector.setChineseClassSelectCourseListener(object: ChineseClassSelectCourseDialog.ChineseClassSelectCourseListener {
            override fun onCourseSelected(bean: ChineseClassCourseSelectBean) {
                showSelectedCourse(bean)
            }

            // The bottom area of the selector only hides it; the current course and its list stay
            // as they are.
            override fun onBottomClick() {
                setCourseSelectorVisible(false)
            }

        })
        // When offline, the no-network status is shown and neither the request nor the observers
        // are set up here; onRetryClick does both later.
        if(!NetworkUtils.isConnected()) {
            mStatusFrameLayout?.showCallback(NoNetworkCallback::class.java)
            return
        }
        // 请求课程列表
        requestCourseList()
        observeCourseData()
    }

    /**
     * Each retry registers the status observer again; the data observer is registered only once.
     */
    override fun onRetryClick() {
        super.onRetryClick()
        requestCourseList()
        observeCourseData()
    }

    override fun onBackPressed() {
        val selector = findViewById<ChineseClassSelectCourseDialog>(R.id.select_course)
        // With the selector open, back only closes it and turns the arrow icon down; otherwise the
        // activity finishes.
        if(selector.visibility == View.VISIBLE) {
            setCourseSelectorVisible(false)
        } else {
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves the list untouched, and the null-safe call does nothing if
        // no course has been shown yet.
        if(resultCode == Activity.RESULT_OK) {
            listManager?.refresh()
            findViewById<RecyclerView>(R.id.recyclerView_course_list).scrollToPosition(0)
        }
    }

    private fun requestCourseList(){
        viewModel.getChineseClassCourseList(EVENT_HOMEWORK_PAGE_STATUS)
    }

    private fun observeCourseData() {
        subToMain(viewModel.subscribe<Any>(EVENT_HOMEWORK_PAGE_STATUS)) {
            when (it) {
                is LoadingModel -> {
                    mStatusFrameLayout?.showCallback(LoadingCallback::class.java)
                }
                is SuccessModel -> {
                    // Any model other than these three leaves the status layout unchanged.
                    mStatusFrameLayout?.showCallback(SuccessCallback::class.java)
                }
                is ErrorModel -> {
                    mStatusFrameLayout?.showCallback(ChineseClassErrorCallback::class.java)
                }
                else -> {
                }
            }
        }
        // The data observer is bound to the activity lifecycle and registered only once, so a
        // retry does not add another. The index check skips events whose index falls
        // outside nodes, so an empty list selects nothing.
        if (courseDataObserved) return
        courseDataObserved = true
        viewModel.subscribeNoStatus<ChineseClassCourseSelectListBean>(FETCH_DATA_EVENT).observe(this) {
            val list = it?.nodes
            if((it != null) && (list != null) && (it.index < list.size)) {
                showSelectedCourse(list[it.index])
                // 修改选择列表
                list[it.index].check = true
                val selector = findViewById<ChineseClassSelectCourseDialog>(R.id.select_course)
                selector.setData(list)

            }
        }
    }

    private fun showSelectedCourse(bean: ChineseClassCourseSelectBean){
        setToolbar(bean.name, true)
        // The size is applied after setToolbar sets the course name, so it is set again on every
        // course switch.
        parentToolbar.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        setCourseSelectorVisible(false)
        // 点击toolbar标题下拉设置
        parentToolbar.titleText.setOnClickListener{
            toggleCourseSelector()
        }
        parentToolbar.setRightIcon1RepeatClickListerner(object : RepeatClickListener() {
            override fun onRepeatClick(v: View) {
                toggleCourseSelector()
            }
        })
        loadRecylceData(bean)
    }

    fun loadRecylceData(bean: ChineseClassCourseSelectBean) {
        // On the first call the builder runs createPagingAdapter, which creates homeworkItem
        // before courseId is assigned below. Later calls only swap the data source when
        // getHomeworkList returns a listing; a null result keeps the old list on screen.
        if(listManager == null) {
            listManager = ListManager.Builder().adapter(createPagingAdapter()).dataSource(viewModel.getHomeworkList(bean.id)).attach(findViewById<RecyclerView>(R.id.recyclerView_course_list),
                findViewById<IGCSmartRefreshLayout>(R.id.refreshLayout_course_list)).build(this)
        } else {
            viewModel.getHomeworkList(bean.id)?.let {
                listManager?.updateListing(it)
            }
        }
        // Runs after the adapter exists, so the binder always carries the id of the course whose
        // list was just requested.
        homeworkItem?.courseId = bean.id
    }

    private fun createPagingAdapter(): IPagingAdapter {
        val multiTypeAdapter = PagingMultiTypeAdapter()
        // Two item types are registered: the empty-state bean and the homework item bean, each
        // with its own binder.
        multiTypeAdapter.register(ChineseClassEntranceEmptyBean::class.java, ChineseClassEmptyItemViewBinder())
        homeworkItem = ChineseClassHomeworkItemViewBinder()
        homeworkItem?.let {
            multiTypeAdapter.register(ChineseClassHomeworkItemBean::class.java, it)
        }
        return multiTypeAdapter
    }


    private fun setToolbarTitle(title: String) {
        setToolbar(title, true)
    }

    private fun toggleCourseSelector(){
        val selector = findViewById<ChineseClassSelectCourseDialog>(R.id.select_course)
        // Only VISIBLE counts as open; GONE or INVISIBLE both lead to showing the selector.
        if(selector.visibility == View.VISIBLE) {
            setCourseSelectorVisible(false)
        } else {
            setCourseSelectorVisible(true)
        }
    }

    /**
     * Besides visibility, the toolbar arrow points up when the selector is open and down when it
     * is closed, so the icon stays in step with the selector.
     */
    private fun setCourseSelectorVisible(show: Boolean){
        if(show) {
            val selector = findViewById<ChineseClassSelectCourseDialog>(R.id.select_course)
            selector.visibility = View.VISIBLE
            parentToolbar.setRight1IconForArrow(R.drawable.select_topbar_arrow_up)
        } else {
            val selector = findViewById<ChineseClassSelectCourseDialog>(R.id.select_course)
            selector.visibility = View.GONE
            parentToolbar.setRight1IconForArrow(R.drawable.select_topbar_arrow_down)
        }
    }


    companion object {
        /**
         * Shared by the course-list request and the status observer, so the status events from
         * that request reach this screen.
         */
        private val EVENT_HOMEWORK_PAGE_STATUS: String = "EVENT_HOMEWORK_PAGE_STATUS"
        /**
         * Key the data observer subscribes to for the course list bean, whose nodes and index pick
         * the selected course.
         */
        val FETCH_DATA_EVENT: String = "EVENT_HOMEWORK_FETCH_DATA"

    }
}
