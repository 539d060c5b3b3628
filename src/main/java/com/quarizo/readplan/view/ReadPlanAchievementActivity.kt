/*
 * Shows a reading-plan achievement screen: three counters above a two-column medal grid headed by
 * a full-width banner. The plan uuid comes from the launching intent, and without it the error
 * view is shown and no request is sent. The view model's achievements call, keyed by
 * key_api_achievement, is fired on load, on pull-to-refresh and on retry. Each result arrives
 * through the subscription in observeAchievement, which fills the counters and list and ends the
 * refresh animation. Background music is tied to this activity's lifecycle through
 * BgmPlayerHelper.
 */
package com.quarizo.readplan.view

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.quarizo.onClick
import com.quarizo.bizwidget.view.init
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanMedalBean
import com.quarizo.readplan.model.bean.ReadPlanMedalItemBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.view.viewbinder.ReadPlanAchievementItemViewBinder
import com.quarizo.readplan.view.viewbinder.ReadPlanAchievementTopBean
import com.quarizo.readplan.view.viewbinder.ReadPlanAchievementTopViewBinder
import com.quarizo.readplan.viewmodel.ReadPlanAchievementViewModel
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_read_plan_achievement.*

import me.drakeet.multitype.MultiTypeAdapter

@RouteNode(path = "/readplan/achievement", desc = "阅读计划 - 成就")
class ReadPlanAchievementActivity : LiveDataBaseActivity() {
    private val viewModel by lazy { obtainViewModel(ReadPlanAchievementViewModel::class.java) }
    private val adapter = MultiTypeAdapter()
    private var achievementList: MutableList<Any> = mutableListOf()
    var uuid: String? = null

    /**
     * initParams runs before initRecyclerView because the medal binder captures uuid when it is
     * registered. The subscription is set up before loadData sends the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_achievement)
        initStatusBar()
        initParams()
        initRecyclerView()
        observeAchievement()
        loadData()
        BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).bindLifecycle(this)
    }

    /**
     * Switches back to the content view at once, before any result arrives; an error result brings
     * the error view back.
     */
    override fun onRetryClick() {
        uuid?.let { viewModel.achievements(it, key_api_achievement) }
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
    }

    private fun initRecyclerView() {
        // Two columns; TopSpanSizeLookup lets the header at position 0 take both.
        val gridLayoutManager = GridLayoutManager(self(), 2)
        gridLayoutManager.spanSizeLookup = TopSpanSizeLookup()
        adapter.register(ReadPlanAchievementTopBean::class.java,ReadPlanAchievementTopViewBinder())
        // uuid is passed as a value here, so it must already hold what initParams read.
        adapter.register(ReadPlanMedalItemBean::class.java,ReadPlanAchievementItemViewBinder(uuid))
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        //这里的id refreshLayout 是你布局文件中的SmartRefreshLayout的id
        refreshLayout.init(OnRefreshListener {
            uuid?.let {  viewModel.achievements(it, key_api_achievement) }
        })
    }

    //设置透明状态栏
    private fun initStatusBar() {
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
    }

    private fun initParams() {
        uuid = intent?.getStringExtra("params_uuid")
        // A null or empty uuid shows the error view and a message asking the user to close the
        // page.
        if (uuid.isNullOrEmpty()) {
            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            showMessage("页面载入错误，请关闭页面")
        }
    }

    private fun observeAchievement() {
        // Results for key_api_achievement are handled on the main thread, and both the success and
        // error branches stop the refresh spinner.
        viewModel.subscribe<ReadPlanMedalBean>(key_api_achievement).subToMain {
            when (it) {
                is SuccessModel -> {
                    adapter.items.clear()
                    tvBookCount.text = it.data.completedCount.toString()
                    tvReportCount.text = it.data.noteCount.toString()
                    tvDayCount.text = it.data.readCount.toString()
                    // The header bean is added before the medals; a null medalList adds no medal
                    // items.
                    achievementList.add(ReadPlanAchievementTopBean(it.data.medalText))
                    it.data.medalList?.let { list-> achievementList.addAll(list) }
                    // The adapter is given achievementList itself, and notifyDataSetChanged
                    // redraws the whole grid.
                    adapter.setItems(achievementList)
                    adapter.notifyDataSetChanged()
                    finishRefreshing()
                }
                is ErrorModel -> {
                    mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                    finishRefreshing()
                }
                else -> {
                }
            }
        }
    }

    private fun loadData() {
        // The close button is wired here together with the first request.
        ivClose.onClick {
            finish()
        }
        uuid?.let { viewModel.achievements(it, key_api_achievement) }
    }

    private fun finishRefreshing(){
        refreshLayout.finishRefresh()
    }

    override fun showMiniBar(): Boolean {
        return false
    }

    companion object {
        const val key_api_achievement = "key_api_achievement"
    }

    // The header item spans the whole row
    private class TopSpanSizeLookup: GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With 2 spans, position 0 gets 2 and fills its row. Every other position gets 1, so
            // positions 1 and 2 share the second row.
            return if (position == 0) 2 else 1
        }
    }
}
