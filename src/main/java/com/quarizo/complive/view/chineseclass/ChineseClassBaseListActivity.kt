/*
 * Base screen for Chinese-class list pages: it loads a course list through
 * ChineseClassBaseViewModel, lets the user pick a course, and hands the picked course to
 * subclasses through loadRecylceData. onCreate sets up the status layout, then setupViews reads
 * the optional "courseId" extra and, if the device is online, starts the request and the
 * observers. Two event keys split the work: the page-status key drives the loading, success and
 * error views, and the fetch-data key delivers the list used to preselect a course. Choosing a
 * course updates the toolbar title, reports the page and closes the picker. The title, the right
 * arrow icon and the back key all open or close the picker.
 */
package com.quarizo.complive.view.chineseclass

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectBean
import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.bizwidget.chineseclass.ChineseClassErrorCallback
import com.quarizo.bizwidget.chineseclass.ChineseClassSelectCourseDialog
import com.quarizo.complive.R
import com.quarizo.complive.viewmodel.ChineseClassBaseViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.statistics.report.ReportActivityPage
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.alvavan.reporter.Reporter
import com.quarizo.libwidget.statuslayout.callback.Callback
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback
import com.quarizo.libwidget.statuslayout.callback.NoNetworkCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback

import kotlinx.android.synthetic.main.activity_chineseclass_base_list.*

open class ChineseClassBaseListActivity : LiveDataBaseActivity() {

    // EVENT_COURSEBACK_PAGE_STATUS is passed to the list request and subscribed with status
    // models. EVENT_COURSEBACK_FETCH_DATA is subscribed without status and only carries list data.
    companion object {
        val EVENT_COURSEBACK_FETCH_DATA = "EVENT_COURSEBACK_FETCH_DATA"
        val EVENT_COURSEBACK_PAGE_STATUS = "EVENT_COURSEBACK_PAGE_STATUS"
    }

    // Only ever set to true, so once a match is found it stays set across retries.
    private var courseSelected = false //传入的课程是否已在课程列表中找到并选中
    // Holds the "courseId" intent extra and stays empty when the extra is absent.
    private var mPushCourseId = ""
    private var courseDataObserved = false

    private val viewModel by lazy {
        obtainViewModel(this, ChineseClassBaseViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chineseclass_base_list)
        initStatusAndNavigationBar(0, parentToolbar)
        // The reload listener only calls loadCourseList again. Observers that were registered
        // earlier keep receiving the new results.
        mStatusFrameLayout.putDelayStatus(ChineseClassErrorCallback(null, Callback.OnReloadListener { loadCourseList() }))
        setupViews()
    }

    private fun setupViews() {
        // Read before any loading so the fetch-data observer can match nodes against it.
        parseCourseIdFromIntent()
        select_course.setChineseClassSelectCourseListener(object :ChineseClassSelectCourseDialog.ChineseClassSelectCourseListener{
            override fun onCourseSelected(bean: ChineseClassCourseSelectBean) {
                showCourse(bean)
            }

            override fun onBottomClick() { //关闭选择框
                setCourseSelectVisible(false)
            }
        })
        // When offline, nothing is requested until onRetryClick runs the load and observe pair.
        if(!NetworkUtils.isConnected()){
            mStatusFrameLayout?.showCallback(NoNetworkCallback::class.java)
        } else {
            loadCourseList()
            observeCourseData()
        }

    }

    private fun parseCourseIdFromIntent(){
        if (intent.hasExtra("courseId")) {
            mPushCourseId = intent.getStringExtra("courseId")
        }
    }

    // Each retry makes a new status subscription. The fetch-data observer is still added only
    // once.
    override fun onRetryClick() {
        super.onRetryClick()
        loadCourseList()
        observeCourseData()
    }

    // Returns false so the page view is sent by setReportTitle and not reported automatically.
    fun isAutoReportViewPage(): Boolean {
        return false
    }

    // An open picker is closed first, and only a second back press finishes the activity.
    override fun onBackPressed() {
        if (select_course.visibility == View.VISIBLE) {
            setCourseSelectVisible(false)
        } else {
            finish()
        }

    }

    // Results do not come back from this call. They arrive through the subscriptions made in
    // observeCourseData.
    fun loadCourseList() {
        viewModel.getChineseClassCourseList(EVENT_COURSEBACK_PAGE_STATUS)
    }

    private fun observeCourseData() {
        subToMain(viewModel.subscribe<ChineseClassCourseSelectListBean>(EVENT_COURSEBACK_PAGE_STATUS)) { model ->
            when (model) {
                is LoadingModel -> {
                    mStatusFrameLayout?.showCallback(LoadingCallback::class.java)
                }
                is SuccessModel -> {
                    mStatusFrameLayout?.showCallback(SuccessCallback::class.java)
                }
                is ErrorModel -> {
                    mStatusFrameLayout?.showCallback(ChineseClassErrorCallback::class.java)
                }
            }
        }

        // Tied to this activity's lifecycle and registered only once, even when onRetryClick
        // calls observeCourseData again.
        if (courseDataObserved) return
        courseDataObserved = true
        viewModel.subscribeNoStatus<ChineseClassCourseSelectListBean>(EVENT_COURSEBACK_FETCH_DATA).observe(this, object :
            Observer<ChineseClassCourseSelectListBean> {
            override fun onChanged(bean: ChineseClassCourseSelectListBean?) {
                // Every node is checked, so if several ids match, bean.index ends on the last one.
                bean?.nodes?.indices?.forEach {
                    if (bean.nodes[it].id.equals(mPushCourseId)) {
                        bean.index = it
                        courseSelected = true
                    }
                }

                // Example: the extra names a course that is missing from the list. The subclass
                // gets an empty bean, and the picker gets no data and keeps its old title.
                if (!TextUtils.isEmpty(mPushCourseId) && !courseSelected) {
                    loadRecylceData(ChineseClassCourseSelectBean())
                } else bean?.let {
                    it.nodes?.let { list ->
                        if (bean.index < list.size) {
                            showCourse(list[bean.index])
                            list[bean.index].check = true
                            // The picker gets the list after the chosen node is marked checked.
                            select_course.setData(list)
                        }
                    }
                }

            }

        })
    }

    // Shared by picker taps and the initial selection. The click listeners are set again on every
    // call and replace the earlier ones.
    private fun showCourse(bean: ChineseClassCourseSelectBean) {
        setToolbar(bean.name, true)
        setReportTitle(bean.name) // 设置页面标题给上报上下文
        // setToolbar runs on every selection, so the title size is set again after it each time.
        parentToolbar.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setCourseSelectVisible(false)
        parentToolbar.titleText.setOnClickListener {
            toggleCourseSelector()
        }
        parentToolbar.setRightIcon1RepeatClickListerner(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                toggleCourseSelector()
            }
        })

        loadRecylceData(bean)

    }

    /**
     * 设置标题操作栏名字
     */
    fun setTitleBarName(title: String?) {
        setToolbar(title, true)
    }

    //点击操作栏可展开/收缩操作
    private fun toggleCourseSelector(){
        if (select_course.visibility == View.VISIBLE) {
            setCourseSelectVisible(false)
        } else {
            setCourseSelectVisible(true)
        }
    }

    // The arrow icon follows visibility: it points up when the picker is open and down when it is
    // closed.
    private fun setCourseSelectVisible(visible: Boolean) {
        when (visible) {
            true -> {
                select_course.visibility = View.VISIBLE
                parentToolbar.setRight1IconForArrow(R.drawable.select_topbar_arrow_up)
            }
            false -> {
                select_course.visibility = View.GONE
                parentToolbar.setRight1IconForArrow(R.drawable.select_topbar_arrow_down)
            }
        }

    }

    /**
     * The page view is reported with the chosen course's name as its title (the page has no title
     * of its own until a course is chosen, see isAutoReportViewPage).
     */
    private fun setReportTitle(title: String?) {
        // The report carries the current screenUrl, the course name and an empty parameter map.
        Reporter.get(ReportActivityPage::class.java).report(screenUrl, title, HashMap())
    }

    // 由子类加载所选课程的列表数据
    open fun loadRecylceData(bean: ChineseClassCourseSelectBean) {
    }
}
