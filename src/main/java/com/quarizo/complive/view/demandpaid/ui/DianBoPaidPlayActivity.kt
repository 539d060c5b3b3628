/*
 * Plays one paid on-demand video chapter and shows, next to it, either a manuscript-and-messages
 * pager or a single messages panel, plus a comment input bar. onCreate reads the chapter ID, the
 * module ID and a saved play duration from the intent, wires the tabs, the player and a keyboard
 * layout listener, and then asks the view model for the chapter status. observeData sends each
 * status result to the loading, success or error views, binds the video when the data event
 * arrives, and resets the input after a comment is posted. The player's processors switch the
 * toolbar's screen-cast icon and bring the cover back when playback ends. onPause hands the play
 * position to a mini bar whose scheme URL reopens this route, and onNewIntent reloads with new
 * IDs.
 */
package com.quarizo.complive.view.demandpaid.ui

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quarizo.ViewClickHelper
import com.quarizo.bizmodel.CourseReporter
import com.quarizo.bizwidget.demandplayer.IGCPlayerView
import com.quarizo.bizwidget.demandplayer.bean.IGCPlayerDefinitionResourceBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.DemandPaidPlayBean
import com.quarizo.complive.view.demandpaid.viewmodel.DianBoPaidPlayViewModule
import com.quarizo.libbase.event.RefreshPurchasedEvent
import com.quarizo.libbase.event.bean.LastPlayPositionEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.minibar.video.VideoBean
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libwidget.viewpager.IGCViewPager
import com.quarizo.utils.AnimUtil
import com.quarizo.utils.dp
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.barlibrary.ImmersionBar
import com.luojilab.router.facade.annotation.RouteNode

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import com.quarizo.bizwidget.demandplayer.ScreenProjectionDialog
import com.quarizo.complive.view.demandpaid.ui.SelectedMessagesFragment
import com.quarizo.complive.view.demandpaid.ui.VideoDocFragment
import com.quarizo.complive.view.demandpaid.ui.TabPagerAdapter
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.minibar.MiniBarManager

/**
 * The path here is the same one the mini bar scheme in onPause points at, with the same three
 * extras that onCreate and onNewIntent read.
 */
@RouteNode(desc = "点播播放页", path = "/demand/paid/play")
class DianBoPaidPlayActivity : LiveDataBaseActivity() {
    /**
     * Set only in onConfigurationChanged. When true, back presses and play completion go through
     * the player's own onBackPressed.
     */
    private var isLandscape: Boolean = false
    /**
     * Holds the last bean passed to bindVideoInfo. The play icon's click handler does nothing
     * while this is null.
     */
    private var demandPaidPlayBean: DemandPaidPlayBean? = null
    /**
     * Page titles handed to TabPagerAdapter, in the same order as the two tab entities built in
     * initTabs.
     */
    private val titles: Array<String> by lazy {
        arrayOf(
                getString(R.string.live_video_manuscript),
                getString(R.string.live_selected_messages)
        )
    }
    /**
     * The adapter keeps this same list. It stays empty until setupVideoDocTabs clears it, refills
     * it and notifies the adapter.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }
    private var ddSearchDialog: ScreenProjectionDialog? = null
    private var modulePid: String? = null
    private var chapterId: String? = null
    /**
     * Parsed from a string extra through Double, so "12.7" becomes 12. It is null when the extra
     * is absent and is set to 0 on play completion, so a later init starts from 0.
     */
    private var videoPlayDuration: Int? = null
    /**
     * Subscription made in onPause. Its own first value handler disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Null until initTabs creates it. Every use of it is null-safe.
     */
    private var constraintUtil: AnimUtil? = null
    /**
     * Written by onPageSelected. The keyboard listener repositions the input bar only when this is
     * 1 or noVideoDoc is true.
     */
    private var currentPageIndex = 0
    /**
     * Only ever set to true, in showCommentTab.
     */
    private var noVideoDoc: Boolean = false

    /**
     * The bottom gap measured while the visible frame covers more than 80% of the root height. It
     * is later subtracted so that only the keyboard's share moves the bar.
     */
    private var keyboardHeight = 0
    /**
     * Kept so onDestroy can remove the same listener instance it added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Taken from the status bean and passed to VideoDocFragment under the "params_uuid" key.
     */
    private var draftUrl: String? = null

    private val viewModel: DianBoPaidPlayViewModule by lazy {
        obtainViewModel(this, DianBoPaidPlayViewModule::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demand_paid_play)
        hideToolbar()
        removeToolbar()
        initStatusAndNavigationBar(0, findViewById<View>(R.id.baseline))
        ImmersionBar.with(self()).statusBarColor(R.color.color_black).statusBarDarkFont(false, 1f).init()
        videoPlayDuration = intent?.getStringExtra("video_play_duration")?.toDouble()?.toInt()
        chapterId = intent?.getStringExtra("chapterPid")
        modulePid = intent?.getStringExtra("params_uuid")
        initTabs()
        initPlayerView()
        // The request goes out before observeData registers its observers. The results are
        // LiveData, which delivers its latest value to observers added later.
        loadStatus()
        observeData()
        stopOtherPlayers()
    }

    /**
     * Pauses the shared audio player if it is playing. The mobile-data warning appears only when
     * that manager instance exists and Wi-Fi is not connected. The broadcast is sent every time.
     */
    private fun stopOtherPlayers() {
        if (AudioPlayerManager.getInstance() != null) {
            if (AudioPlayerManager.getInstance()?.isPlaying == true) {
                AudioPlayerManager.getInstance()?.pause2()
            }
            if (!NetworkUtils.isWifiConnected()) {
                showMessage("当前使用流量播放")
            }
        }
        val intentReceiver = Intent()
        intentReceiver.action = "JuvenilePlayNotifyReceiver"
        intentReceiver.putExtra("want_do", 19)

        sendBroadcast(intentReceiver)
    }


    /**
     * Sets up the two icon-less tabs, the pager, the toolbar actions, the comment input and the
     * keyboard listener. It must run before loadStatus results arrive, because the success path
     * fills the pager adapter created here.
     */
    private fun initTabs() {
        val tabLayout = findViewById<CommonTabLayout>(R.id.tabLayout)
        val mTabEntities = ArrayList<CustomTabEntity>().apply {
            add(object : CustomTabEntity {
                override fun getTabTitle(): String = getString(R.string.live_video_manuscript)
                override fun getTabSelectedIcon(): Int = 0
                override fun getTabUnselectedIcon(): Int = 0
            })
            add(object : CustomTabEntity {
                override fun getTabTitle(): String = getString(R.string.live_selected_messages)
                override fun getTabSelectedIcon(): Int = 0
                override fun getTabUnselectedIcon(): Int = 0
            })
        }
        tabLayout.setTabData(mTabEntities)
        findViewById<CommonTabLayout>(R.id.tabLayout).currentTab = 0
        // A limit of 2 keeps both pages alive, so swiping does not recreate either fragment.
        findViewById<IGCViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<IGCViewPager>(R.id.viewPager).adapter = TabPagerAdapter(
                fragments, titles, supportFragmentManager
        )
        constraintUtil = AnimUtil(findViewById<ConstraintLayout>(R.id.consContainer))
        // Read once here and reused by both layout callbacks below for the bar width, widthPixels
        // minus 40dp, with a 20dp left margin.
        val dm = resources.displayMetrics

        findViewById<IGCViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            // Only runs while a drag is in progress, because a zero offset is skipped. The bottom
            // margin is widthPixels - offset + 20dp. With a 1080px width and a 270px offset, that
            // gives 810px plus 20dp, shrinking toward 20dp as the drag nears a full page.
            override fun onPageScrolled(p0: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (positionOffsetPixels != 0) {
                    findViewById<LinearLayout>(R.id.llBottomEditText).visibility = View.VISIBLE
                    constraintUtil?.apply {
                        beginForScroll()?.apply {
                            clear(R.id.llBottomEditText)
                            leftToLeft(R.id.llBottomEditText, R.id.consContainer)
                            rightToRight(R.id.llBottomEditText, R.id.consContainer)
                            width(R.id.llBottomEditText, dm.widthPixels - 40.dp)
                            height(R.id.llBottomEditText, ConstraintSet.WRAP_CONTENT)
                            marginBottom(R.id.llBottomEditText, dm.widthPixels - positionOffsetPixels + (20).dp)
                            marginLeft(R.id.llBottomEditText, 20.dp)
                            applyTo()
                        }
                    }
                }

            }

            // Keeps the tab strip in step with swipes and records the page the keyboard listener
            // checks.
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.tabLayout).currentTab = position
                currentPageIndex = position
            }

        })

        findViewById<CommonTabLayout>(R.id.tabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Tapping a tab moves the pager and makes the input bar visible. It can be hidden
            // again by the status success handler.
            override fun onTabSelect(position: Int) {
                findViewById<IGCViewPager>(R.id.viewPager).setCurrentItem(position)
                findViewById<LinearLayout>(R.id.llBottomEditText).visibility = View.VISIBLE
            }

        })

        ddSearchDialog = ScreenProjectionDialog(this)

        findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar)?.setLeftIcon(R.string.iconfont_back, R.color.white)
        findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar)?.setLeftIconOnClickListerner {
            finish()
        }
        findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar)!!.setRight2Icon(R.string.iconfont_tv, R.color.white)
        // Opens the projection sheet and then binds the player view to the dialog on every click.
        findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar)!!.setRightIcon2ClickListerner {

            if (ddSearchDialog != null) {

                ddSearchDialog?.showBottomSheetDialog()
            }
            ddSearchDialog?.bindPlayView(findViewById<IGCPlayerView>(R.id.demandPaidPlayerView))
        }


        // A count of 12 shows as "(12)". The label stays hidden until the first count arrives.
        viewModel.listenCommentsNum(this) { num ->
            findViewById<IGCTextView>(R.id.tvCommentNum).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.tvCommentNum).text = "($num)"
        }
        // The button starts disabled and grey. The watcher below enables it and turns it orange
        // once the text is non-empty.
        findViewById<IGCCommonButton>(R.id.btnCommit).setBackgroundResource(R.drawable.bg_fill_e6e6e6_radius_100)
        findViewById<IGCCommonButton>(R.id.btnCommit).isEnabled = false
        findViewById<AppCompatEditText>(R.id.etCommentInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editble: Editable?) {
                if (editble.isNullOrEmpty()) {
                    findViewById<IGCCommonButton>(R.id.btnCommit).setBackgroundResource(R.drawable.bg_fill_e6e6e6_radius_100)
                    findViewById<IGCCommonButton>(R.id.btnCommit).isEnabled = false
                } else {
                    findViewById<IGCCommonButton>(R.id.btnCommit).setBackgroundResource(R.drawable.bg_fill_ff5e2e_radius_100)
                    findViewById<IGCCommonButton>(R.id.btnCommit).isEnabled = true
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // The text is trimmed before the check, so whitespace-only input enables the button but
        // still only shows the empty-content toast. Non-empty text is posted under
        // KEY_POST_COMMENT, and its result is handled in observeData.
        ViewClickHelper.setClickListener(findViewById<IGCCommonButton>(R.id.btnCommit)) {
            val comments = findViewById<AppCompatEditText>(R.id.etCommentInput).text.toString().trim()
            if (comments.isEmpty()) {
                showMessage("留言内容不能为空哦")
            } else {
                viewModel.commitMsg(203, modulePid, chapterId, comments, KEY_POST_COMMENT)
            }
        }
        // A user logged in by phone gets the normal touch, because false lets the edit text handle
        // it. Anyone else has the focus cleared, the keyboard closed and the login page opened.
        // The return true inside the when branch exits onTouch directly and consumes the event.
        findViewById<AppCompatEditText>(R.id.etCommentInput).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                val consumed = when {
                    UserManager.instance.isPhoneLogin() -> false
                    else -> {
                        this@DianBoPaidPlayActivity.findViewById<AppCompatEditText>(R.id.etCommentInput).clearFocus()
                        closeKeyboard()
                        RouterHelper.openLoginWithSource(this@DianBoPaidPlayActivity, "source_app")
                        return true
                    }
                }
                return consumed
            }
        })
        // Compares the visible window frame with the root view height on each layout pass to
        // estimate the keyboard height.
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                this@DianBoPaidPlayActivity.window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight = this@DianBoPaidPlayActivity.window.decorView.rootView.height
                val rate = r.bottom / screenHeight.toFloat()
                // 可见区域占比较大时视为键盘未弹出，记录此时的底部偏移
                if (rate > 0.8) {
                    keyboardHeight = screenHeight - r.bottom
                }
                // Example: with a root height of 2000 and a visible bottom of 1900, the rate is
                // 0.95, so keyboardHeight becomes 100 and the offset is 0. When the keyboard
                // raises the bottom to 1100, the rate is 0.55 and the offset is 2000 - 1100 - 100
                // = 800.
                val offsetHeight = screenHeight - r.bottom - keyboardHeight
                // Only on the messages page, or in the no-manuscript layout, is the input bar
                // rebuilt with the offset as its top margin. On the manuscript page it is left
                // alone.
                if (currentPageIndex == 1 || noVideoDoc) {
                    constraintUtil?.apply {
                        beginForKeyboard()?.apply {
                            clear(R.id.llBottomEditText)
                            leftToLeft(R.id.llBottomEditText, R.id.consContainer)
                            rightToRight(R.id.llBottomEditText, R.id.consContainer)
                            width(R.id.llBottomEditText, dm.widthPixels - 40.dp)
                            height(R.id.llBottomEditText, ConstraintSet.WRAP_CONTENT)
                            marginBottom(R.id.llBottomEditText, 20.dp)
                            marginLeft(R.id.llBottomEditText, 20.dp)
                            marginTop(R.id.llBottomEditText, offsetHeight)
                            applyTo()
                        }
                    }
                }
            }
        }
        layoutListener?.let {
            findViewById<ConstraintLayout>(R.id.clParent).viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    /**
     * Sizes the player, the mask and the cover to 16:9 and subscribes to the player's processors.
     * A 1080px width gives 1080 * 9 / 16 = 607px, because integer division drops the .5.
     */
    private fun initPlayerView() {
        findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).setPlayerShareVisible(false)
        val params = findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).layoutParams as ConstraintLayout.LayoutParams
        params.width = resources.displayMetrics.widthPixels
        params.height = params.width * 9 / 16
        findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).layoutParams = params
        // The same LayoutParams instance is set on all three views, so they share one size.
        findViewById<AutoFitImageView>(R.id.imvMaskCover).layoutParams = params
        findViewById<DDImageView>(R.id.ivCover).layoutParams = params

        // Mask visibility drives the cast icon directly, without the config switch check that
        // updateRightIcon applies.
        var maskDisposable = findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).maskClickProcessor.subscribe { isMaskShowing ->
            findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar).setRight2IconVisable(isMaskShowing)
        }
        addDispose(maskDisposable)
        // The cast icon hides once casting succeeds and returns through updateRightIcon when
        // casting ends.
        var screenSuccessDisposable = findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).screenSuccessProcessor.subscribe {
            updateRightIcon(false)
        }
        addDispose(screenSuccessDisposable)
        var screenExitDisposable = findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).screenExitProcessor.subscribe {
            updateRightIcon(true)
        }
        addDispose(screenExitDisposable)
        // On completion, full screen is left through the player, the cover and the play icon come
        // back, and the saved duration is reset so the next init starts from 0.
        var playCompleteDisposable = findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).playCompleteProcessor.subscribe {
            if (isLandscape) {
                findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).onBackPressed()
            }
            findViewById<DDImageView>(R.id.imvPlayIcon).visibility = View.VISIBLE
            findViewById<DDImageView>(R.id.ivCover).visibility = View.VISIBLE
            findViewById<AutoFitImageView>(R.id.imvMaskCover).visibility = View.VISIBLE
            updateRightIcon(false)
            videoPlayDuration = 0
        }
        addDispose(playCompleteDisposable)
        // Hides the cover layers, shows the cast icon if the config allows it, starts the player
        // and posts a RefreshPurchasedEvent for the module. bindVideoInfo triggers this same
        // handler through performClick.
        findViewById<DDImageView>(R.id.imvPlayIcon).setOnClickListener {
            demandPaidPlayBean?.run {
                findViewById<DDImageView>(R.id.imvPlayIcon).visibility = View.GONE
                findViewById<DDImageView>(R.id.ivCover).visibility = View.GONE
                findViewById<AutoFitImageView>(R.id.imvMaskCover).visibility = View.GONE
                updateRightIcon(true)
                findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).start()
                modulePid?.let {
                    EventBus.getDefault().post(RefreshPurchasedEvent(it, 1))
                }

            }
        }

    }

    /**
     * The icon shows only when the cached screen-cast switch equals 1 and the caller passes true.
     * Any other combination hides it.
     */
    private fun updateRightIcon(visible: Boolean) {
        findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar)?.setRight2IconVisable(if (ManagerRegistry.getCachedConfig(self()).getScreenCastSwitch() == 1 && visible) true else false)
    }

    /**
     * Called from onCreate, onNewIntent and the error view's retry click. Both IDs must be
     * non-empty before the status request is sent.
     */
    private fun loadStatus() {
        if (modulePid.isNullOrEmpty()) {
            ToastUtils.showShort("参数错误")
            return
        }
        if (chapterId.isNullOrEmpty()) {
            ToastUtils.showShort("参数错误")
            return
        }
        viewModel.getData(chapterId, EVENT_DIANBO_PAID_STATUS)
    }

    private fun observeData() {
        // On each status result, loading shows the spinner. Success hides the input bar and picks
        // a layout by docSwitch. Error shows the status error view and the retry area.
        subToMain(viewModel.subscribe<Any>(EVENT_DIANBO_PAID_STATUS) as LiveData<LiveDataModel<Any>>) { responce ->
            when (responce) {
                is LoadingModel<*> -> showLoading()
                is SuccessModel<*> -> {
                    findViewById<LinearLayout>(R.id.llBottomEditText).visibility = View.GONE
                    hideLoading()
                    mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                    // The cast throws if the view model delivers any other type under this key.
                    val data = responce.data as DemandPaidPlayBean
                    // A docSwitch of 1 uses the pager layout, and its input bar stays hidden until
                    // a swipe or a tab tap shows it. Any other value uses the single messages
                    // fragment with the bar visible.
                    if (data.docSwitch == HAS_VIDEO_DOC_TRUE) {
                        findViewById<ConstraintLayout>(R.id.clHasDoc).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.clNoDoc).visibility = View.GONE
                        draftUrl = data.getDraftUrl()
                        setupVideoDocTabs()
                    } else {
                        findViewById<ConstraintLayout>(R.id.clHasDoc).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.clNoDoc).visibility = View.VISIBLE
                        showCommentTab()
                    }
                }
                is ErrorModel<*> -> {
                    hideLoading()
                    mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                    showErrorView()
                }
            }
        }
        // This observer is tied to this activity's lifecycle. Every emission binds the video
        // again, posts the last-watched video and reports the course.
        viewModel.subscribeNoStatus<DemandPaidPlayBean?>(EVENT_DIANBO_PAID_DATA).observe(this, Observer { data: DemandPaidPlayBean? ->
            bindVideoInfo(data)
            viewModel.postLastVideo(modulePid, chapterId)
            // A null chapterId is reported as an empty string.
            CourseReporter.reportCourse(this, chapterId ?: "", 1)
        })
        // Only a success result is handled. It clears the input, restores the disabled grey
        // button, closes the keyboard and shows a toast. Loading and error results for the post
        // are ignored.
        subToMain(viewModel.subscribe<EmptyResponse>(KEY_POST_COMMENT) as LiveData<LiveDataModel<EmptyResponse>>) { responce ->
            when (responce) {
                is SuccessModel<*> -> {
                    findViewById<AppCompatEditText>(R.id.etCommentInput).setText("")
                    findViewById<IGCCommonButton>(R.id.btnCommit).setBackgroundResource(R.drawable.bg_fill_e6e6e6_radius_100)
                    findViewById<IGCCommonButton>(R.id.btnCommit).isEnabled = false
                    closeKeyboard()
                    showMessage("提交成功")
                }
            }
        }
    }

    /**
     * Stores the bean, fills the title, subtitle and cover, and sets up the player only when the
     * bean has non-empty video URLs. A null bean still clears the texts and loads an empty cover.
     */
    private fun bindVideoInfo(demandPaidPlayBean: DemandPaidPlayBean?) {
        findViewById<RelativeLayout>(R.id.rlErrorRefresh).visibility = View.GONE
        this.demandPaidPlayBean = demandPaidPlayBean
        findViewById<IGCTextView>(R.id.tvDemandTitle).text = demandPaidPlayBean?.videoTitle
        findViewById<IGCTextView>(R.id.tvDemandSubtitle).text = demandPaidPlayBean?.videoSubhead
        findViewById<DDImageView>(R.id.ivCover).setBackgroundResource(R.color.black_de)
        // A missing cover loads as "" (the placeholder colour stays).
        findViewById<DDImageView>(R.id.ivCover).setImgUrlWithHolder(R.color.black_de, demandPaidPlayBean?.videoCover ?: "")
        demandPaidPlayBean?.let {
            if (!it.getVideoUrls().isNullOrEmpty()) {
                // The video URLs arrive as a JSON object with sdUrl, hdUrl and fhdUrl. A malformed
                // JSON string is caught and logged, and the player is then left uninitialised. A
                // missing key gives an empty URL for that definition.
                try {
                    val videoUrls = JSONObject(it.getVideoUrls())
                    val sdUrl: String = videoUrls!!.opt("sdUrl") as? String ?: ""
                    val hdUrl: String = videoUrls!!.opt("hdUrl") as? String ?: ""
                    val fhdUrl: String = videoUrls!!.opt("fhdUrl") as? String ?: ""
                    val bean = IGCPlayerDefinitionResourceBean(sdUrl, hdUrl, fhdUrl)
                    findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).init(bean, it.videoTitle!!)
                    // Starts from the duration passed in the launching intent, or 0 when none was
                    // given or playback has completed since.
                    findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).setplayDuration(videoPlayDuration ?: 0)
                    findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).setVideoInfo(viewModel.createVideoInfo(it))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }


        // On Wi-Fi, playback starts automatically by reusing the play icon's click handler, which
        // needs the bean stored above.
        if (NetworkUtils.isWifiConnected()) {
            findViewById<DDImageView>(R.id.imvPlayIcon).performClick()
            modulePid?.let {
                EventBus.getDefault().post(RefreshPurchasedEvent(it, 1))
            }
        }
        // Posted on every bind, whether or not the bean or its URLs were present.
        postLastPlayPosition()
    }

    /**
     * Sends this activity's class and the current chapter ID with type 1000 on the default
     * EventBus.
     */
    private fun postLastPlayPosition() {
        val event = LastPlayPositionEvent(DianBoPaidPlayActivity::class.java)
        event.type = 1000
        event.courseChapterId = chapterId
        EventBus.getDefault().post(event)
    }

    private fun setupVideoDocTabs() {
        // The shared fragments list is cleared and refilled with two pages on every successful
        // status load that has a manuscript, and notifyDataSetChanged makes the pager pick them up.
        this.fragments.clear()
        // The manuscript page gets draftUrl, and the messages page gets modulePid, both under the
        // same "params_uuid" key.
        this.fragments.add(VideoDocFragment.newInstance(Bundle().apply {
            putString("params_uuid", this@DianBoPaidPlayActivity.draftUrl)
        }))
        this.fragments.add(SelectedMessagesFragment.newInstance(Bundle().apply {
            putString("params_uuid", this@DianBoPaidPlayActivity.modulePid)
            putString("chapterPid", this@DianBoPaidPlayActivity.chapterId)
        }))
        findViewById<IGCViewPager>(R.id.viewPager).adapter?.notifyDataSetChanged()
    }

    /**
     * Used when the chapter has no manuscript. It shows the input bar, marks noVideoDoc so the
     * keyboard listener always applies, and puts one messages fragment into flComments.
     */
    private fun showCommentTab() {
        findViewById<LinearLayout>(R.id.llBottomEditText).visibility = View.VISIBLE
        noVideoDoc = true
        // A new fragment is created on every call, so isAdded is always false at this point. Each
        // call replaces whatever fragment flComments already holds.
        val fragment = SelectedMessagesFragment.newInstance(Bundle().apply {
            putString("params_uuid", this@DianBoPaidPlayActivity.modulePid)
            putString("chapterPid", this@DianBoPaidPlayActivity.chapterId)
        })
        supportFragmentManager.beginTransaction().also {
            if (fragment.isAdded) {
                it.remove(fragment as Fragment)
            }
            it.replace(R.id.flComments, fragment)
        }.commitAllowingStateLoss()
    }

    /**
     * Shows the retry area. Its click reruns loadStatus with the current IDs, and the listener is
     * set again on each error.
     */
    private fun showErrorView() {
        findViewById<RelativeLayout>(R.id.rlErrorRefresh).visibility = View.VISIBLE
        findViewById<View>(R.id.play_paid_img_error).setOnClickListener {
            loadStatus()
        }
    }

    override fun showMiniBar(): Boolean {

        return false
    }

    /**
     * Landscape hides the toolbar and sets isLandscape. Any other orientation shows the toolbar
     * again. The player then receives the same configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (null != newConfig && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true
            findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar).visibility = View.GONE

        } else {
            isLandscape = false
            findViewById<CoreToolBarDefault>(R.id.demandPaidPlayToolbar).visibility = View.VISIBLE

        }

        if (findViewById<IGCPlayerView>(R.id.demandPaidPlayerView) != null) {
            findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).onConfigurationChanged(newConfig!!)
        }
    }

    /**
     * Resume is skipped while the player reports screen mode. Otherwise it is posted to the
     * player's queue, so it runs after the current layout pass.
     */
    override fun onResume() {
        super.onResume()
        if (!findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).isScreen()) {
            findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).post {
                findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).resumePlayerView(true)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The IDs and the saved duration are replaced before reloading.
        videoPlayDuration = intent?.getStringExtra("video_play_duration")?.toDouble()?.toInt()
        chapterId = intent?.getStringExtra("chapterPid")
        modulePid = intent?.getStringExtra("params_uuid")
        // A successful reload rebuilds the pager fragments or the messages panel and binds the
        // video again through the data event.
        loadStatus()
    }

    /**
     * Subscribes to the player's position stream before pausing the view. The Pair's first value
     * is parsed as an Int for the mini bar, and its second value becomes video_play_duration in
     * the reopen URL, alongside chapterPid and params_uuid.
     */
    override fun onPause() {
        super.onPause()
        val observal = findViewById<IGCPlayerView>(R.id.demandPaidPlayerView)?.positionObserval
        disposable = when {
            findViewById<IGCPlayerView>(R.id.demandPaidPlayerView) != null && observal != null -> {
                observal.subscribe(Consumer<Pair<String, String>> {
                    val scheme = RouterHelper.buildSchemeUrl("juvenile.dedao.live", "/demand/paid/play")
                    MiniBarManager.showVideoMiniBar(VideoBean(
                            demandPaidPlayBean?.videoCover, demandPaidPlayBean?.videoTitle, scheme + "?video_play_duration=${it.second}&chapterPid=$chapterId&params_uuid=$modulePid",
                            0, Integer.parseInt(it.first), modulePid ?: "", chapterId
                                    ?: ""
                    ))
                    // Disposes the stored subscription after the mini bar is shown. Errors are
                    // only printed.
                    disposable?.dispose()
                }, Consumer<Throwable> { it.printStackTrace() })
            }
            else -> null
        }
        // Pauses the player view, and the keyboard is closed so it does not stay open over the
        // next screen.
        findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).resumePlayerView(false)
        closeKeyboard()
    }

    /**
     * The player is destroyed before super.onDestroy, and the layout listener added in initTabs is
     * removed afterward.
     */
    override fun onDestroy() {
        findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).destroy()
        super.onDestroy()
        layoutListener?.let {
            findViewById<ConstraintLayout>(R.id.clParent).viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }

    /**
     * In landscape, back is handed to the player instead of finishing the activity.
     */
    override fun onBackPressed() {
        if (!isLandscape) {
            super.onBackPressed()
        } else {
            findViewById<IGCPlayerView>(R.id.demandPaidPlayerView).onBackPressed()
        }
    }

    /**
     * Keys shared with the view model for the status, data and comment-post streams.
     * HAS_VIDEO_DOC_TRUE is the docSwitch value that selects the manuscript layout.
     */
    companion object {
        const val EVENT_DIANBO_PAID_STATUS = "EVENT_DIANBO_PAID_STATUS"
        const val EVENT_DIANBO_PAID_DATA = "EVENT_DIANBO_PAID_DATA"
        const val KEY_POST_COMMENT = "KEY_POST_COMMENT"
        const val HAS_VIDEO_DOC_TRUE = 1

    }
}
