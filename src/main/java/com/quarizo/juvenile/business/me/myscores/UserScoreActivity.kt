/*
 * A pull-to-refresh screen that lists the user's score. onCreate sets up the bars, layout and
 * toolbar, then init creates the presenter, gives its adapter to the RecyclerView and starts an
 * automatic refresh. Each refresh calls presenter.loadScore. Its success and error paths both call
 * finishRefresh back to stop the animation and redraw the list.
 */
package com.quarizo.juvenile.business.me.myscores

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.juvenile.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.luojilab.dedao.component.service.AutowiredService
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * @Description 我的积分页面
 */
@Deprecated("3.2.0版本废弃，改为h5")
@RouteNode(desc = "我的积分 UserScoreActivity", path = "/go/myscore")
class UserScoreActivity : SwipeBackActivity() {
    lateinit var presenter: ScorePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutowiredService.Factory.getInstance().create().autowire(this)
        initStatusAndNavigationBar(0, parentToolbar)
        // The layout must be set before init, because init looks up its views with findViewById.
        setContentView(R.layout.activity_account_my_score_layout)
        setToolbar(resources.getString(R.string.user_center_my_score), false)

        init()
    }

    fun init() {
        presenter = ScorePresenter(this)
        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.initConfig(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                this@UserScoreActivity.onRefresh()
            }
        }, null, true, false)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(self())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = presenter.getRecyclerAdapter()
        // autoRefresh fires the OnRefreshListener set above, so the first load also runs through
        // onRefresh.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * 刷新页面
     */
    fun onRefresh() {
        presenter.loadScore()
    }


    /**
     * 停止刷新动画
     */
    fun finishRefresh() {
        findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
        // Stops the refresh animation after a 20 ms delay.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(20)
        // The presenter only adds rows to its list, so this call is what makes the new rows
        // appear.
        presenter.getAdapter().notifyDataSetChanged()
        findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
    }
}
