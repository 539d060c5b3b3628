/*
 * Shows the sale page of a read plan for the sku id passed in the intent. Every resume asks
 * ReadPlanSaleViewModel for sale data under KEY_GET_READ_PLAN_SALE, and observeData receives the
 * result. A success is stored in saleBean, and renderSaleData fills the header views and rebuilds
 * the items list. The adapter, the span lookup, the item decoration and the tab scroll delegate
 * all read that same list by reference. Tabs follow the scroll through
 * TabRecyclerViewScrollHelper, which maps item types to tab indices. The bottom buttons lead to a
 * free trial or the login page, to checkout, and to sharing.
 */
package com.quarizo.readplan.view.sale

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.quarizo.onClick
import com.quarizo.readplan.R
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHelper
import com.quarizo.libbase.widget.appbar.HalfwayAppBarStateChangeEvent
import com.quarizo.libbase.widget.appbar.AppBarState
import com.quarizo.libwidget.recyclerview.TabRecyclerViewScrollHelper
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.model.bean.ReadPlanIntroductionBean
import com.quarizo.readplan.model.bean.ReadPlanNoteBean
import com.quarizo.readplan.model.bean.ReadPlanOutlineBean
import com.quarizo.readplan.model.bean.ReadPlanSaleBean
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.model.bean.ReadReportTitleBean
import com.quarizo.readplan.view.viewbinder.ReadPlanIntroductionImageViewBinder
import com.quarizo.readplan.view.viewbinder.ReadPlanIntroductionTextViewBinder
import com.quarizo.readplan.view.viewbinder.ReadPlanNoteViewBinder
import com.quarizo.readplan.view.viewbinder.ReadPlanOutlineViewBinder
import com.quarizo.readplan.view.viewbinder.ReadReportItemViewBinder
import com.quarizo.readplan.view.viewbinder.ReadReportTitleViewBinder
import com.quarizo.readplan.viewmodel.ReadPlanReportViewModel
import com.quarizo.readplan.viewmodel.ReadPlanSaleViewModel
import com.quarizo.utils.dp
import com.flyco.tablayout.listener.CustomTabEntity
import com.google.gson.Gson
import com.luojilab.router.facade.annotation.RouteNode

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_read_plan_sale.*

/**
 *
 * 阅读计划 - 售卖页
 *@see ReadPlanSaleActivity.TAB_OUTLINE
 * @see ReadPlanSaleActivity.TAB_AFTER_READING
 * @see ReadPlanSaleActivity.TAB_INTRODUCTION
 */
@RouteNode(path = "/readplan/sale", desc = "阅读计划售卖页")
class ReadPlanSaleActivity : LiveDataBaseActivity() {

    private val themeId by lazy {
        intent?.getStringExtra("themeId") ?: ""
    }

    private val viewModel by lazy {
        obtainViewModel(ReadPlanSaleViewModel::class.java)
    }

    private val reportViewModel by lazy {
        obtainViewModel(ReadPlanReportViewModel::class.java)
    }

    private val shareCenter by lazy {
        ShareHelper(this)
    }

    private var saleBean: ReadPlanSaleBean? = null

    // Read from the "params_uuid" extra and may be null; it is sent with each sale request and
    // passed on to the plan home route once the plan is bought.
    private val skuId by lazy {
        intent.getStringExtra("params_uuid")
    }

    // One list is shared by reference with the adapter through setItems below, so any change to it
    // must be followed by an adapter notify call before the views see it.
    private val items: MutableList<Any> = mutableListOf()
    // Holds the index of the first ReadReportBean in items and stays -1 until a noteList is
    // rendered; the decoration counts column parity from it.
    private var readReportStartIndex = -1

    private val adapter = MultiTypeAdapter().apply {
        // Introduction beans have two binders, and the class linker picks one of them for each
        // item.
        register(ReadPlanIntroductionBean::class.java)
            .to(ReadPlanIntroductionImageViewBinder(), ReadPlanIntroductionTextViewBinder())
            .withClassLinker(IntroductionLinker)
        register(ReadPlanOutlineBean::class.java, ReadPlanOutlineViewBinder())
        register(ReadReportTitleBean::class.java, ReadReportTitleViewBinder())
        // Praise taps on a report cell arrive here with the adapter position and go to
        // postReadReportPraise.
        register(
            ReadReportBean::class.java, ReadReportItemViewBinder { bean: ReadReportBean, position: Int ->
                postReadReportPraise(bean, position)
            })
        register(ReadPlanNoteBean::class.java, ReadPlanNoteViewBinder())
        setItems(this@ReadPlanSaleActivity.items)
    }

    // Two-column grid: report beans take one span, so they sit two to a row, while every other
    // item, and any position past the end of items, takes the full width. With [intro, outline,
    // title, r1, r2, r3, note], r1 and r2 share a row, r3 fills half a row and note spans both
    // columns.
    private val layoutManager = GridLayoutManager(this, 2).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = if (position < items.size) items[position] else null
                return if (item != null && item is ReadReportBean) 1 else 2
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_sale)
        // The activity is closed when no sku id was passed.
        if (skuId.isNullOrEmpty()) {
            finish()
        }
        initViews()
        bindActions()

        observeData()

    }

    override fun onResume() {
        super.onResume()
        // The sale data is requested again on every resume, so the purchase state is reloaded when
        // the user returns from another page such as checkout.
        requestSaleData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Weibo share results come back as a new intent, which is handed to the share helper.
        shareCenter.handleWeiboResponse(intent)
    }


    private fun initViews() {

        // The starting toolbar is transparent with white icons and no title, to match the expanded
        // header it overlays.
        removeToolbar()
        initStatusAndNavigationBar(Color.TRANSPARENT, toolbar)

        toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
        toolbar.setRight1Icon(R.string.iconfont_share, R.color.color_FFFFFF)
        toolbar.setBackgroundResource(R.color.transparent)
        toolbar.setMainVisibility(false)

        // Expanded and idle states bring back the transparent look. Collapsed switches to a white
        // background and dark icons, shows the title and fades the toolbar in from alpha 0 to 1
        // over 100 ms. A null state changes nothing.
        appBarLayout.addOnOffsetChangedListener(object : HalfwayAppBarStateChangeEvent() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarState?, verticalOffset: Int) {
                when (state) {
                    AppBarState.EXPANDED -> {
                        toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
                        toolbar.setRight1Icon(R.string.iconfont_share, R.color.color_FFFFFF)
                        toolbar.setMainVisibility(false)
                        toolbar.setBackgroundResource(R.color.transparent)
                    }
                    AppBarState.COLLAPSED -> {
                        toolbar.alpha = 0f
                        toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_626275)
                        toolbar.setRight1Icon(R.string.iconfont_share, R.color.color_626275)
                        toolbar.setMainVisibility(true)
                        toolbar.setBackgroundResource(R.color.white)
                        toolbar.animate().alpha(1f).setDuration(100).start()
                    }
                    AppBarState.IDLE -> {
                        toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
                        toolbar.setRight1Icon(R.string.iconfont_share, R.color.color_FFFFFF)
                        toolbar.setBackgroundResource(R.color.transparent)
                        toolbar.setMainVisibility(false)
                    }
                    else -> {
                    }
                }
            }
        })

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // The order of the tabs must match TAB_INTRODUCTION, TAB_OUTLINE and TAB_AFTER_READING (0,
        // 1, 2), because the scroll delegate uses those constants as tab positions.
        val tabEntities = arrayListOf<CustomTabEntity>().apply {
            add(object : CustomTabEntity {
                override fun getTabTitle(): String = getString(R.string.read_plan_introduction)
                override fun getTabSelectedIcon(): Int = 0

                override fun getTabUnselectedIcon(): Int = 0
            })
            add(object : CustomTabEntity {
                override fun getTabTitle(): String = getString(R.string.read_plan_outline)
                override fun getTabSelectedIcon(): Int = 0

                override fun getTabUnselectedIcon(): Int = 0
            })
            add(object : CustomTabEntity {
                override fun getTabTitle(): String = getString(R.string.read_plan_after_reading)
                override fun getTabSelectedIcon(): Int = 0

                override fun getTabUnselectedIcon(): Int = 0
            })
        }
        tabLayout.setTabData(tabEntities)
        tabLayout.currentTab = 0

        oldPrice.paint.apply {
            // Strikes through the original price shown next to the current price.
            flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        // Report cells get a 20dp outer margin and an 8dp inner margin, plus 15dp at the bottom;
        // every other item gets no offsets. The column comes from the distance to
        // readReportStartIndex, because each item before the reports fills a whole row. With a
        // start index of 3, position 3 (offset 0) gets left 20 and right 8, and position 4 (offset
        // 1) gets left 8 and right 20.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (!adapter.items.isNullOrEmpty()) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position >= 0 && position >= readReportStartIndex && position < adapter.items.size
                        && adapter.items[position] is ReadReportBean
                    ) {
                        if ((position - readReportStartIndex) % 2 == 0) {
                            outRect.left = 20.dp
                            outRect.right = 8.dp
                        } else {
                            outRect.left = 8.dp
                            outRect.right = 20.dp
                        }
                        outRect.bottom = 15.dp
                    } else {
                        outRect.bottom = 0
                        outRect.left = 0
                        outRect.right = 0
                    }
                    outRect.top = 0

                }
            }
        })

        // The loading view stays up until the first sale response reaches the observer, which
        // hides it on success and on error alike.
        showLoading()

    }

    private fun bindActions() {

        TabRecyclerViewScrollHelper(
            recyclerView,
            tabLayout,
            appBarLayout,
            object : TabRecyclerViewScrollHelper.ScrollDelegate {
                // Only introduction and outline beans have their own tabs; the report title, the
                // reports and the closing note all map to the after-reading tab.
                override fun getParentTabPos(currentItemPos: Int): Int {
                    val itemBean = items[currentItemPos]
                    return if (itemBean is ReadPlanIntroductionBean) {
                        TAB_INTRODUCTION
                    } else if (itemBean is ReadPlanOutlineBean) {
                        TAB_OUTLINE
                    } else {
                        TAB_AFTER_READING
                    }
                }

                // The first item of each type is the scroll target for its tab; if the list holds
                // no item of that type, indexOf(null) gives -1.
                override fun findFirstVisibleItemPositionForTab(tabPos: Int): Int {
                    return when (tabPos) {
                        TAB_INTRODUCTION -> {
                            items.indexOf(items.firstOrNull { it is ReadPlanIntroductionBean })
                        }
                        TAB_OUTLINE -> {
                            items.indexOf(items.firstOrNull { it is ReadPlanOutlineBean })
                        }
                        else -> {
                            items.indexOf(items.firstOrNull { it is ReadReportTitleBean })
                        }
                    }
                }
            })

        // the index of the first introduction item is computed but not used
        items.indexOf(items.firstOrNull { it is ReadPlanIntroductionBean })

        // A free trial needs a phone login; without one the login page opens. Nothing happens
        // before the data loads or when readPlanUrl is null.
        freeTryBtn.onClick {
            if (UserManager.instance.isPhoneLogin()) {
                saleBean?.let {
                    if (it.readPlanUrl != null) {
                        RouterHelper.openUrl(this@ReadPlanSaleActivity, it.readPlanUrl as String)
                    }
                }
            } else {
                UserManager.instance.openLoginPage(self())
            }
        }

        buyBtn.onClick {
            // This does nothing until sale data has arrived; after that it opens checkout with the
            // course pid and type "400".
            saleBean?.let {
                val bundle = Bundle()
                bundle.putString("params_uuid", it.coursePid)
                bundle.putString("params_type", "400")
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.passport", "/passport/checkout", bundle)
            }
        }

        toolbar.setRightIcon1ClickListerner(View.OnClickListener {
            // Sharing needs a course pid. The tracking data is serialized to JSON with Gson and
            // sent together with its id, and the subscription that comes back is passed to
            // addDispose when it is not null.
            saleBean?.let {
                if (it.coursePid != null) {
                    val buryPointData =
                        DDShareBuryPointData.Builder().setId(it.coursePid).setStatus(0.toString())
                            .setEvent("sndd_course_detail_share")
                            .setType(400.toString()).build()

                    val disposable: Disposable? =
                        shareCenter.requestShare(buryPointData.id, 13, Gson().toJson(buryPointData))
                    disposable?.addDispose()
                }
            }
        })
    }

    private fun observeData() {
        // A success stores the bean and renders it, and an error shows the error layout; in both
        // cases the loading view is hidden. A success with null data still reaches renderSaleData,
        // which shows the error layout.
        viewModel.subscribe<ReadPlanSaleBean>(KEY_GET_READ_PLAN_SALE).subToMain {
            if (it is SuccessModel) {
                saleBean = it.data
                renderSaleData()
            } else if (it is ErrorModel) {
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            }
            hideLoading()
        }

        // Praise responses are subscribed to, but the handler does nothing with them.
        viewModel.subscribe<String>(KEY_POST_READ_REPORT_PRAISE).subToMain { }

    }

    private fun renderSaleData() {
        // A missing bean shows the error layout and leaves the current list as it is.
        if (saleBean == null) {
            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            return
        }
        // Only the value "1" counts as bought: it hides the purchase bar and shows the study
        // button. Any other value, null included, shows the purchase bar instead.
        if ("1" == saleBean!!.ifBuy) {
            bottomLay.visibility = View.GONE
            studyBtn.onClick {
                RouterHelper.openRouteWithBundle(
                    self(), "juvenile.dedao.readplan", "/readplan/home",
                    Bundle().apply {
                        putString("params_uuid", skuId)
                    })
            }
            studyBtnLayout.visibility = View.VISIBLE
        } else {
            bottomLay.visibility = View.VISIBLE
            studyBtnLayout.visibility = View.GONE
        }
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)

        toolbar.setMainTitleWithoutVisibility(saleBean!!.courseTitle)

        headImageView.setImageUrl(saleBean!!.courseCoverUrl)
        headTitle.text = saleBean!!.courseTitle
        headSubTitle.text = saleBean!!.courseSubhead
        tagsView.setTags(saleBean!!.tags)
        headPriceText.text = "¥ ${saleBean!!.coursePrice}"
        studyDesc.text = saleBean!!.studyNumCopy
        oldPrice.text = "¥ ${saleBean!!.originalPrice}"
        price.text = saleBean!!.coursePrice

        // Items are rebuilt in a fixed order: introductions, one outline, the report title, the
        // reports, then the must-know note. With 2 introductions and 3 reports the positions are
        // intro 0–1, outline 2, title 3, reports 4–6, note 7, and readReportStartIndex becomes 4.
        items.clear()
        saleBean!!.courseIntroduction?.also { items.addAll(it) }
        items.add(
            ReadPlanOutlineBean(
                saleBean!!.unitText,
                saleBean!!.courseOutline,
                saleBean!!.courseOutlineQrcode,
                saleBean!!.courseMiniImageUrlNew
            )
        )
        // The title bean is told whether the report list is null or empty, and it gets the URL of
        // the full list.
        items.add(ReadReportTitleBean(saleBean!!.noteList.isNullOrEmpty(), saleBean!!.noteListUrl))
        saleBean!!.noteList?.also {
            readReportStartIndex = items.size
            items.addAll(it)
        }
        items.add(ReadPlanNoteBean(saleBean!!.courseMustKnow))

        // The whole list has been replaced, so the adapter refreshes everything at once.
        adapter.notifyDataSetChanged()
    }

    override fun onRetryClick() {
        super.onRetryClick()
        // Retrying from the error layout repeats the same sale request used on resume.
        requestSaleData()
    }

    private fun requestSaleData() {
        viewModel.getSaleData(skuId, KEY_GET_READ_PLAN_SALE)
    }

    private fun postReadReportPraise(bean: ReadReportBean, position: Int) {
        // The report's ids and its adapter position are sent with the praise request under
        // KEY_POST_READ_REPORT_PRAISE.
        reportViewModel.postReadReportPraise(
            bean.id,
            bean.unitId,
            bean.planId,
            bean.bookId,
            position,
            KEY_POST_READ_REPORT_PRAISE
        )
    }


    companion object {

        /**
         * These keys choose which view model stream a request publishes to and which stream the
         * observers read.
         */
        const val KEY_GET_READ_PLAN_SALE = "key_get_read_plan_sale"
        const val KEY_POST_READ_REPORT_PRAISE = "KEY_POST_READ_REPORT_PRAISE"

        /**
         * These values double as tab positions, so they must stay in the same order as the tabs
         * built in initViews.
         */
        const val TAB_INTRODUCTION = 0x00
        const val TAB_OUTLINE = 0x01
        const val TAB_AFTER_READING = 0x02

    }

    override fun showMiniBar(): Boolean {
        return false
    }

}
