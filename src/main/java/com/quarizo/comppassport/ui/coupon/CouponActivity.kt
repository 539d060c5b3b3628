/*
 * Hosts three coupon list pages in a ViewPager linked to a tab strip, with a toolbar info icon
 * that opens the coupon rule dialog. onCreate fills the fragment list with CouponFragment
 * instances 0 to 2 before attaching CouponPagerAdapter, which serves those fragments and takes
 * each tab title from the titles array at the same index. Each page selection passes the selected
 * tab's title to a ViewPagerReportHelper built with the activity lifecycle and
 * CouponReportConsumer, and a coupon list page view is reported once on creation.
 */
package com.quarizo.comppassport.ui.coupon

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.quarizo.biz.report.coupon
import com.quarizo.biz.bi.helper.ViewPagerReportHelper
import com.quarizo.comppassport.R
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.passport_activity_coupon.*

@RouteNode(path = "/passport/coupon", desc = "优惠券列表")
class CouponActivity : LiveDataBaseActivity() {

    // Starts empty; its order must match titles, since both are read by the same page index.
    private val fragments : java.util.ArrayList<Fragment> by lazy { FragmentListProvider.newFragmentList() }
    private val titles by lazy { TitleResIdsProvider.createTitleResIds() }
    private val pagerAdapter by lazy { CouponPagerAdapter(supportFragmentManager) }
    // Read only when building reportHelper and never changed, so the helper's initial title is
    // titles[0].
    private var currentIndex = 0
    private lateinit var reportHelper: ViewPagerReportHelper

    // <editor-fold defaultstate="collapsed" desc="基础">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.passport_activity_coupon)
        setToolbar(getString(R.string.coupon), true)
        initStatusAndNavigationBar(0, parentToolbar)
        parentToolbar.setRight1Icon(
                R.string.iconfont_info,
                R.color.color_626275)
        parentToolbar.setRightIcon1RepeatClickListerner(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                CouponRuleDialog().show(supportFragmentManager, "coupon_use_rule")
            }
        })
        // Must be filled before viewPager.adapter is set, because getCount reads this list's size.
        fragments.add(CouponFragment.newInstance(0))
        fragments.add(CouponFragment.newInstance(1))
        fragments.add(CouponFragment.newInstance(2))
        viewPager.adapter = pagerAdapter
        // With three pages, a limit of two keeps every page retained from any position; for
        // example, from page 0 both pages 1 and 2 stay alive.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                //bi全埋点
                reportHelper.bury(getString(titles[position]))
            }
        })
        tabLayout.setViewPager(viewPager)
        //bi
        StatisticsReporter.coupon().pageCouponList()
        reportHelper = ViewPagerReportHelper(lifecycle, getString(titles[currentIndex]), CouponReportConsumer)
    }
    // </editor-fold>

     inner class CouponPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

        /**
         * Returns the stored instance instead of creating one, so each position maps to the
         * fragment added in onCreate.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): String {
            return getString(titles[position])
        }

        // Pages are always rebuilt when the data set changes
        override fun getItemPosition(any: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

    }
}
