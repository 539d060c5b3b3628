/*
 * Shows a content aggregation page holding a world-news list, a captain list, or both. The
 * visibility flags and titles start as field defaults and are overridden by non-empty intent
 * extras. initView then turns them into parallel fragment and title lists and picks between a tab
 * pager and a single content container. initPresenter attaches those fragments, so onCreate must
 * call readIntentExtras, initView and initPresenter in that order.
 */
package com.quarizo.juvenile.business.listen.free

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.listen.free.fragments.captain.FreeCaptainListFragment
import com.quarizo.juvenile.business.listen.free.fragments.pager.TabPagerAdapter
import com.quarizo.juvenile.business.listen.free.fragments.worldnews.WorldNewsListFragment
import com.quarizo.libbase.baseui.BaseFragment
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.luojilab.dedao.component.service.AutowiredService
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_free_block_list_v2_layout.*

/**
 * desc   : 内容聚合页
 */
@RouteNode(desc = "内容聚合页", path = "/go/free_block_activity_v2")
class FreeBlockListV2Activity : SwipeBackActivity() {

    // Only the exact string "1" shows a list; the default "0" or any other value hides it.
    var captainVisible: String = "0"
    var captainTitle: String = "舰长广播"
    var worldNewsVisible: String = "0"
    var worldNewsTitle: String = "少年头条"
    var activityTitle: String = "免费专区"

    lateinit var freeBlockListPresenter: FreeBlockListPresenter

    // These are parallel lists: the title at each index labels the fragment at the same index.
    lateinit var fragments: ArrayList<BaseFragment>
    lateinit var tabsTitle: ArrayList<String>

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_free_block_list_v2_layout)

        removeToolbar()
        hideToolbar()

        initStatusAndNavigationBar(0, appbarTemp)
        AutowiredService.Factory.getInstance().create().autowire(this)
        setImvPlayerContainerVisible(true)
        readIntentExtras()
        initView()
        initPresenter()
    }

    private fun readIntentExtras() {
        // A missing or empty extra keeps the field's default.
        intent.getStringExtra("captainVisible")?.let {
            if (it.isNotEmpty()) {
                captainVisible = it
            }
        }
        intent.getStringExtra("worldNewsVisible")?.let {
            if (it.isNotEmpty()) {
                worldNewsVisible = it
            }
        }
        intent.getStringExtra("captainTitle")?.let {
            if (it.isNotEmpty()) {
                captainTitle = it
            }
        }
        intent.getStringExtra("worldNewsTitle")?.let {
            if (it.isNotEmpty()) {
                worldNewsTitle = it
            }
        }
        intent.getStringExtra("activityTitle")?.let {
            if (it.isNotEmpty()) {
                activityTitle = it
            }
        }
    }

    fun initView() {
        fragments = arrayListOf()
        tabsTitle = arrayListOf()

        // World news is added first, so when both lists are shown it is the first tab.
        if ("1" == worldNewsVisible) {
            fragments.add(WorldNewsListFragment())
            tabsTitle.add(worldNewsTitle)
        }
        if ("1" == captainVisible) {
            fragments.add(FreeCaptainListFragment())
            tabsTitle.add(captainTitle)
        }
        // With zero or one fragment the pager is hidden. If neither flag is "1", the title falls
        // back to worldNewsTitle and no fragment is attached.
        if (fragments.size < 2) {
            idTab.visibility = View.GONE
            idViewPager.visibility = View.GONE
            idFragmentContent.visibility = View.VISIBLE
            tvMainTitle.visibility = View.VISIBLE
            tvMainTitle.text = if ("1" == captainVisible) captainTitle else worldNewsTitle
        } else {
            idTab.visibility = View.VISIBLE
            idViewPager.visibility = View.VISIBLE
            idFragmentContent.visibility = View.GONE
            this.setToolbar("", true)
        }
        idTab.tabMode = TabLayout.MODE_FIXED

        imvLeftBack.setOnClickListener {
            this@FreeBlockListV2Activity.finish()
        }
    }

    fun initPresenter() {
        freeBlockListPresenter = FreeBlockListPresenter(this)

        // Two fragments go into the pager, one goes straight into the content container, and none
        // adds nothing.
        if (fragments.size > 1) {
            val tabAdapter = TabPagerAdapter(supportFragmentManager,
                this.self(), fragments, tabsTitle)
            idViewPager.adapter = tabAdapter
            idTab.setupWithViewPager(idViewPager)
        } else if (fragments.size == 1) {
            // commitAllowingStateLoss lets the commit go through even if the activity state has
            // already been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.idFragmentContent, fragments[0])
                .commitAllowingStateLoss()
            this.setToolbar(tabsTitle[0])
        }
    }
}
