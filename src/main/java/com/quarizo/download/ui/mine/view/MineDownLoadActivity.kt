/*
 * Shows the user's downloads as two swipeable pages, finished items first and in-progress items
 * second, under a sliding tab strip. onCreate fills parallel fragment and title lists, hands both
 * to the pager adapter, then binds the strip to the pager. DownLoadingFragment reports its item
 * count through refreshDownLoadingSize, which rebuilds the titles and pushes them to the adapter
 * and strip.
 */
package com.quarizo.download.ui.mine.view

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.quarizo.download.R
import com.quarizo.download.ui.already.view.AlreadyDownLoadFragment
import com.quarizo.download.ui.downloading.view.DownLoadingFragment
import com.quarizo.download.ui.mine.view.adapter.MineDownLoadPagerAdapter
import com.quarizo.libbase.baseui.BaseFragment
import com.quarizo.libbase.mvvmkit.RxBaseActivity
import com.flyco.tablayout.SlidingTabLayout
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(desc = "我的下载", path = "/download/mine")
class MineDownLoadActivity : RxBaseActivity(), DownLoadingFragment.CallBackListener {

    /**
     * Parallel lists: the title at index i labels the fragment at index i, so both must be filled
     * in the same order.
     */
    private lateinit var fragments: ArrayList<BaseFragment>
    private lateinit var tabsTitle: ArrayList<String>

    private val alreadyDownLoadTitle = "已下载"
    private val downLoadingTitle = "下载中"

    private lateinit var adapter: MineDownLoadPagerAdapter
    private var alreadyTabTitle = alreadyDownLoadTitle
    private var downLoadingTabTitle = downLoadingTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeToolbar()
        hideToolbar()
        setContentView(R.layout.activity_download_mine)


        initStatusAndNavigationBar(0, this.findViewById<AppBarLayout>(R.id.appBar))
        setImvPlayerContainerVisible(false)
        // initTabs must run before setupViewPager, because the adapter is built from the lists it
        // fills.
        initTabs()
        setupViewPager()
    }

    private fun initTabs() {
        fragments = ArrayList()
        tabsTitle = ArrayList()

        fragments.add(AlreadyDownLoadFragment())
        tabsTitle.add(alreadyTabTitle)

        fragments.add(DownLoadingFragment())
        tabsTitle.add(downLoadingTabTitle)

        findViewById<ImageView>(R.id.imvLeftBack).setOnClickListener { finish() }
    }

    private fun setupViewPager() {
        val fragmentManager = supportFragmentManager
        adapter = MineDownLoadPagerAdapter(fragmentManager, fragments, tabsTitle)
        val viewPager = findViewById<ViewPager>(R.id.idViewPager)
        viewPager.adapter = adapter

        // Bound after the adapter is assigned, since the strip takes its tab count and titles from
        // the pager's adapter.
        findViewById<SlidingTabLayout>(R.id.idTab).setViewPager(findViewById(R.id.idViewPager))
        Reporter.create(ReportMyDownloadPage::class.java).report()

    }


    private fun refreshTabTitles(){
        adapter.updateTabTitles(tabsTitle)
        findViewById<SlidingTabLayout>(R.id.idTab).notifyDataSetChanged()

        val currentTitle = findViewById<SlidingTabLayout>(R.id.idTab).getTitleView(findViewById<ViewPager>(R.id.idViewPager).currentItem)
        val textPaint = currentTitle.paint
        textPaint.isFakeBoldText = true
    }

    /**
     * Called by DownLoadingFragment; it uses adapter, so it must not arrive before setupViewPager
     * has run or the lateinit access throws.
     */
    override fun refreshDownLoadingSize(size: Int) {
        // For example size 3 gives "下载中(3)", while 0 or a negative size gives the bare title.
        downLoadingTabTitle = if(size > 0) "$downLoadingTitle($size)" else downLoadingTitle
        tabsTitle.clear()
        tabsTitle.add(alreadyTabTitle)
        tabsTitle.add(downLoadingTabTitle);
        refreshTabTitles()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
