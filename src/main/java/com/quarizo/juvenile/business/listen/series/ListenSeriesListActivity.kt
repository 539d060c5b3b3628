/*
 * Shows one audiobook series as a scrolling list under a collapsing header, with a buy button for
 * the whole series. Setup in onCreate creates the presenter first, because the refresh callbacks
 * and the list adapter both reach it through presenter!!. Refreshing calls presenter.loadData and
 * paging calls presenter.loadNextPage. The presenter then calls back into showIntroData,
 * completeRefreshOrLoad and isLoadMore to update the screen. A PayEvent from EventBus starts a
 * fresh reload, and a player listener is attached to the shared AudioPlayerManager while the
 * screen lives.
 */
package com.quarizo.juvenile.business.listen.series

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeIntroBean
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.quarizo.libbase.widget.appbar.AppBarState
import com.quarizo.libbase.widget.appbar.AppBarStateChangeEvent
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.text.MessageFormat
import kotlinx.android.synthetic.main.activity_listen_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(path = "/go/listen_series", desc = "听书-系列 ListenSeriesListActivity")
class ListenSeriesListActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Created in initPresenter and dereferenced with !! elsewhere, so nothing may touch it before
     * onCreate has run initPresenter.
     */
    private var presenter: SeriesListPresenter? = null
    /**
     * Holds the last header data given to showIntroData; null until the first load delivers it.
     */
    private var seriesIntro: SeriesHomeIntroBean? = null

    internal var listener: PlayerListener = ListenSeriesPlayerListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideToolbar()
        removeToolbar()
        setContentView(R.layout.activity_listen_detail)
        initStatusAndNavigationBar(0, null)
        initPresenter()
        initViews()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        setImvPlayerContainerVisible(true)
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume but removed only in onDestroy.
        AudioPlayerManager.getInstance().addListener(listener)
    }

    override fun onDestroy() {
        // Tears down the presenter before unsubscribing, so no further events or player callbacks
        // reach this screen.
        presenter!!.onDestroy()
        EventBus.getDefault().unregister(this)
        AudioPlayerManager.getInstance().removeListener(listener)
        super.onDestroy()
    }


    private fun initViews() {
        initToolbar()
        // The buy button stays disabled with a loading label until showIntroData decides whether
        // it applies.
        btnBuy.text = "加载中..."
        btnBuy.isEnabled = false
        btnBuy.setOnClickListener(this)
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeEvent() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState, offset: Int) {
                // Expanded and in-between states use the white back icon and hide the small title.
                // Only the fully collapsed bar switches icons and shows tvAv.
                when (state) {
                    AppBarState.EXPANDED -> {
                        //展开状态
                        toolbar.setNavigationIcon(R.mipmap.title_back_white_icon2)
                        tvAv.visibility = View.GONE
                    }
                    AppBarState.COLLAPSED -> {
                        //折叠状态
                        toolbar.setNavigationIcon(R.mipmap.title_back_icon2)
                        tvAv.visibility = View.VISIBLE
                    }
                    else -> {
                        //中间状态
                        toolbar.setNavigationIcon(R.mipmap.title_back_white_icon2)
                        tvAv.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun initRefreshLayout() {
        // A pull-down reloads from the first page, and reaching the bottom asks the presenter for
        // the next page.
        refreshLayout.initConfig(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                presenter!!.loadData()
            }
        }, object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                presenter!!.loadNextPage()
            }
        }, true, true)
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(self())
        recyclerView.adapter = presenter!!.createAdapter()
    }

    private fun initPresenter() {
        presenter = SeriesListPresenter(this)
        presenter!!.readIntentExtras(intent)
        // Starts the first load as soon as the presenter has read its intent extras.
        refreshLayout.autoRefresh()
    }

    /**
     * Called by the presenter to end whichever spinner is running; a refresh is closed after a 20
     * ms delay, and load-more is closed at once.
     */
    fun completeRefreshOrLoad(isRefresh: Boolean) {
        if (isRefresh) {
            refreshLayout.finishRefresh(20)
        } else {
            refreshLayout.finishLoadMore()
        }

    }

    fun showIntroData(introBean: SeriesHomeIntroBean) {
        this.seriesIntro = introBean
        // A payFlag of 0 means the series is unpaid, so the button is shown and enabled. Any other
        // value, such as 1, hides and disables it.
        val isPayWholeAlbum = introBean.payFlag == 0   //未付费全系列
        setTitle(introBean.seriesTitle)
        tvAv.text = introBean.seriesTitle
        columnTitle.text = introBean.seriesTitle
        subTitle.text = MessageFormat.format("共{0}本书", introBean.bookCount)
        btnBuy.text = MessageFormat.format("购买全系列 {0}元", introBean.shouldPayPrice)
        idImgBanner.setBlurImageUrlWithHolder(introBean.seriesCoverUrl, R.mipmap.app_series_figurehead_placeholder)
        btnBuy.isEnabled = isPayWholeAlbum
        btnBuy.visibility = if (isPayWholeAlbum) View.VISIBLE else View.GONE
        // This resource-formatted text is the last value assigned, so it replaces the
        // MessageFormat label set above.
        val tips = resources.getString(R.string.tips_total_price_pay)
        val format = String.format(tips, introBean.shouldPayPrice.toString())
        btnBuy.text = format
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnBuy) {
            // Only the buy button registers this activity as its click listener.
            presenter!!.showTodoMessage()
        }
    }

    /**
     * Lets the presenter turn paging off or back on, depending on the page data it loaded.
     */
    fun isLoadMore(loadMore: Boolean) {
        refreshLayout.setEnableLoadMore(loadMore)
    }

    /**
     * Runs on the main thread because it touches the refresh view; after a payment, it reloads so
     * the pay state and button update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        refreshLayout.autoRefresh()
    }

}
