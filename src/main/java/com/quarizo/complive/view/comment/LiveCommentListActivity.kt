/*
 * Hosts a pull-to-refresh comment list screen and exposes small callbacks that the AnswerFragment
 * presenter uses to drive it. onCreate inflates the layout and wires the toolbar. It then creates
 * the presenter, passes it the intent and calls autoRefresh, which starts the first load through
 * the refresh listener. The presenter calls back finishRefresh, finishLoadMore, setEnableLoadMore
 * and bind to stop indicators, toggle the no-more-data state and show the comment total in the
 * title.
 */
package com.quarizo.complive.view.comment

import android.os.Bundle
import android.view.Menu
import android.view.View
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveCourseCommentWrapBean
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.live_comment_list_activity.*

@RouteNode(desc = "直播课评论列表界面", path = "/live/commentlist")
class LiveCommentListActivity : SwipeBackActivity() {

    lateinit var presenter : AnswerFragment
    // Assigned only in bind after a non-null response, so reading it before the first successful
    // refresh throws.
    lateinit var data : LiveCourseCommentWrapBean
    lateinit var menu : Menu


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeToolbar()
        hideToolbar()

        setContentView(R.layout.live_comment_list_activity)
        initStatusAndNavigationBar(0, commentListToolbar)
        initToolBar()
        initEvent()
    }

    fun initToolBar() {
        setSupportActionBar(commentListToolbar)
        title = ""

        // The listener reads presenter only when tapped. presenter is assigned in initEvent, which
        // onCreate runs right after this method.
        commentListToolbar.setRightTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.postComment()
            }
        })
        commentListToolbar.setRightTitleText("我要留言")
    }

    fun initEvent() {
        presenter = AnswerFragment(this)
        presenter.parseIntent(intent)

        refreshLayout.initConfig(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        }, object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        },
                true,
                true
        )

        refreshLayout.autoRefresh()
    }

    fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    fun finishLoadMore() {
        refreshLayout.finishLoadMore()
    }

    fun setEnableLoadMore(enable: Boolean) {
        // true clears the no-more-data state, and false sets it so that further load-more is not
        // offered.
        if (enable)
            refreshLayout?.setNoMoreData(false)
        else
            refreshLayout?.finishLoadMoreWithNoMoreData()
    }

    fun setEnableRefresh(enable: Boolean) {
        refreshLayout?.setEnableRefresh(enable)
    }

    fun bind(coursedata: LiveCourseCommentWrapBean?) {
        if (coursedata != null) {
            data = coursedata
            // The title shows the server-reported total, not the number of rows loaded so far.
            this.commentListToolbar.mainTitle = "精选留言(${coursedata.total})"
        }
    }
}
