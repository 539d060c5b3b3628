/*
 * Shows a ranking screen whose header image and tab pages come from a single view model request.
 * onCreate sets up the toolbar, reports tab selections and restyles the toolbar as the app bar
 * collapses, then subscribes to the result before requesting it under one shared key. handleState
 * switches the page between loading, success and error views, and on success bindRankHead fills
 * the fragments and tabs lists. The inner pager adapter reads those lists by position, and the tab
 * bar follows the pager. A retry sends the same request again.
 */
package com.quarizo.feature.rank

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.feature.home.R
import com.quarizo.feature.rank.bean.RankHeadBean
import com.quarizo.feature.rank.viewmodel.RankViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.widget.appbar.AppBarState
import com.quarizo.libbase.widget.appbar.HalfwayAppBarStateChangeEvent
import com.flyco.tablayout.listener.OnTabSelectListener
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_rank.*

@RouteNode(path = "/go/ranklist", desc = "内容聚合页")
class RankActivity : LiveDataBaseActivity() {
    // Index of the tag whose type equals the intent's type; it stays 0 when no tag matches.
    private var defaultTabPos: Int = 0
    private val fragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }
    private val tabs: ArrayList<String> by lazy {
        ArrayList<String>()
    }
    // Read once from the "params_type" extra, default 0, and compared with each tag's type to
    // choose the first tab shown.
    private val type: Int by lazy {
        intent.getIntExtra("params_type", 0)
    }
    private val pagerAdapter: RankPagerAdapter by lazy {
        RankPagerAdapter(supportFragmentManager)
    }
    private val viewModel: RankViewModel by lazy {
        obtainViewModel(this, RankViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        removeToolbar()
        initStatusAndNavigationBar(0, toolbar)
        toolbar.setMainTitle(getString(R.string.rank_list_title))
        toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
        toolbar.setMainVisibility(false)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Guards the tabs lookup so a position outside the list does not throw.
                if (position < tabs.size) {
                    Reporter.create(ReportHome::class.java).reportRankDetailTab(tabs[position])
                }
            }

            override fun onTabReselect(position: Int) { }
        })
        // Only COLLAPSED shows the title with a dark back icon; EXPANDED and IDLE both hide it and
        // keep the icon white.
        appBarLayout.addOnOffsetChangedListener(object : HalfwayAppBarStateChangeEvent() {
            override fun onStateChanged(layout: AppBarLayout?, state: AppBarState?, offset: Int) {
                state?.let {
                    when (it) {
                        AppBarState.EXPANDED -> {
                            toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
                            toolbar.setMainVisibility(false)
                        }
                        AppBarState.COLLAPSED -> {
                            toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_626275)
                            toolbar.setMainVisibility(true)

                        }
                        AppBarState.IDLE -> {
                            toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
                            toolbar.setMainVisibility(false)
                        }
                    }
                }
            }
        })

        // Subscribing first lets the states emitted by the request below reach handleState.
        observeRankHead()
        viewModel.getRankHead(KEY_GET_RANK_LIST_HEAD_TAG)
    }

    override fun onResume() {
        super.onResume()
        Reporter.create(ReportHome::class.java).reportRankDetail()
    }

    private fun bindRankHead(bean: RankHeadBean) {
        rankImageView.setImageUrl(bean.headImageUrl)
        fragments.clear()
        val tags = bean.tags
        // Each tag adds one page and one title at the same index, so for tag types [1, 5, 7] with
        // type 5 there are three pages and defaultTabPos becomes 1.
        tags.forEachIndexed { index, it ->
            fragments.add(RankFragment.newInstance(it.type))
            tabs.add(it.name?:"")
            if (it.type == type){
                defaultTabPos = index
            }
        }
        // With four or more tags the tabs scroll and get 10 padding, while three or fewer share
        // the width equally.
        if (tags.size > 3) { // 太多或者太少 是滑动式还是均分布局
            tabLayout.setTabSpaceEqual(false)
            tabLayout.setTabPadding(10f)
        } else {
            tabLayout.setTabSpaceEqual(true)
        }
        viewPager.adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one alive, so moving between loaded
        // tabs does not rebuild them.
        viewPager.offscreenPageLimit = 4
        tabLayout.setViewPager(viewPager)
        // Posted so that selecting the default tab runs after the tab layout has built its tabs
        // from the pager; onPageSelected also moves the indicator to match.
        tabLayout.post(object : Runnable {
            override fun run() {
                tabLayout.currentTab = defaultTabPos
                tabLayout.onPageSelected(defaultTabPos)
            }
        })
    }

    private fun observeRankHead() {
        subToMain(viewModel.subscribe<RankHeadBean>(KEY_GET_RANK_LIST_HEAD_TAG)) { handleState(it) }
    }

    private fun handleState(model: LiveDataModel<RankHeadBean>) {
        when (model) {
            is LoadingModel -> showPageLoading()
            is SuccessModel<RankHeadBean> -> {
                showPageSuccess()
                bindRankHead(model.data)
            }
            is ErrorModel -> showPageError()
            else -> Unit
        }
        // Runs after every state, including the else branch.
        hideLoading()
    }

    override fun onRetryClick() {
        super.onRetryClick()
        viewModel.getRankHead(KEY_GET_RANK_LIST_HEAD_TAG)
    }

    // Reads the activity's lists directly, so getItem hands back the fragment instances built in
    // bindRankHead, not new ones.
    inner class RankPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitle(position)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Titles come from tabs at the same index as the page, so tabs must hold at least as many
         * entries as fragments.
         */
        fun tabTitle(i: Int): String {
            return tabs[i]
        }
    }

    companion object {
        /**
         * The same key is used for subscribing and for requesting, which is how the result gets
         * back to this screen.
         */
        const val KEY_GET_RANK_LIST_HEAD_TAG = "key_get_rank_list_head_tag"
    }
}
