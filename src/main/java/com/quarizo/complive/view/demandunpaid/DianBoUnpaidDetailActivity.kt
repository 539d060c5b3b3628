/*
 * Shows the detail page of an on-demand course that has not been bought, with a trial player,
 * tabs, a trial video list and share actions. initIntent reads the uuid and asks the view model
 * for data. subscribe then listens to two streams: a status stream that switches between the
 * loading, success and error layouts, and a data stream that creates the presenters and hands the
 * CourseDetailBean to bind. bind fills the texts, the trial list and the player, and player event
 * streams toggle the toolbar icons and the cover overlay. Pay and login events received through
 * EventBus reload the course.
 */
package com.quarizo.complive.view.demandunpaid

import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.quarizo.bizmodel.bean.course.CourseDetailBean
import com.quarizo.bizmodel.bean.course.CourseVideoBean
import com.quarizo.bizwidget.demandplayer.ScreenProjectionDialog
import com.quarizo.bizwidget.demandplayer.bean.IGCPlayerDefinitionResourceBean
import com.quarizo.complive.R
import com.quarizo.complive.view.demandpaid.presenter.DemandPaidCommentPresenter
import com.quarizo.complive.view.demandpaid.presenter.DianBoUnpaidDetailPresenter
import com.quarizo.complive.view.demandunpaid.viewmodel.DianBoUnPaidPlayViewModule
import com.quarizo.complive.widgets.NestedScrollWithScrollToPositionView
import com.quarizo.core.models.CommonPointBean
import com.quarizo.core.models.DDVideoEntity
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHelper
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.landshare.LandShareClickListener
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.setOnLimitClickListener
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.quarizo.snddlive.utils.rx.subscribeNext
import com.gyf.barlibrary.ImmersionBar
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.router.facade.annotation.RouteNode

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_demand_unpaid_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

@RouteNode(path = "/course/demandunpaid", desc = "点播未支付界面")
class DianBoUnpaidDetailActivity : LiveDataBaseActivity() {

    /**
     * Created on first use and shared by the toolbar share button and the landscape share panel.
     */
    val shareCenter: ShareHelper by lazy { ShareHelper(this) }

    /**
     * Source of both streams subscribed in subscribe; loadCourseData sends every data request
     * through it.
     */
    private val viewModel: DianBoUnPaidPlayViewModule by lazy { obtainViewModel(this, DianBoUnPaidPlayViewModule::class.java) }

    /**
     * Backs the trial list. btn_try reads only its first item to start playback.
     */
    private val videoAdapter: MultiTypeAdapter by lazy { AdapterSupplier() }

    /**
     * Reassigned on every data delivery in subscribe; reading it before the first delivery throws
     * UninitializedPropertyAccessException.
     */
    lateinit var introducePresenter: DianBoUnpaidDetailPresenter

    /**
     * Set in initIntent from the params_uuid extra and used both for loading and as the share id.
     */
    lateinit var uuid: String

    /**
     * Kept in step with onConfigurationChanged; while true, back presses and play completion go to
     * the player instead of closing the activity.
     */
    var isLandscape = false

    var isToBigImageBrowser = false

    /**
     * Last bound course. It stays null until bind runs, and until then the play icon click does
     * nothing.
     */
    internal var courseDetailBean: CourseDetailBean? = null

    lateinit var commentPresenter: DemandPaidCommentPresenter

    companion object {
        /**
         * Key of the data stream that delivers the CourseDetailBean to subscribe.
         */
        val dataEventKey = "EVENT_DIANBO_UNPAID_DATA"
        /**
         * Key passed to getData and also used to subscribe to loading, success and error states
         * for that request.
         */
        internal val EVENT_DIANBO_UNPAID_STATUS = "EVENT_DIANBO_UNPAID_STATUS"
    }

    /**
     * Created once in initViews and bound to the player again each time the cast icon is tapped.
     */
    internal var ddSearchDeviceDialig: ScreenProjectionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideToolbar()  //隐藏标题
        setContentView(R.layout.activity_demand_unpaid_detail)
        initStatusAndNavigationBar(0, toolbar_dianbo_paid)
        // Registered here and unregistered in onDestroy, so onPayEvent and onLoginEvent are
        // received for the activity's whole lifetime.
        EventBus.getDefault().register(this)
        ImmersionBar.with(self()).statusBarDarkFont(false, 0.6f).init()
        // initIntent may call finish, but onCreate still runs initViews and subscribe afterwards.
        initIntent()
        initViews()
        subscribe()
    }

    override fun onResume() {
        super.onResume()
        isToBigImageBrowser = false
        // When isScreen reports true the player is left as it is; otherwise the resume is posted
        // to the view's message queue instead of running inline.
        if (!player_view_dianbo_unpaid.isScreen()) {
            player_view_dianbo_unpaid.post {
                player_view_dianbo_unpaid.resumePlayerView(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Counterpart of the resume in onResume.
        player_view_dianbo_unpaid.resumePlayerView(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration takes the portrait branch and shows the toolbar again.
        if (null != newConfig
                && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true
            toolbar_dianbo_paid.setVisibility(View.GONE)
        } else {
            isLandscape = false
            toolbar_dianbo_paid.setVisibility(View.VISIBLE)
        }
        if (player_view_dianbo_unpaid != null) {
            player_view_dianbo_unpaid.onConfigurationChanged(newConfig!!)
        }
    }

    override fun onDestroy() {
        player_view_dianbo_unpaid.destroy()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // In portrait the activity closes; in landscape the back press is handed to the player
        // instead.
        if (!isLandscape) {
            super.onBackPressed()
            return
        }
        player_view_dianbo_unpaid.onBackPressed()
    }

    fun initIntent() {
        // A null intent also counts as missing, because a null result of hasExtra is not equal to
        // true.
        if (intent?.hasExtra("params_uuid") != true) {
            finish()
            return
        }

        intent?.apply {
            getStringExtra("params_title")?.let { setTitle(it) }
            // Loading starts only when the uuid string itself is non-null.
            getStringExtra("params_uuid")?.let {
                uuid = it
                loadCourseData()
            }
        }
    }

    private fun initViews() {
        // 播放器宽度铺满屏幕，高度按 16:9 计算
        val layoutParams = player_view_dianbo_unpaid.layoutParams as RelativeLayout.LayoutParams
        val resources = resources
        layoutParams.width = resources.displayMetrics.widthPixels
        // Integer arithmetic, for example a width of 1080 gives 1080 * 9 / 16 = 607.
        layoutParams.height = layoutParams.width * 9 / 16
        player_view_dianbo_unpaid.layoutParams = layoutParams
        ddSearchDeviceDialig = ScreenProjectionDialog(this)
        toolbar_dianbo_paid.setLeftIcon(R.drawable.nav_second_icon_back_white, R.color.white)
        toolbar_dianbo_paid.setLeftIconOnClickListerner { finish() }
        toolbar_dianbo_paid.setRight2Icon(R.mipmap.igc_tv_screen_play, R.color.white)
        toolbar_dianbo_paid.setRightIcon2ClickListerner {
            ddSearchDeviceDialig?.showBottomSheetDialog()
            ddSearchDeviceDialig?.bindPlayView(player_view_dianbo_unpaid)
        }
        // The cast icon starts hidden and is shown only once playback starts.
        updateRight2IconVisibility(false)
        toolbar_dianbo_paid.setRight1Icon(R.mipmap.ic_share_white, R.color.white)
        toolbar_dianbo_paid.setRightIcon1ClickListerner(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                // Portrait share data always reports status "0" and orientation "1". The landscape
                // panel uses orientation "2" and takes the status from ifBuy.
                val data = DDShareBuryPointData.Builder()
                        .event("sndd_prepurchase_demandcourse_detail_share")
                        .id(uuid).type(203.toString()).status(0.toString())
                        .orientation("1")
                        .build()

                // requestShare may return null; only a non-null disposable is registered through
                // addDispose.
                shareCenter.requestShare(data.id, 1, Gson().toJson(data))?.let { addDispose(it) }
            }
        })
        player_view_dianbo_unpaid.setLandShareClick(landShareListener)
        // The Boolean emitted for the mask drives both right toolbar icons together.
        addDispose(player_view_dianbo_unpaid.maskClickProcessor.subscribeNext {
            updateRight2IconVisibility(it)
            updateRight1IconVisibility(it)
        })
        // Starting a cast hides the cast icon, and leaving the cast shows it again.
        addDispose(player_view_dianbo_unpaid.screenSuccessProcessor.subscribeNext {
            updateRight2IconVisibility(false)
        })
        addDispose(player_view_dianbo_unpaid.screenExitProcessor.subscribeNext {
            updateRight2IconVisibility(true)
        })
        // Leaves landscape first, then restores the play icon, cover and mask so the user can
        // replay from imvPlayIcon.
        addDispose(player_view_dianbo_unpaid.playCompleteProcessor.subscribeNext {
            if (isLandscape) {
                player_view_dianbo_unpaid.onBackPressed()
            }
            imvPlayIcon.visibility = View.VISIBLE
            ivCover.visibility = View.VISIBLE
            imvMaskCover.visibility = View.VISIBLE
            updateRight2IconVisibility(false)
        })
        imvPlayIcon.setOnClickListener {
            // Runs only after bind has stored a course.
            courseDetailBean?.run {
                imvPlayIcon.visibility = View.GONE
                ivCover.visibility = View.GONE
                imvMaskCover.visibility = View.GONE
                updateRight2IconVisibility(true)
                player_view_dianbo_unpaid.start()
            }
        }
        // Does nothing if the list is empty or its first item is not a CourseVideoBean.
        btn_try.setOnLimitClickListener {
            val videoList = videoAdapter.items
            if (videoList.isNullOrEmpty()) return@setOnLimitClickListener
            val videoBean = videoAdapter.items[0]
            if (videoBean is CourseVideoBean) {
                val bundle = Bundle()
                bundle.putString("params_uuid", videoBean.coursePid)
                bundle.putString("chapterPid", videoBean.videoPid)
                // A nearly finished video restarts from the beginning. For example, learnProgress
                // 0.99 sends "0.0", while 0.5 sends its videoPlayerDuration.
                if (videoBean.learnProgress >= 0.98) {
                    bundle.putString("video_play_duration", "0.0")
                } else {
                    bundle.putString("video_play_duration", videoBean.videoPlayerDuration.toString())
                }
                RouterHelper.openRouteWithBundle(this, "juvenile.dedao.live", "/demand/paid/play", bundle)
            }
        }
        updateTabs()
        // The scroll position and the selected tab are kept in sync in both directions, so a tab
        // index must match a block index in nestedScrollView.
        nestedScrollView.setmBlockChangeListerner(object : NestedScrollWithScrollToPositionView.IOnBlockChangeListerner {
            override fun onSelectedChanged(which: Int) {
                tabLayout.currentTab = which
            }
        })
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                nestedScrollView.scrollToPosition(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        initTrySeeList()
    }

    private fun updateRight2IconVisibility(visibility: Boolean) {
        // Shown only when the cached ScreenCastSwitch equals 1 and the caller asks for it; a
        // switch value of 0 keeps the icon hidden whatever the caller passes.
        toolbar_dianbo_paid.setRight2IconVisable(ManagerRegistry.getCachedConfig(self()).getScreenCastSwitch() == 1 && visibility)
    }

    private fun updateRight1IconVisibility(visibility: Boolean) {
        toolbar_dianbo_paid.setRight1IconVisable(visibility)
    }

    private fun updateTabs() {
        // The order of the tabs fixes the indices used by scrollToPosition and onSelectedChanged.
        val entity = ArrayList<CustomTabEntity>()
        entity.add(UnpaidTabEntityFirst())
        entity.add(UnpaidTabEntitySecond())
        entity.add(UnpaidTabEntityThird())
        tabLayout.setTabData(entity)
    }

    private fun initTrySeeList() {
        listTrySee.run {
            // Vertical scrolling is turned off so the enclosing nestedScrollView does all the
            // scrolling.
            layoutManager = object : LinearLayoutManager(this@DianBoUnpaidDetailActivity) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = videoAdapter
            // Starts in the empty state until bind supplies videos.
            listTrySee.visibility = View.GONE
            imvNoTrySeeVideo.visibility = View.VISIBLE
        }
        // This and the trial count label open the same video list route; before bind the coursePid
        // passed is null.
        imvTrySeeIconMore.setOnLimitClickListener {
            RouterHelper.openRouteWithBundle(this, "juvenile.dedao.live", "/course/demandvideos", Bundle().also { bundle ->
                bundle.putString("params_uuid", courseDetailBean?.coursePid)
            })
        }
        tvTryListenCount.setOnLimitClickListener {
            RouterHelper.openRouteWithBundle(this, "juvenile.dedao.live", "/course/demandvideos", Bundle().also { bundle ->
                bundle.putString("params_uuid", courseDetailBean?.coursePid)
            })
        }
    }

    private fun loadCourseData() {
        viewModel.getData(uuid, EVENT_DIANBO_UNPAID_STATUS)
    }

    fun subscribe() {
        // Drives only the status layout and the loading indicator; the data itself arrives on
        // dataEventKey.
        viewModel.subscribe<CourseDetailBean>(EVENT_DIANBO_UNPAID_STATUS).subToMain { model ->
            when (model) {
                is LoadingModel<*> -> {
                    showLoading()
                }
                is SuccessModel<*> -> {
                    mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                    hideLoading()
                }
                is ErrorModel<*> -> {
                    mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                    hideLoading()
                }
            }
        }
        // Runs on every delivery, including the reloads triggered by pay and login events.
        viewModel.subscribeNoStatus<Any?>(dataEventKey).observeForever(observer@ {
            val data = it as CourseDetailBean?
            ll_bottom.visibility = if (data?.ifBuy == 1) View.GONE else View.VISIBLE
            // New presenters are built on each delivery and bound to the latest course.
            commentPresenter = DemandPaidCommentPresenter(this)
            introducePresenter = DianBoUnpaidDetailPresenter(this)
            // A null or empty coursePid is treated as a course taken off sale: a message is shown
            // and the activity closes.
            if (TextUtils.isEmpty(data?.coursePid)) {
                onCourseOffShelf()
            } else {
                commentPresenter.bindCourseDetail(data!!)
                introducePresenter.bindCourseDetail(data)
                bind(data)
            }
        })
    }

    private fun onCourseOffShelf() {
        showMessage("课程已下架")
        finish()
    }

    fun bind(data: CourseDetailBean?) {
        courseDetailBean = data
        tvLiveTitle.text = data?.courseTitle + ""
        tvLiveSubtitle.text = data?.courseSubhead + ""
        tvBoughtCount.text = data?.studyNumCopy
        btn_buy.text = "立即购买 ${data?.coursePrice}元"
        ivCover.setBackgroundResource(R.color.black_de)
        ivCover.setImgUrlWithHolder(R.color.black_de, data?.videoImageUrl + "")
        // Attaches tracking data to the play icon and the second right toolbar icon, using type
        // "203" and orientation "1". The status comes from ifBuy, so a null value becomes the
        // string "null".
        CommonPointBean().also {
            it.id = data?.coursePid
            it.status = data?.ifBuy.toString()
            it.type = "203"
            it.orientation = "1"
            AutoPointHelper2.bindPointData(R.id.imvPlayIcon, it)
            AutoPointHelper2.bindPointData(R.id.imv_right_image_2, it)
        }
        // A null or empty video list gives the empty state and hides the try button.
        if (data?.videos.isNullOrEmpty()) {
            listTrySee.visibility = View.GONE
            imvNoTrySeeVideo.visibility = View.VISIBLE
            btn_try.visibility = View.GONE
        } else {
            btn_try.visibility = View.VISIBLE
            imvNoTrySeeVideo.visibility = View.GONE
            listTrySee.visibility = View.VISIBLE
            // A non-empty check implies that data is non-null here.
            videoAdapter.setItems(data!!.videos)
            videoAdapter.notifyDataSetChanged()
        }
        try {
            // videoUrl is a JSON object holding sdUrl, hdUrl and fhdUrl. A missing videoUrl or a
            // string that is not valid JSON is caught below and leaves the player uninitialised. A
            // missing key gives an empty URL for that definition.
            JSONObject(data?.videoUrl.orEmpty()).run {
                val sdUrl: String
                sdUrl = this.optString("sdUrl")
                val hdUrl: String
                hdUrl = this.optString("hdUrl")
                val fhdUrl: String
                fhdUrl = this.optString("fhdUrl")
                val igcDefinitionBean = IGCPlayerDefinitionResourceBean(sdUrl, hdUrl, fhdUrl)
                // Reached only when parsing succeeded, which needs a non-null videoUrl, so data is
                // non-null.
                player_view_dianbo_unpaid.init(igcDefinitionBean, data!!.courseTitle)
                val demandVideoInfo = DDVideoEntity()
                demandVideoInfo.videoId = data.videoPid
                demandVideoInfo.modulePid = data.coursePid
                demandVideoInfo.moduleTitle = data.courseTitle
                demandVideoInfo.sectionPid = data.videoPid
                demandVideoInfo.title = data.courseTitle
                // Player info always marks the video as unbought, with videoType 205.
                demandVideoInfo.ifBuy = 0
                demandVideoInfo.videoType = 205
                player_view_dianbo_unpaid.setVideoInfo(demandVideoInfo)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        // Reloads the course for a pay event unless the event's source class has the same simple
        // name as this activity.
        if (javaClass.simpleName != event.mFrom.simpleName) {
            loadCourseData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only a currentEvent value of 1 triggers a reload; other login events are ignored.
        if (event.currentEvent == 1) {
            loadCourseData()
        }
    }

    /**
     * 横屏面板分享监听器
     */
    private val landShareListener = object : LandShareClickListener {
        // Each share handler ignores a null view and differs from the others only in the channel
        // number it passes to requestShareWithView.
        override fun onShareQQSpace(view: View?) {
            view?.let {
                val shareData = shareData()
                shareCenter.requestShareWithView(shareData.id, 1, Gson().toJson(shareData), 7, it)?.let { disposable -> addDispose(disposable) }
            }
        }

        override fun onShareWeChat(view: View?) {
            view?.let {
                val shareData = shareData()
                shareCenter.requestShareWithView(shareData.id, 1, Gson().toJson(shareData), 0, it)?.let { disposable -> addDispose(disposable) }
            }
        }

        override fun onShareWeiBo(view: View?) {
            view?.let {
                val shareData = shareData()
                shareCenter.requestShareWithView(shareData.id, 1, Gson().toJson(shareData), 3, it)?.let { disposable -> addDispose(disposable) }
            }
        }

        override fun onShareWeChatPYQ(view: View?) {
            view?.let {
                val shareData = shareData()
                shareCenter.requestShareWithView(shareData.id, 1, Gson().toJson(shareData), 1, it)?.let { disposable -> addDispose(disposable) }
            }
        }

        override fun onShareQQ(view: View?) {
            view?.let {
                val shareData = shareData()
                shareCenter.requestShareWithView(shareData.id, 1, Gson().toJson(shareData), 2, it)?.let { disposable -> addDispose(disposable) }
            }
        }

        // courseDetailBean!! throws if a share is tapped before bind has run.
        private fun shareData(): DDShareBuryPointData {
            return DDShareBuryPointData.Builder()
                    .event("sndd_prepurchase_demandcourse_detail_share")
                    .id(uuid).type(203.toString()).status(courseDetailBean!!.ifBuy.toString())
                    .orientation("2")
                    .build()
        }
    }
}
