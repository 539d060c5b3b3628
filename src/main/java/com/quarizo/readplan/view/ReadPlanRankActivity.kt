/*
 * Shows the plan's two rank pages in a pager, with a two-sided switch above and the rank rules
 * below. onCreate reads the plan uuid from the intent. When the uuid is missing, it shows the
 * error state and returns before any page, request or music binding happens. Otherwise it builds
 * both pages, subscribes to the tips key, asks the view model for the tips, and binds the
 * background-music player to this screen. The switch moves the pager and the pager moves the
 * switch back, so both stay in step whichever one is touched.
 */
package com.quarizo.readplan.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import com.quarizo.click
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanRankTipBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.view.widget.IGCPlanRankSwitchWidget
import com.quarizo.readplan.viewmodel.ReadPlanRankViewModel
import kotlinx.android.synthetic.main.activity_read_plan_rank.*

/**
 * The plan's two ranks, one page each: this month's most diligent readers (type 0, by books read)
 * and the most praised (type 1). The switch at the top and the pages follow each other; the rank's
 * rules are shown under the switch.
 */
@RouteNode(path = "/readplan/rank", desc = "阅读计划 - 排行榜")
class ReadPlanRankActivity : LiveDataBaseActivity() {

    // KEY_API_RANK_TIP is both the request key and the subscription key for the tips; TYPE_READ
    // and TYPE_PRAISE are handed to the fragments of pages 0 and 1.
    companion object {
        const val KEY_API_RANK_TIP = "key_api_rank_tip"
        const val TYPE_READ = 0
        const val TYPE_PRAISE = 1
    }

    private var uuid: String? = null
    // Filled only by initPages; the pager adapter reads its pages straight from this list by
    // position.
    private val fragments: ArrayList<Fragment> by lazy(FragmentListProvider)
    private val viewModel by lazy { obtainViewModel(ReadPlanRankViewModel::class.java) }

    override fun showMiniBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_rank)
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
        // A null or empty extra leads to the error state below.
        uuid = intent?.getStringExtra("params_uuid")
        // Wired before the uuid check, so the error screen can still be closed.
        ivRankClose.click { finish() }
        if (uuid.isNullOrEmpty()) {
            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            showMessage("页面载入错误，请关闭页面")
            return
        }
        // Non-empty here because of the check above.
        initPages(uuid!!)
        // Only a success fills the tips; loading and error states are ignored, so the tip line
        // keeps whatever it showed before.
        viewModel.subscribe<List<ReadPlanRankTipBean>>(KEY_API_RANK_TIP).subToMain {
            if (it is SuccessModel) {
                showTips(it.data)
            }
        }
        viewModel.rankTip(KEY_API_RANK_TIP)
        BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).bindLifecycle(this)
    }

    private fun initPages(uuid: String) {
        // The order of adding sets the page index: 0 is the reading rank and 1 the praise rank.
        fragments.add(ReadPlanRankFragment.newInstance(uuid, TYPE_READ))
        fragments.add(ReadPlanRankFragment.newInstance(uuid, TYPE_PRAISE))
        rankViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
        }
        // Each click scrolls the pager with animation, which then fires onPageSelected below and
        // updates the switch.
        rankSwitchWidget.leftClick = { rankViewPager.setCurrentItem(IGCPlanRankSwitchWidget.mLeft, true) }
        rankSwitchWidget.rightClick = { rankViewPager.setCurrentItem(IGCPlanRankSwitchWidget.mRight, true) }
        rankViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Any position other than mLeft selects the right side.
            override fun onPageSelected(position: Int) {
                // typeLeft / typeRight do nothing when that side is already chosen.
                if (position == IGCPlanRankSwitchWidget.mLeft) {
                    rankSwitchWidget.typeLeft()
                } else {
                    rankSwitchWidget.typeRight()
                }
            }
        })
    }

    /** One line per rule, "desc: value"; no rules, no line. */
    private fun showTips(tips: List<ReadPlanRankTipBean>) {
        // Entries with an empty desc are dropped, and an empty value leaves the desc alone. For
        // example, ("规则", "每月一日"), ("", "x") and ("说明", null) give "规则：每月一日\n说明", joined with a
        // full-width colon.
        val text = tips.filter { !it.itemDesc.isNullOrEmpty() }
                .joinToString("\n") { if (it.itemValue.isNullOrEmpty()) it.itemDesc!! else "${it.itemDesc}：${it.itemValue}" }
        tvRankTip.text = text
        // With no usable tip, the text is empty and the line is hidden rather than left blank.
        tvRankTip.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
