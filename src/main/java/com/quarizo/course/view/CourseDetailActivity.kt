/*
 * Shows a course detail page. It reads a course pid from the launching intent and hands view
 * setup, data loading, tracking and view-log timing to CourseViewModel, while this activity wires
 * the back, share, buy, trial-listen and back-to-last-position controls. An AppBarLayout listener
 * fades the toolbar as the header collapses and swaps the tab strip background. EventBus
 * subscriptions keep the page in step: a recommendation selection for the same pid rewrites the
 * buy button price, a payment for this pid closes the page, and a login reloads the data.
 * Registration happens in onCreate, before the first load, and is undone in onDestroy.
 */
package com.quarizo.course.view

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.quarizo.bizmodel.CourseReporter
import com.quarizo.click
import com.quarizo.course.R
import com.quarizo.course.event.CourseRecommendSelectEvent
import com.quarizo.course.event.CourseTryListenEvent
import com.quarizo.course.viewmodel.CourseViewModel
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.OnPaySuccessEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.utils.share.ShareHelper
import com.quarizo.libbase.widget.appbar.AppBarState
import com.quarizo.libbase.widget.appbar.ThresholdAppBarStateChangeEvent
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libwidget.textview.IGCIconFontTextView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libwidget.viewpager.IGCViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.luojilab.router.facade.annotation.RouteNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import kotlin.math.abs

/**
 * 课程预售页
 */
@RouteNode(path = "/course/detail", desc = "课程详情页")
class CourseDetailActivity : LiveDataBaseActivity(), CourseCatalogFragment.CatalogActions {

    /**
     * Lazy, so the view model is first obtained when handleIntent touches it inside onCreate;
     * getTrackProperties and every handler below share this one instance.
     */
    private val viewModel by lazy { obtainViewModel(this, CourseViewModel::class.java) }
    /**
     * One instance for the activity's life, so the helper that starts a share is the same one
     * given onActivityResult and the Weibo response in onNewIntent.
     */
    val shareCenter: ShareHelper by lazy { ShareHelper(this) }

    /**
     * ViewPager page indexes: onNewIntent resets the pager to 0 (introduction) and the
     * back-to-last control jumps to 1 (catalog).
     */
    companion object {
        const val TAB_INTRODUCTION = 0 //课程介绍-页签位置
        const val TAB_CATALOG = 1 //目录-页签位置
        const val TAB_RECOMMEND = 2 //猜你喜欢-页签位置
    }

    /**
     * The base tracking properties pass through the view model, which returns the object used for
     * tracking; a JSONException from either call propagates.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = viewModel.getTrackProperties(super.getTrackProperties())

    override fun onCreate(inInstanceState: Bundle?) {
        super.onCreate(inInstanceState)
        removeToolbar()
        setContentView(R.layout.activity_course_pre_sale_detail)
        // Runs before the pid check so that the check sees the value the view model took from this
        // intent.
        handleIntent(intent)
        if(TextUtils.isEmpty(viewModel.coursePid)) finish() //关闭当前页面

        // Only audio types 200 and 203 trigger a CourseReporter call, and a null pid skips it.
        if (viewModel.audioType == 200 || viewModel.audioType == 203) {
            viewModel.coursePid?.let {
                CourseReporter.reportCourse(applicationContext,it, 1)
            }
        }
        "1".toInt(10)
        // Registered before loadData so that events posted during loading reach the subscribers
        // below.
        EventBus.getDefault().register(this)
        initStatusAndNavigationBar(0, findViewById<View>(R.id.placeHolder))

        // Views are initialised before setupClickListeners looks up the same ids and before
        // loadData fills them.
        viewModel.initViews(this)
        setupClickListeners()
        viewModel.registerSubscribe(this)
        viewModel.loadData(this)
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so each visible stretch starts its own timing for the view log.
        viewModel.enterTime = System.currentTimeMillis()
        viewModel.trackViewPage(this)
    }

    override fun onPause() {
        // The view log is written on pause, on destroy and before a new intent replaces the
        // course, so time on one course is recorded before switching.
        viewModel.updateViewLog()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        viewModel.updateViewLog()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        viewModel.updateViewLog()
        // If the share helper consumes the intent as a Weibo callback, the current course and tab
        // stay as they are.
        if (shareCenter.handleWeiboResponse(intent)) return
        val vp = findViewById<IGCViewPager>(R.id.viewPager)
        vp.currentItem = 0
        handleIntent(intent)
        viewModel.loadData(this)
    }

    override fun onRetryClick() {
        showPageLoading()
        viewModel.loadData(this)
    }

    private fun handleIntent(intent: Intent) {
        viewModel.initIntent(intent)
        // Follows initIntent because the margin comes from view-model state that was just set from
        // the intent.
        MiniBarManager.updateBottomMargin(miniBarBottomMarginDp())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareCenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 设置页面点击
     */
    private fun setupClickListeners() {
        //返回
        val backButton = findViewById<IGCIconFontTextView>(R.id.backButton)
        backButton.click {
            finish()
        }
        //分享按钮
        val bnShare = findViewById<IGCIconFontTextView>(R.id.btnShare)
        bnShare.click {
            viewModel.onClickShare(this)
        }

        //监听appbarlayout
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : ThresholdAppBarStateChangeEvent() {
            override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
                super.onOffsetChanged(findViewById(R.id.appBarLayout), offset)
                // The offset runs from 0 when expanded to minus the scroll range when collapsed;
                // with a range of 300 and an offset of -150, the alpha is 0.5.
                val offsetAlpha = abs(offset).toFloat() / appBar.totalScrollRange
                viewModel.setToolbarAlpha(this@CourseDetailActivity, offsetAlpha)
            }

            override fun onStateChanged(appBar: AppBarLayout, state: AppBarState?, offset: Int) {
                when (state) {
                    // EXPANDED and IDLE use the rounded top-corner drawable, COLLAPSED uses flat
                    // white, and a null state changes nothing.
                    AppBarState.EXPANDED -> findViewById<SlidingTabLayout>(R.id.tabLayout).setBackgroundResource(R.drawable.bg_white_lt_rt_radius)
                    AppBarState.COLLAPSED -> findViewById<SlidingTabLayout>(R.id.tabLayout).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
                    AppBarState.IDLE -> findViewById<SlidingTabLayout>(R.id.tabLayout).setBackgroundResource(R.drawable.bg_white_lt_rt_radius)
                    else -> {
                    }
                }
            }
        })
        //立即购买
        val buyBtn = findViewById<IGCTextView>(R.id.buyBtn)
        buyBtn.click {
            // The loading indicator is shown first, and the purchase flow continues inside
            // readPlanVerify.
            showLoading()
            viewModel.readPlanVerify()
        }
        //试听
        val freeTryListen = findViewById<IGCTextView>(R.id.freeTryBtn)
        freeTryListen.click {
            // Trial listening is only announced by an event carrying the pid; this activity does
            // not handle it itself.
            EventBus.getDefault().post(CourseTryListenEvent(viewModel.coursePid))
        }

        //回到上次学习目录位置
        val mBackToLast = findViewById<FrameLayout>(R.id.backToLastListen)
        mBackToLast.click {
            // Collapses the header, switches to the catalog page, then asks the catalog fragment
            // to scroll; if there is no fragment, the scroll is skipped.
            findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false)
            val vp = findViewById<IGCViewPager>(R.id.viewPager)
            vp.currentItem = 1
            viewModel.catalogFragment?.scrollToLastPosition(true)
        }
    }

    /**
     * 页面底部推荐内容选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCheckedList(event: CourseRecommendSelectEvent?) {
        // Null events and selections for another pid are ignored.
        if (event == null || event.coursePid != viewModel.coursePid) {
            return
        }
        //处理购买按钮:更新文案、售价
        findViewById<IGCTextView>(R.id.noticeView).visibility = if (event.notice.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<IGCTextView>(R.id.noticeView).text = event.notice
        // The price falls back from the event price to the course price to zero; with a null event
        // price and a course price of 99, the button shows 99.
        val targetPrice: BigDecimal = event.price ?: viewModel.courseDetail?.coursePrice ?: BigDecimal.ZERO
        findViewById<IGCTextView>(R.id.buyBtn).text = getString(R.string.buy_now_price, targetPrice.toString())
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: OnPaySuccessEvent) {
        // Closes only when the paid product matches this page's course.
        if (event.productId == viewModel.coursePid) {
            finish()
        }
    }

    /**
     * 登录事件,触发重新加载页面详情数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Reloads on every login, whatever course is shown.
        viewModel.loadData(this)
    }

    override fun miniBarBottomMarginDp(): Int = viewModel.miniBarBottomMarginDp()

    /**
     * Part of CatalogActions, letting the catalog fragment expand or collapse this page's header.
     */
    override fun setAppBarExpanded(expanded: Boolean) {
        findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(expanded)
    }

}
