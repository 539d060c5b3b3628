/*
 * Shows a topic's products in a vertical list. onCreate reads the topic uuid, type and title from
 * the intent and closes the screen if the uuid or type is empty. Otherwise it subscribes to the
 * view model before requesting data. The first load and the retry button both call obtainListView
 * with the key that bindViewModel subscribes to. Results therefore arrive through that one
 * subscription and switch the page between its loading, success and error states.
 */
package com.quarizo.feature.secondary.subject.view

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.quarizo.feature.home.R
import com.quarizo.feature.secondary.subject.viewmodel.SubjectListViewModel
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.feature.viewbinder.subject.SubjectBeanViewBinder
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.utils.getDp
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.common_recycler.*

/**
* @desc 主题列表页
*/
@RouteNode(path = "/go/subject", desc = "内容聚合页")
class SubjectListActivity : LiveDataBaseActivity() {
    private var topicUuid: String? = null
    // topicType is only checked for emptiness here; loading uses topicUuid alone.
    private var topicType: String? = null

    private val items = mutableListOf<BaseBean>()
    private val viewModel by lazy {
        obtainViewModel(this, SubjectListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_recycler)
        initLoadService()
        initStatusAndNavigationBar(0, getParentToolbar())

        topicUuid = intent.getStringExtra("params_uuid")
        topicType = intent.getStringExtra("params_type")
        intent.getStringExtra("params_title")?.let {
            setToolbar(it, false)
        }
        // finish() followed by return stops bindViewModel and loadTopicData from running, so
        // topicUuid!! in loadTopicData is never reached with a null value.
        if (TextUtils.isEmpty(topicUuid) || TextUtils.isEmpty(topicType)) {
            showMessage("加载失败请稍后再试")
            finish()
            return
        } else {
            setImvPlayerContainerVisible(true)
        }

        bindViewModel()
        loadTopicData()
    }

    // Retry starts a new request; the subscription made in bindViewModel already receives its
    // results.
    override fun onRetryClick() {
        super.onRetryClick()
        loadTopicData()
    }

    private fun bindViewModel() {
        // LoadingModel, SuccessModel and ErrorModel each map to one page state; any other model
        // type is ignored.
        subToMain(viewModel.subscribe<List<SubjectBean>>("key_topic_list_data")) { dataModel ->
            if (dataModel is LoadingModel) {
                showPageLoading()
            } else if (dataModel is SuccessModel<List<SubjectBean>>) {
                items.clear()
                showTopics(dataModel.data)
                showPageSuccess()
            } else if (dataModel is ErrorModel) {
                showPageError()
            }
        }
    }


    private fun loadTopicData() {
        // This key must match the one subscribed to in bindViewModel, or the results never reach
        // the page.
        viewModel.obtainListView(this, topicUuid!!, "key_topic_list_data")
    }

    private fun showTopics(data: List<SubjectBean>) {
        recyclerView.layoutManager = LinearLayoutManager(self())
        recyclerView.addItemDecoration(SubjectListItemDecoration())
        val adapter = createAdapter()
        adapter.setItems(data)
        recyclerView.adapter = adapter
    }

    private fun createAdapter(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            register(SubjectBean::class.java, SubjectBeanViewBinder())
            setItems(items)
        }
    }

    // Gives each row 20dp of spacing below it and on both sides. The top offset stays 0, which is
    // the value the default getItemOffsets sets.
    private class SubjectListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = getDp(20)
            outRect.left = getDp(20)
            outRect.right = getDp(20)
        }
    }

    companion object
}
