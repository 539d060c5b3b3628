/*
 * Runs the app's main screen: a four-tab bottom navigation whose selection switches fragments
 * through FragmentProvider, recolours the status bar and sends report events. A player listener is
 * added in onResume and removed in onDestroy. It turns playback callbacks into play reports,
 * reading-plan updates around 90% of an audio and a share-guide event near its end, and hands most
 * of the work to MainPresenter. EventBus subscriptions registered in onCreate and dropped in
 * onDestroy handle login, first-purchase, theme and guide events. The starting tab comes from a
 * "tab_name" intent extra, and the current index is written to instance state under
 * SAVED_CURRENT_ID.
 */
package com.quarizo.juvenile.business.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.quarizo.biz.report.home
import com.quarizo.biz.report.push
import com.quarizo.biz.report.study
import com.quarizo.biz.course.CountDownTimers
import com.quarizo.biz.course.CourseHandler
import com.quarizo.biz.event.HomeThemeRefreshEvent
import com.quarizo.biz.pay.first.FirstBuyEvent
import com.quarizo.biz.pay.first.FirstBuyHandler
import com.quarizo.biz.hometheme.ThemeConfig
import com.quarizo.core.models.CommonPointBean
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.main.bean.BottomNavigationBean
import com.quarizo.juvenile.business.main.helper.FragmentProvider
import com.quarizo.juvenile.business.main.helper.StartupTask
import com.quarizo.juvenile.business.main.widgets.BottomNavigationItemView
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseQuickEnterItem
import com.quarizo.juvenile.upgrade.UpgradeHelper
import com.quarizo.juvenile.utils.SensorManagerHelper
import com.quarizo.juvenile.widget.BroadcastCaptionGuideView
import com.quarizo.juvenile.widget.HomeChineseClassView
import com.quarizo.libbase.AppConfig
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.event.AudioShareGuideEvent
import com.quarizo.libbase.event.ChineseClassRefreshEvent
import com.quarizo.libbase.event.HomeRefreshEvent
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.PlayerActCloseEvent
import com.quarizo.libbase.event.bean.BroadcastCaptionEvent
import com.quarizo.libbase.extension.logError
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.statistics.report.ReportHomeTab
import com.quarizo.libbase.statistics.report.sensors.BrowseChineseClassCourse
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ContextCleaner
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.utils.startup.StartupDialogManager
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.planhelper.PlanExecutor
import com.quarizo.libbase.utils.planhelper.ReadPlanManager
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libdata.manager.DataManager
import com.quarizo.libtrace.annotation.TraceIgnore
import com.quarizo.libwidget.navigation.IGCBottomNavigationView
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AppDelegate
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.netsupport.push.config.PushSdkConfig
import com.luojilab.router.facade.annotation.RouteNode
import com.orhanobut.logger.Logger
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(path = "/go/main", desc = "主页 MainActivity")
@TraceIgnore(fragments = ["HomeFragment", "ChineseClassV2Fragment", "PurchasedFragment", "ProfileFragment"],
        routerParams = ["?params_tab=0", "?params_tab=1", "?params_tab=2", "?params_tab=3"])
/**
 * Tab indices 0 to 3 mean home, Chinese class, study and mine throughout: in initBottomNavigation,
 * the selection listener, getTabIndex and the currentIndex checks.
 */
class MainActivity : BaseActivity() {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores bottomNavigationView.currentIndex.
         */
        const val SAVED_CURRENT_ID = "TAB_INDEX_POSITION"

        // 上次处理播放进度的时间，同一毫秒内只处理一次
        private var lastProgressUpdate: Long = 0
    }

    /**
     * Lazy, so the shake sensor helper is only built when onCreate or onDestroy touch it, which
     * happens only in the dev environment.
     */
    private val sensorHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SensorManagerHelper(this) }
    /**
     * Assigned in onCreate before initBottomNavigation, because the tab selection listener writes
     * the "key_home_is_in_home_tab" flag through it.
     */
    private lateinit var ddSp: PreferenceStore
    private lateinit var fragmentProvider: FragmentProvider
    private val presenter: MainPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainPresenter(this) }

    /**
     * Each tab view is built once, so the same instance is added to the navigation, restyled in
     * refreshThemeUI and measured in showChineseClassGuide.
     */
    private val homeTab by lazy {
        BottomNavigationItemView(this, BottomNavigationBean(R.string.main_my_home, R.drawable.tabbar_icon_find_normal, R.raw.home_tab_discover))
    }
    private val chineseClassTab by lazy {
        BottomNavigationItemView(this, BottomNavigationBean(R.string.main_my_chineseClass, R.drawable.tabbar_icon_chineseclass_normal, R.raw.home_tab_course))
    }
    private val studyTab by lazy {
        BottomNavigationItemView(this, BottomNavigationBean(R.string.main_my_study, R.drawable.tabbar_icon_study_normal, R.raw.home_tab_study))
    }
    private val mineTab by lazy {
        BottomNavigationItemView(this, BottomNavigationBean(R.string.main_my_mine, R.drawable.tabbar_icon_mine_normal, R.raw.home_tab_mine))
    }


    /**
     * Bound to the root view in onCreate; updateEntityPoints keeps its audio and course ids in
     * step with the playing audio.
     */
    private var commonPointBean: CommonPointBean = CommonPointBean()
    /**
     * Nullable so onDestroy can drop the reference after removing it from PlayerManager.
     */
    private var playerListener: PlayerListener? = object : PlayerListenerAdapter() {

        override fun currentPlaylist(playlist: Playlist?) {
            super.currentPlaylist(playlist)
            if (playlist != null) {
                val audioEntity = playlist.currentAudioEntity
                if (audioEntity != null) {
                    Logger.d("log_readplan " + "currentPlaylist -> currentAudioEntity id is " + audioEntity.strAudioId)
                    // Asks ReadPlanManager whether the new current audio belongs to a reading plan
                    // and passes the result to the presenter.
                    presenter.updatePlan(ReadPlanManager.checkAudioForPlan(audioEntity))
                }
            }
        }

        override fun isPlay(isPlayed: Boolean) {
            super.isPlay(isPlayed)
            updateEntityPoints()
        }

        override fun onPause() {
            presenter.reportPlayEvent("onPause", PlayerManager.getInstance().playlist?.currentAudioEntity)
        }

        override fun onSeekEnd() {
            super.onSeekEnd()
            var progress = 0
            try {
                progress = (PlayerManager.getInstance().currentPosition / PlayerManager.getInstance().duration)
            } catch (e: Exception) {
            }

            // If the ratio call throws, progress stays 0 and so still passes this check, which
            // means the seek is reported.
            if (progress <= 0.9) {
                presenter.reportPlayEvent("onSeek", PlayerManager.getInstance().playlist?.currentAudioEntity)
            }
        }

        override fun onCompletion(curTime: Int) {
            val plist = PlayerManager.getInstance().playlist
            if (plist != null) {
                val audioEntity = plist.currentAudioEntity
                if (audioEntity != null) {
                    // Notifies the startup dialog logic and reports completion only when a current
                    // audio exists, then refreshes the point data.
                    StartupDialogManager.onAudioComplete(PlayerManager.getInstance().playlist?.currentAudioEntity)
                    presenter.reportPlayEvent("onComplete", audioEntity)
                    updateEntityPoints()
                }
            }
        }

        override fun onProgress(isPlaying: Boolean, progress: Int, duration: Int, secondProgress: Int) {
            // The plan and share-guide checks run before the range guard below, so they also see
            // progress values larger than duration.
            maybeSendPlanUpdate(progress, duration)
            maybeShowShareGuide(progress, duration)
            if (progress > duration) {
                return
            }
            val current = System.currentTimeMillis()
            // lastProgressUpdate lives in the companion and is shared by every instance, so
            // refreshProgress runs at most once per millisecond across them.
            if (lastProgressUpdate == current) {
                return
            }
            lastProgressUpdate = current
            presenter.refreshProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        hideToolbar()
        removeToolbar()
        initStatusAndNavigationBar(0, statusBarHolder)
        // Registered before the rest of setup; a sticky LoginEvent already posted can be delivered
        // here, which reads presenter state.
        EventBus.getDefault().register(this)

        ddSp = PreferenceStore(this, "dd.juvenile.ads")
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
        // Must exist before initBottomNavigation, since the selection listener calls
        // fragmentProvider.select.
        fragmentProvider = FragmentProvider(this, savedInstanceState)
        updateTabsFromUpgrade()
        initBottomNavigation()
        handleIntentExtras(intent)
        AppConfig.DebugSettings.enabled = true
        updateEntityPoints()
        registerPushDevice()
        // updateEntityPoints just above has filled commonPointBean from the playing audio, if any,
        // before it is bound to the root view.
        AutoPointHelper2.bindPointData(R.id.rootView, commonPointBean)
        presenter.reportPlayEvent("sync", PlayerManager.getInstance().currentPlayingAudio)
        loadPlanIfLoggedIn()
        StartupTask(self()).start()//启动任务执行
        MiniBarManager.init()
        reportPushIntent()
        if (AppDelegate.isDevEnvironment()) {
            // Dev builds only: shaking the device fires the SWITCH_DEV_ENVIRONMENT action, and a
            // failed launch is only printed.
            sensorHelper.setOnShakeListener(object : SensorManagerHelper.OnShakeListener {
                override fun onShake() {
                    try {
                        val intent = Intent("com.quarizo.intent.action.SWITCH_DEV_ENVIRONMENT")
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
        }
        presenter.init()
        hideHiddenApiWarning()
        PlanExecutor.uploadLocalData()
    }

    private fun initBottomNavigation() {
        // Insertion order fixes the index of each tab; the else branch cannot be reached for 0..3.
        for (i in 0..3) {
            bottomNavigationView.addNavigationItem(when (i) {
                0 -> homeTab
                1 -> chineseClassTab
                2 -> studyTab
                3 -> mineTab
                else -> null
            })

        }
        bottomNavigationView.setItemSelectListener(object : IGCBottomNavigationView.OnItemSelectedListener {
            override fun onItemSelected(index: Int, navigationItem: IGCBottomNavigationView.NavigationItem) {
                when (index) {
                    0 -> {
                        refreshHomeData()
                        // The home tab uses the active theme colour; -1 is the value of
                        // Color.WHITE, so the fallback matches the other tabs.
                        statusBarHolder.setBackgroundColor(ThemeConfig.getActiveTheme()?.bgColor ?: -1)
                        // Only the home tab sets this flag to true; every other tab, and onPause,
                        // resets it to false.
                        ddSp.putBoolean("key_home_is_in_home_tab", true)
                        StatisticsReporter.home().pageHome()
                        Reporter.forClass(ReportHomeTab::class.java).report("home")
                    }
                    1 -> {
                        ddSp.putBoolean("key_home_is_in_home_tab", false)
                        statusBarHolder.setBackgroundColor(Color.WHITE)
                        Reporter.forClass(BrowseChineseClassCourse::class.java).report("语文tab页")
                        EventBus.getDefault().post(ChineseClassRefreshEvent(MainActivity::class.java))
                    }
                    2 -> {
                        ddSp.putBoolean("key_home_is_in_home_tab", false)
                        StatisticsReporter.study().clickNavigatorStudy()
                        Reporter.forClass(ReportHomeTab::class.java).report("bookbag")
                        Reporter.forClass(BrowseChineseClassCourse::class.java).report("书房")
                        statusBarHolder.setBackgroundColor(Color.WHITE)
                    }
                    3 -> {
                        ddSp.putBoolean("key_home_is_in_home_tab", false)
                        statusBarHolder.setBackgroundColor(Color.WHITE)
                    }
                }
                // The fragment switch and tip cleanup happen after the per-tab branch for every
                // index, including ones the when does not list.
                fragmentProvider.select(index, com.quarizo.core.R.id.container)
                updateLiveTip()
            }
        })

        // Starting tab taken from the launch intent, e.g. tab_name "book" gives 2.
        bottomNavigationView.setCurrentIndex(getTabIndex(intent))
    }

    @SuppressLint("PrivateApi")
    private fun hideHiddenApiWarning() {
        try {
            val ctorPackage = Class.forName("android.content.pm.PackageParser\$Package")
            val constPackage = ctorPackage.getDeclaredConstructor(String::class.java)
            constPackage.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val ctorActThread = Class.forName("android.app.ActivityThread")
            val methodGetThread = ctorActThread.getDeclaredMethod("currentActivityThread")
            methodGetThread.isAccessible = true
            val thread = methodGetThread.invoke(null)

            val mHiddenApiWarningShown = ctorActThread.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(thread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reports push statistics only when both "log_name" and "job_id" extras are non-empty; the !!
     * calls rely on that check.
     */
    private fun reportPushIntent() {
        val intent = intent
        intent?.extras?.let {
            val logName = it.getString("log_name")
            val jobId = it.getString("job_id")
            if (TextUtils.isEmpty(logName) || TextUtils.isEmpty(jobId)) {
                return
            }
            StatisticsReporter.push().pushStatistics(logName!!, jobId!!)
        }
    }

    /**
     * Registers the device for push under the current user id with debug off; any exception is
     * printed and ignored.
     */
    private fun registerPushDevice() {
        try {
            PushSdkConfig.getInstance().registerDeviceWithDebug(UserManager.getCurrentPid(), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the "tab_name" extra to an index: a missing extra, null or unknown name, or any
     * exception all give 0 (home).
     */
    private fun getTabIndex(intent: Intent): Int {
        return try {
            //默认显示首页
            if (!intent.hasExtra("tab_name")) return 0
            when (intent.getStringExtra("tab_name")) {
                "discover" -> 0
                "chinese" -> 1
                "book" -> 2
                "mine" -> 3
                else -> 0
            }
        } catch (e: Exception) {
            e.logError()
            0
        }
    }

    /**
     * Handles extras from the new intent and moves the navigation to the tab it names.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentExtras(intent)
        ddSp = PreferenceStore(this, "dd.juvenile.ads")
        AppConfig.DebugSettings.enabled = true
        bottomNavigationView.setCurrentIndex(getTabIndex(intent))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: reloads home data if needed, adds the player listener, and
        // refreshes presenter state and theme.
        refreshHomeData()
        PlayerManager.getInstance().addPlayerListener(playerListener)
        presenter.resume()
        updateEntityPoints()
        presenter.refresh()
        if (ThemeConfig.isThemeChanged()) {
            EventBus.getDefault().post(HomeThemeRefreshEvent(ThemeConfig.getActiveTheme()))
        }
        // When the Chinese class tab is showing, phones (not tablets) get screen adaptation reset
        // to a width of 375 before that tab is told to refresh.
        if (fragmentProvider.isChineseClassSelected()) {
            if (!DeviceUtils.isTablet()) {
                AdaptScreenUtils.closeAdapt(resources)
                AdaptScreenUtils.adaptWidth(resources, 375)
            }
            EventBus.getDefault().post(ChineseClassRefreshEvent(MainActivity::class.java))
        }
        presenter.startTimer()
        presenter.syncPlayback()
    }

    /**
     * Shows the live-start tip for 30000 ms and reports it, unless the Chinese class tab (index 1)
     * is selected.
     */
    fun showQuickEnterView(item: CourseQuickEnterItem) {
        // 如果目前在课程tab，则不弹快速进入入口
        if (bottomNavigationView.currentIndex == 1) return
        liveStartTip.applyData(item)
        liveStartTip.showAndAutoDismiss(30000L)
        StatisticsReporter.home().clickLivingTipShow(
                item.chapterTitle, item.chapterId
        )
    }

    /**
     * Called after every tab selection; on the Chinese class tab it hides both the live-start tip
     * and the tip layout.
     */
    private fun updateLiveTip() {
        if (bottomNavigationView.currentIndex == 1) {
            liveStartTip.dismissLiveTip()
            tipLayout.dismiss()
        }
    }

    /**
     * Posts HomeRefreshEvent only when DataManager's home state says a refresh is needed.
     */
    private fun refreshHomeData() {
        if (DataManager.getHomeState(self()).needRefresh()) {
            EventBus.getDefault().post(HomeRefreshEvent(MainActivity::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        ddSp.putBoolean("key_home_is_in_home_tab", false)
    }

    /**
     * Removes the player listener before nulling the field so PlayerManager gets the same object
     * it was given, clears sticky events and unregisters from EventBus, then cancels all countdown
     * timers before super.onDestroy.
     */
    override fun onDestroy() {
        AppConfig.ReleaseSettings.enabled = false
        AppConfig.DebugSettings.enabled = false
        presenter.detach()
        if (AppDelegate.isDevEnvironment()) {
            sensorHelper.stop()
        }
        ContextCleaner.release(this)
        PlayerManager.getInstance().removePlayerListener(playerListener)
        playerListener = null
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        CountDownTimers.cancelAllTimers()
        super.onDestroy()
    }

    private fun updateTabsFromUpgrade() {
        UpgradeHelper.checkUpgrade(false, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVED_CURRENT_ID, bottomNavigationView.currentIndex)
    }

    /**
     * Only calls super; the saved tab index is not read back here.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Fires when progress is within one unit of 90% of duration, truncated: duration 300 gives
     * target 270, so 269, 270 and 271 each upload the current plan. Repeated callbacks in that
     * window can trigger it more than once.
     */
    private fun maybeSendPlanUpdate(seconds: Int, duration: Int) {
        val target = (duration.toDouble() * 0.9).toInt()
        if (seconds == target - 1 || seconds == target || seconds == target + 1) {
            val info = PlanExecutor.uploadCurrentPlan()
            presenter.updatePlan(info)
        }
    }

    /**
     * Posts the share-guide event when an audio with an id is playing and progress is 14 to 16
     * below duration, e.g. 284, 285 or 286 for a duration of 300.
     */
    private fun maybeShowShareGuide(seconds: Int, duration: Int) {
        val audioEntity = PlayerManager.getInstance().currentPlayingAudio
        if (audioEntity?.strAudioId != null && (seconds == duration - 16 || seconds == duration - 15 || seconds == duration - 14)) {
            //展示分享引导
            EventBus.getDefault().post(AudioShareGuideEvent(MainActivity::class.java))
        }
    }

    /**
     * Opens a non-empty "params_url" through the router and shows a non-empty "tips" extra as a
     * message; the two checks are independent.
     */
    private fun handleIntentExtras(intent: Intent) {
        if (intent.extras != null) {
            if (!TextUtils.isEmpty(intent.extras!!.getString("params_url"))) {
                val url = intent.extras!!.getString("params_url")
                RouterHelper.openUrl(this, url)
            }
        }
        if (intent.extras != null) {
            if (!TextUtils.isEmpty(intent.extras!!.getString("tips"))) {
                val tips = intent.extras!!.getString("tips", "")
                if (!TextUtils.isEmpty(tips)) {
                    showMessage(tips)
                }
            }
        }
    }

    /**
     * Back sends the user to the launcher instead of finishing this activity. If no home activity
     * resolves, or a launch fails with something other than ActivityNotFoundException, default
     * handling applies. ActivityNotFoundException alone still consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            val info = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return if (info != null) {
                try {
                    startActivity(homeIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    return super.onKeyDown(keyCode, event)
                }

                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Loads plan data through the presenter only for a logged-in session.
     */
    private fun loadPlanIfLoggedIn() {
        if (!UserManager.Session.isLogin()) {
            return
        }
        presenter.loadData()
    }

    /**
     * An empty content keeps the tip's previous text, but the tip is still shown for 5000 ms.
     */
    fun showLiveEnterChangTip(content: String) {
        if (!TextUtils.isEmpty(content)) {
            tipLayout.setContent(content)
        }
        tipLayout.showAndAutoDismiss(5000L)
    }

    override fun miniBarBottomMarginDp(): Int = 49

    /**
     * Sticky, so a LoginEvent posted before registration is also delivered. Only currentEvent 1
     * reloads the plan and refreshes course ids.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun logoutEvent(event: LoginEvent) {
        if (event.currentEvent == 1) {
            loadPlanIfLoggedIn()
            CourseHandler.instance.refreshCourseIds(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playerActCloseEvent(event: PlayerActCloseEvent) {
        val playlist = PlayerManager.getInstance().playlist
        presenter.reportPlayEvent("onPlay", playlist?.currentAudioEntity)
    }

    /**
     * A first course purchase shows the study-room tip from config, and a first live purchase
     * reloads plan data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstBuy(event: FirstBuyEvent) {
        FirstBuyHandler.instance.dispatchFirstPay(event.bean, object : FirstBuyHandler.OnFirstPayListener {
            override fun onCourseFirstPay() {
                showLiveEnterChangTip(DataManager.getConfig(self()).getStudyRoom())
            }

            override fun onLiveFirstPay() {
                loadPlanIfLoggedIn()
            }
        })
    }

    /**
     * The caption guide shows while its preference flag is not 0 (default 1). Dismissing it stores
     * 0 and then chains to the Chinese class guide, which is shown directly once the flag is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCaptionGuide(event: BroadcastCaptionEvent) {
        val sp = PreferenceStore(this, "dd.juvenile.config")
        if (sp.getInt("key_show_bubble_try_listen_free", 1) != 0) {
            BroadcastCaptionGuideView.showGuide(this, event.positionY) {
                sp.putInt("key_show_bubble_try_listen_free", 0)
                it.visibility = View.GONE
                showChineseClassGuide()
            }
        } else {
            showChineseClassGuide()
        }
    }

    /**
     * Shown once, using the same flag scheme, and anchored at the Chinese class tab's window
     * coordinates.
     */
    private fun showChineseClassGuide() {
        val sp = PreferenceStore(this, "dd.juvenile.config")
        if (sp.getInt("key_show_bubble_chinese_class", 1) != 0) {
            val location = IntArray(2)
            chineseClassTab.getLocationInWindow(location)
            HomeChineseClassView.showGuide(this, location) {
                sp.putInt("key_show_bubble_chinese_class", 0)
                it.visibility = View.GONE
            }
        }
    }

    /**
     * A null theme restores the default tab bar background; otherwise the theme's image URL is
     * loaded. All four tabs get the theme before refreshUI, and the status bar changes only while
     * the home tab is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshThemeUI(event: HomeThemeRefreshEvent) {
        if (event.themeBean == null) {
            findViewById<DDCoreImageView>(R.id.bottomNavigationBgView)
                    .setImgUrlWithHolder(R.drawable.tabbar_pic_bg_49, "")
        } else {
            DdImageUtils.loadWithCurrentPlaceholder(findViewById<DDCoreImageView>(R.id.bottomNavigationBgView), event.themeBean?.tabBarBgImgUrl)
        }
        homeTab.homeThemeBean = event.themeBean
        chineseClassTab.homeThemeBean = event.themeBean
        studyTab.homeThemeBean = event.themeBean
        mineTab.homeThemeBean = event.themeBean
        bottomNavigationView.refreshUI()
        if (bottomNavigationView.currentIndex == 0) {
            statusBarHolder.setBackgroundColor(event.themeBean?.bgColor ?: Color.WHITE)
        }
    }

    /**
     * When nothing is playing, the previous ids in commonPointBean are left unchanged.
     */
    private fun updateEntityPoints() {
        if (PlayerManager.getInstance() != null && PlayerManager.getInstance().currentPlayingAudio != null) {
            commonPointBean.AudioPid = PlayerManager.getInstance().currentPlayingAudio!!.strAudioId
            commonPointBean.coursepid = PlayerManager.getInstance().currentPlayingAudio!!.groupId
        }
    }
}
