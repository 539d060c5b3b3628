/*
 * Runs the study page for one read-plan unit: it fetches the unit's fragment data through the view
 * model, fills nine fragment slots and a progress bar, and then animates newly earned energy and
 * fragments. A successful response flows through bindStudyPage, renderDebris and renderEnergy.
 * When new fragments exist, it continues into a loop where showNextDebris and resetDebrisState
 * call each other until the list is used up, and then handleDebrisComplete may offer a medal whose
 * detail comes back on a second view-model key. The isLoading, needsRefresh and visibility fields
 * are shared, and together they decide when an energy-upload event may trigger a new fetch.
 * hideShield ends every load or animation path and runs any refresh that was put off.
 */
package com.quarizo.readplan.view.study

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.support.animation.SpringAnimation
import android.support.animation.SpringForce
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.biz.readplan.ReadPlanMusicCache
import com.quarizo.bizmodel.bean.readplan.ReadPlanMusicBean
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.click
import com.quarizo.libbase.event.ReadPlanEnergyUploadSuccessEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportReadPlan
import com.quarizo.libbase.statistics.report.sensors.CollectPieces
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.planhelper.PlanProgressStore
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.event.ReadPlanStudyGuideEvent
import com.quarizo.readplan.model.bean.DebrisBean
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import com.quarizo.readplan.model.bean.ReadPlanStudyBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.ReadPlanMusicUrlHelper
import com.quarizo.readplan.planHelper.ShareImageHelper
import com.quarizo.readplan.planHelper.TipStore
import com.quarizo.readplan.view.dialog.ReadPlanRewardDialog
import com.quarizo.readplan.view.dialog.WelcomeDialog
import com.quarizo.readplan.view.widget.IGCPlanAchievementShareWidget
import com.quarizo.readplan.viewmodel.ReadPlanStudyViewModel
import com.quarizo.utils.dp
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_read_plan_study.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundDrawable

/**
 * Routed page that hosts the must-read and extend-read fragments above a nine-slot fragment board.
 */
@RouteNode(path = "/readplan/study", desc = "背景故事-学习（收集碎片）")
class ReadPlanStudyActivity : LiveDataBaseActivity() {

    /**
     * Both request keys observed in observeData are published through this view model.
     */
    private val viewModel by lazy { obtainViewModel(ReadPlanStudyViewModel::class.java) }
    /**
     * A missing extra becomes an empty string. For bookId, empty means the current book is looked
     * up from PlanProgressStore on first render.
     */
    private val planId: String by lazy { intent?.getStringExtra("planId") ?: "" }
    private val unitId: String by lazy { intent?.getStringExtra("unitId") ?: "" }
    private val bookId: String by lazy { intent?.getStringExtra("bookId") ?: "" }
    private val themeId: String by lazy { intent?.getStringExtra("themeId") ?: "" }
    /**
     * Resolved on first access, which happens in initBackground during onCreate.
     */
    private val themeBean: ReadPlanThemeBean by lazy { PlanThemeHolder.getUnitTheme(themeId) }
    private val planName: String by lazy { intent?.getStringExtra("planName") ?: "" }
    private val unitName: String by lazy { intent?.getStringExtra("unitName") ?: "" }
    private val bgmId: String by lazy { intent?.getStringExtra("bgmId") ?: "" }
    /**
     * Resolved on first access, which happens when onResume starts the background music.
     */
    private val bgmBean: ReadPlanMusicBean by lazy { ReadPlanMusicCache.getUnitMusic(bgmId) }
    /**
     * Stays null until the first successful response. Most methods below dereference it with !!,
     * so they may only run after bindStudyPage has been reached.
     */
    private var studyBean: ReadPlanStudyBean? = null
    /**
     * Each tab's fragment is created at most once by switchFragment and is then only hidden or
     * shown.
     */
    private var mustReadFragment: ReadPlanStudyFragment? = null
    private var extendReadFragment: ReadPlanStudyFragment? = null
    private lateinit var shareHelper: ShareImageHelper
    /**
     * Set to true by requestDebris and cleared only by hideShield, so it covers both the network
     * call and the reveal animations that follow it.
     */
    private var isLoading = false
    /**
     * Energy not yet shown to the user, taken from unReadPower of the latest response.
     */
    private var newPower = 0
    /**
     * Fragment currently being revealed. resetDebrisState reads its no to find the slot it flies
     * to.
     */
    private var currentNewDebris: DebrisBean? = null
    /**
     * Number of new fragments already revealed. It is incremented inside the progress-bar callback
     * before resetDebrisState uses it, so size minus index is the count still waiting.
     */
    private var newDebrisIndex = 0
    /**
     * Energy left to show after each full bar. For example, with newPower 250, a bar at 30 and two
     * new fragments: it starts at 280, drops to 80 after two reveals, and the bar ends at 80 % 100
     * = 80.
     */
    private var pendingProgress = 0
    private var newDebrisList: List<DebrisBean>? = null
    /**
     * Set when a refresh event arrives at a bad moment. requestDebris clears it, so an event that
     * lands during a load sets it again.
     */
    private var needsRefresh = false
    /**
     * Bound to the looper of the thread that constructs the activity. It only carries
     * hideDebrisTask.
     */
    private val handler = Handler()
    /**
     * Closes the reveal overlay automatically 3000 ms after it appears. Tapping the overlay
     * background runs the same reset early.
     */
    private val hideDebrisTask = Runnable {
        resetDebrisState()
    }
    /**
     * True between onResume and onPause. It gates sound effects and decides whether a refresh
     * event is handled now or deferred.
     */
    private var visibility = true
    /**
     * Ensures the tab and fragment setup runs on the first successful bind only, and not on later
     * refreshes.
     */
    private var isFirstRender = true

    /**
     * Bobs the extend-book tip 15 px down and back every 1500 ms, repeating until end() is called.
     */
    private val expandTipAnimator by lazy {
        ObjectAnimator.ofFloat(expandBookTipView, "translationY", 0f, 15f, 0f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
    }

    /**
     * Views, background and subscriptions are all set up before the first request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_study)
        EventBus.getDefault().register(this)
        initViews()
        initBackground()
        observeData()
        requestDebris()
    }

    /**
     * Runs a refresh that was deferred while the page was hidden, unless a load or animation is
     * still in progress. The music uses the cached unit track, with a bundled raw resource as the
     * fallback.
     */
    override fun onResume() {
        super.onResume()
        visibility = true
        if (needsRefresh && !isLoading) {
            requestDebris()
        }
        BgmPlayerHelper.getInstance(self()).play(
            this, ReadPlanMusicUrlHelper.getMusicUrl(bgmBean), R.raw.default_bgm
        )
    }

    /**
     * Marking the page hidden makes later refresh events set needsRefresh instead of fetching.
     */
    override fun onPause() {
        super.onPause()
        visibility = false
        BgmPlayerHelper.getInstance(self()).stop()
    }

    /**
     * The retry action from the error layout simply repeats the fetch.
     */
    override fun onRetryClick() {
        super.onRetryClick()
        requestDebris()
    }

    /**
     * The pending auto-hide task is removed so it cannot touch views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(hideDebrisTask)
        EventBus.getDefault().unregister(this)
    }

    private fun initViews() {
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
        // Closes the page directly, even if a reveal animation is still running.
        backButton.click {
            finish()
        }
        // Forwards every identifying extra to the story page, plus from_study set to true.
        storyButton.click {
            RouterHelper.openRouteWithBundle(
                self(),
                "juvenile.dedao.readplan",
                "/readplan/story",
                Bundle().apply {
                    putString("planId", planId)
                    putString("planName", planName)
                    putString("bookId", bookId)
                    putString("unitId", unitId)
                    putString("unitName", unitName)
                    putString("themeId", themeId)
                    putString("bgmId", bgmId)
                    putBoolean("from_study", true)
                }
            )
        }
        // Must be created here, because the reward dialog's share callbacks use it later.
        shareHelper = ShareImageHelper(this, shareContainer)
        // Cancels the scheduled auto-hide first, so resetDebrisState does not run a second time
        // for the same fragment.
        debrisLottieAnimViewBg.click {
            handler.removeCallbacks(hideDebrisTask)
            resetDebrisState()
        }
    }

    /**
     * bgColor1 fills the page, bgColor2 fades to transparent under the tabs, and bgColor2 with
     * bgColor3 draw the tab indicator.
     */
    private fun initBackground() {
        mainLayout.setBackgroundColor(themeBean.bgColor1)
        tabShadowView.backgroundDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(themeBean.bgColor2, Color.TRANSPARENT)
        )
        tabView.backgroundDrawable = TabIndicatorDrawable(self(), themeBean.bgColor2, themeBean.bgColor3)
    }

    private fun observeData() {
        viewModel.subscribe<Any>("key_request_read_plan_debris").subToMain { model ->
            if (model is SuccessModel<*>) {
                // isLoading is not cleared here. It stays true until the energy and fragment
                // animations started from bindStudyPage reach hideShield.
                studyBean = model.data as ReadPlanStudyBean
                bindStudyPage()
            } else if (model is ErrorModel<*>) {
                // The shield is removed and isLoading is cleared before the error layout appears,
                // so retries and refresh events work again.
                hideShield()
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            }
        }
        viewModel.subscribe<Any>("key_request_read_plan_achievement_detail").subToMain { model ->
            if (model is SuccessModel<*>) {
                // The cast is unchecked, so it relies on the achievement request publishing a
                // ReadPlanMedalDetailBean on this key.
                model as SuccessModel<ReadPlanMedalDetailBean>
                // The widget goes into shareContainer, which is the container handed to
                // shareHelper in initViews.
                showShareWidget(model.data)
                ReadPlanRewardDialog(
                    context = self(),
                    medalDetail = model.data,
                    friendClick = { view ->
                        shareHelper.wechatListener.invoke(view)
                        Reporter.of(ReportReadPlan::class.java).shareReadPlan(
                            planId, planName, unitId, unitName, "", "", "", "",
                            "勋章分享", "微信好友",
                            model.data.introduction, model.data.linkUrl
                        )
                    },
                    zoneClick = { view ->
                        shareHelper.momentsListener.invoke(view)
                        Reporter.of(ReportReadPlan::class.java).shareReadPlan(
                            planId, planName, unitId, unitName, "", "", "", "",
                            "勋章分享", "微信朋友圈",
                            model.data.introduction, model.data.linkUrl
                        )
                    }
                ).show()
            } else if (model is ErrorModel<*>) {
                // A failed medal request shows only a toast and leaves the page as it was.
                ToastUtil.showMessage("数据请求失败")
            }
        }
    }

    /**
     * The flag is cleared before the request, so only events arriving after this point schedule
     * another fetch.
     */
    private fun requestDebris() {
        needsRefresh = false
        isLoading = true
        viewModel.getDebris(planId, unitId, "key_request_read_plan_debris")
    }

    /**
     * Called on every successful response, including refreshes. Only the tip and the fragment
     * board are redrawn each time.
     */
    private fun bindStudyPage() {
        val study = studyBean
        // Both books are required. If either is missing, the page shows the error layout instead
        // of partial content.
        if (study?.mustRead == null || study.extendRead == null) {
            hideShield()
            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            return
        }
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
        if (isFirstRender) {
            isFirstRender = false
            // An explicit bookId wins; otherwise the stored current book of the unit is used.
            val currentTabBook =
                if (bookId.isEmpty()) PlanProgressStore.getUnitBookId(planId, unitId).toString() else bookId
            // True means the must-read tab is shown. For example, if the stored book equals
            // extendRead.productId, this is false, the extend fragment is added, and the tab view
            // is then switched to its right side.
            val selectRight = currentTabBook != studyBean!!.extendRead!!.productId
            switchFragment(selectRight)
            // The callback receives true for the left tab, which maps straight to the must-read
            // fragment.
            tabView.setData(themeBean, studyBean!!.mustRead, studyBean!!.extendRead) { selectLeft ->
                switchFragment(selectLeft)
                BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playSwitchTab()
                // Moving to the extend tab dismisses the tip for good, and the animator is ended
                // so it stops repeating.
                if (!selectLeft) {
                    expandBookTipView.visibility = View.GONE
                    expandTipAnimator.end()
                }
            }
            if (!selectRight) {
                // Any exception from the tab view is swallowed, which leaves the must-read side
                // visually selected.
                try {
                    tabView.changeSelect(false)
                } catch (e: Exception) {
                }
            }
        }
        // Checked on every bind. The tip appears only while the left tab is selected and the
        // response carries non-empty text.
        val extendTip = studyBean!!.extendTip
        if (!extendTip.isNullOrEmpty() && tabView.selectLeft) {
            expandBookTipView.setText(studyBean!!.extendTip)
            expandBookTipView.visibility = View.VISIBLE
            expandTipAnimator.start()
        }
        renderDebris()
    }

    /**
     * Adds the requested fragment on its first use and hides the other one. Later calls only swap
     * which fragment is visible, so each fragment keeps its state.
     */
    private fun switchFragment(isMustRead: Boolean) {
        val study = studyBean!!
        if (study.mustRead == null || study.extendRead == null) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        if (isMustRead) {
            if (mustReadFragment == null) {
                mustReadFragment = ReadPlanStudyFragment.newInstance(
                    planId, unitId, planName, unitName, themeId, study.mustRead!!
                )
                if (extendReadFragment != null) {
                    ft.hide(extendReadFragment!!)
                }
                ft.add(R.id.frameLayout, mustReadFragment!!)
            } else {
                if (extendReadFragment != null) {
                    ft.hide(extendReadFragment!!)
                }
                ft.show(mustReadFragment!!)
            }
        } else {
            if (extendReadFragment == null) {
                extendReadFragment = ReadPlanStudyFragment.newInstance(
                    planId, unitId, planName, unitName, themeId, study.extendRead!!
                )
                if (mustReadFragment != null) {
                    ft.hide(mustReadFragment!!)
                }
                ft.add(R.id.frameLayout, extendReadFragment!!)
            } else {
                if (mustReadFragment != null) {
                    ft.hide(mustReadFragment!!)
                }
                ft.show(extendReadFragment!!)
            }
        }
        ft.commit()
    }

    /**
     * Slots are addressed by each fragment's no. Read fragments show their owned cover, while
     * unread and unobtained ones show the plain cover until a reveal replaces it.
     */
    private fun renderDebris() {
        studyBean!!.obtainedReadDebris?.forEach {
            if (it.no != null) {
                getDebrisView(it.no!!)?.setImgUrlWithHolder(R.color.transparent, it.ownCoverUrl)
            }
        }
        studyBean!!.obtainedUnReadDebris?.forEach {
            if (it.no != null) {
                getDebrisView(it.no!!)?.setImgUrlWithHolder(R.color.transparent, it.coverUrl)
            }
        }
        studyBean!!.notObtainDebris?.forEach {
            if (it.no != null) {
                getDebrisView(it.no!!)?.setImgUrlWithHolder(R.color.transparent, it.coverUrl)
            }
        }
        // Exactly nine read fragments means the board is already finished, so the completion state
        // is shown without the medal dialog. Otherwise the bar shows readPower % 100; for example,
        // 230 shows 30.
        if (studyBean!!.obtainedReadDebris?.size == 9) {
            handleDebrisComplete(false)
        } else {
            dividerLine1.visibility = View.VISIBLE
            dividerLine2.visibility = View.VISIBLE
            dividerLine3.visibility = View.VISIBLE
            dividerLine4.visibility = View.VISIBLE
            debrisNumText.visibility = View.VISIBLE
            learnProgressBar.setProgress((studyBean!!.readPower ?: 0) % 100)
        }
        renderEnergy()
    }

    /**
     * The shield stays visible, blocking the page, until an animation path ends in hideShield.
     */
    private fun renderEnergy() {
        shieldView.visibility = View.VISIBLE
        if (studyBean!!.unReadPower != null && studyBean!!.unReadPower != 0) {
            newPower = studyBean!!.unReadPower!!
            newDebrisList = studyBean!!.obtainedUnReadDebris
            if (newDebrisList?.isNotEmpty() == true) {
                debrisNumText.text = "x${newDebrisList!!.size}"
            }
            // Old listeners are removed first, so repeated binds do not stack several end
            // callbacks on the same animation view.
            energyLottieAnimView.removeAllAnimatorListeners()
            energyLottieAnimView.addAnimatorListener(object : NoOpAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Energy without new fragments is simply added to the bar. New fragments start
                    // the reveal chain instead.
                    if (newDebrisList.isNullOrEmpty()) {
                        learnProgressBar.setProgress(newPower + learnProgressBar.currentProgress)
                        hideShield()
                    } else {
                        onEnergyFull()
                    }
                }
            })
            energyLottieAnimView.playAnimation()
        } else {
            hideShield()
        }
    }

    /**
     * The chain starts from the first new fragment, with all unshown energy carried in
     * pendingProgress.
     */
    private fun onEnergyFull() {
        newDebrisIndex = 0
        pendingProgress = newPower + learnProgressBar.currentProgress
        showNextDebris()
    }

    private fun showNextDebris() {
        // Once every fragment is revealed, the leftover energy is shown modulo 100 and completion
        // is checked, with the medal dialog allowed.
        if (newDebrisIndex == newDebrisList!!.size) {
            if (pendingProgress > 0) {
                learnProgressBar.setProgress(pendingProgress % 100)
            }
            handleDebrisComplete()
            return
        }
        // This guard stops the chain if the index ever passes the list size.
        if (newDebrisIndex > newDebrisList!!.size) {
            hideShield()
            return
        }
        currentNewDebris = newDebrisList!![newDebrisIndex]
        // The bar animates to full, and the reveal starts only in this completion callback.
        learnProgressBar.setProgress(progress = 100, withAnim = true) {
            pendingProgress -= 100
            // Incremented here, so the ordinal below and the remaining count in resetDebrisState
            // already include this fragment.
            newDebrisIndex++
            newDebrisView.visibility = View.VISIBLE
            newDebrisView.alpha = 0f
            newDebrisView.animate().alpha(1f).setDuration(300).start()
            newDebrisText.visibility = View.VISIBLE
            // The X and Y springs both start from 0 with the same settings, so the fragment grows
            // uniformly with a bounce.
            SpringAnimation(newDebrisView, SpringAnimation.SCALE_X, 1f).apply {
                spring.stiffness = SpringForce.STIFFNESS_LOW
                spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
                setStartValue(0f)
                start()
            }
            SpringAnimation(newDebrisView, SpringAnimation.SCALE_Y, 1f).apply {
                spring.stiffness = SpringForce.STIFFNESS_LOW
                spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
                setStartValue(0f)
                start()
            }
            if (visibility) {
                BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playSound(R.raw.fragment_obtain)
            }
            // The ordinal counts read fragments plus the ones revealed so far. For example, 3 read
            // plus the first new one gives 4; any total outside 1 to 9 yields empty text.
            val indexText = when ((studyBean!!.obtainedReadDebris?.size ?: 0) + newDebrisIndex) {
                1 -> "一"
                2 -> "二"
                3 -> "三"
                4 -> "四"
                5 -> "五"
                6 -> "六"
                7 -> "七"
                8 -> "八"
                9 -> "九"
                else -> ""
            }
            newDebrisText.text = "成功获得第${indexText}块碎片"
            debrisLottieAnimView.playAnimation()
            debrisLottieAnimViewBg.visibility = View.VISIBLE
            debrisLottieAnimView.visibility = View.VISIBLE
            newDebrisView.setImgUrlWithHolder(R.color.transparent, currentNewDebris?.ownCoverUrl)
            // Rescheduled on each reveal, so only the latest fragment's 3000 ms timer is pending.
            handler.removeCallbacks(hideDebrisTask)
            handler.postDelayed(hideDebrisTask, 3000L)
        }
    }

    /**
     * Closes the overlay, updates the waiting count, and empties the bar. It then flies the
     * revealed fragment to its slot and, once that finishes, calls showNextDebris again, which is
     * what drives the loop.
     */
    private fun resetDebrisState() {
        newDebrisText.visibility = View.GONE
        debrisLottieAnimViewBg.visibility = View.GONE
        debrisLottieAnimView.visibility = View.INVISIBLE
        debrisLottieAnimView.cancelAnimation()
        debrisNumText.text = "x${newDebrisList!!.size - newDebrisIndex}"
        learnProgressBar.setProgress(0, false)
        // Without a slot number there is nowhere to fly to, so the chain ends here and the shield
        // is removed.
        if (currentNewDebris?.no == null) {
            hideShield()
            return
        }
        val targetView = getDebrisView(currentNewDebris!!.no!!)!!
        val fromLocation = IntArray(2)
        // Both positions are in window coordinates, so their difference is the translation that
        // places the floating view over the target slot.
        newDebrisView.getLocationInWindow(fromLocation)
        val toLocation = IntArray(2)
        targetView.getLocationInWindow(toLocation)
        val txAnimator = ObjectAnimator.ofFloat(newDebrisView, "translationX", (toLocation[0] - fromLocation[0]) * 1f)
        txAnimator.duration = 150
        val tyAnimator = ObjectAnimator.ofFloat(newDebrisView, "translationY", (toLocation[1] - fromLocation[1]) * 1f)
        tyAnimator.duration = 150
        AnimatorSet().apply {
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    targetView.setImgUrlWithHolder(R.color.transparent, currentNewDebris!!.ownCoverUrl)
                    if (visibility) {
                        BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playFragmentDown()
                    }
                    // Translation is reset only after the fade, so the next reveal starts from the
                    // view's original position.
                    newDebrisView.animate().alpha(0f).setDuration(300).withEndAction {
                        newDebrisView.visibility = View.GONE
                        newDebrisView.translationX = 0f
                        newDebrisView.translationY = 0f
                        showNextDebris()
                    }.start()
                }
            })
            playTogether(txAnimator, tyAnimator)
            start()
        }
        // One report is sent per revealed fragment, even when the reveal was closed early by a
        // tap.
        Reporter.of(CollectPieces::class.java).report(
            planId, studyBean?.planTitle, unitId, studyBean?.unitTitle, currentNewDebris?.id, "${currentNewDebris?.no}"
        )
    }

    /**
     * Completion requires read plus newly obtained fragments to reach nine; otherwise it only
     * removes the shield. The default true comes from the reveal chain, which is the only caller
     * allowed to show the medal dialog.
     */
    private fun handleDebrisComplete(isNewComplete: Boolean = true) {
        if (studyBean == null ||
            studyBean!!.obtainedUnReadDebris == null ||
            studyBean!!.obtainedReadDebris == null ||
            studyBean!!.obtainedUnReadDebris!!.size + studyBean!!.obtainedReadDebris!!.size < 9
        ) {
            hideShield()
            return
        }
        debrisNumText.visibility = View.GONE
        dividerLine1.visibility = View.GONE
        dividerLine2.visibility = View.GONE
        dividerLine3.visibility = View.GONE
        dividerLine4.visibility = View.GONE
        // The bar is filled and the shield removed after a 100 ms delay, rather than right away.
        learnProgressBar.postDelayed({
            learnProgressBar.setProgress(100)
            hideShield()
        }, 100)
        if (isNewComplete) {
            showMedalDialog()
        }
    }

    /**
     * No dialog is shown when the response carries no medal id. The dialog button requests the
     * medal detail, which observeData turns into the reward dialog.
     */
    private fun showMedalDialog() {
        val medal = studyBean?.medalInfo
        if (medal?.medalId == null) {
            return
        }
        WelcomeDialog(
            context = self(),
            title = medal.title,
            content = medal.finishText,
            button = "领取奖励",
            onClickFun = {
                viewModel.achievement(medal.medalId!!, "key_request_read_plan_achievement_detail")
            }
        ).show()
    }

    /**
     * Maps fragment numbers 1 to 9 to the board slots. Any other number falls back to the first
     * slot.
     */
    private fun getDebrisView(no: Int): DDCoreImageView? {
        return when (no) {
            1 -> debris1
            2 -> debris2
            3 -> debris3
            4 -> debris4
            5 -> debris5
            6 -> debris6
            7 -> debris7
            8 -> debris8
            9 -> debris9
            else -> debris1
        }
    }

    /**
     * Builds a full-width share card from the medal detail, with its height fitted to its content.
     */
    private fun showShareWidget(result: ReadPlanMedalDetailBean) {
        val share = IGCPlanAchievementShareWidget(self(), isNew = true)
        share.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        share.render(result)
        shareContainer.addView(share)
    }

    /**
     * The shared end point of every load, error and animation path. It reopens the page for input
     * and performs any refresh that was deferred meanwhile.
     */
    private fun hideShield() {
        isLoading = false
        shieldView.visibility = View.GONE
        if (needsRefresh) {
            requestDebris()
        }
    }

    /**
     * Runs once, guarded by the TipStore flag, which is set before the guides appear. The progress
     * guide is placed 10 dp above the bar, and when it is closed the audio guide follows 84 dp
     * below the top of the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showNewTip(event: ReadPlanStudyGuideEvent) {
        if (TipStore.isUnitStudyTipShown()) {
            return
        }
        TipStore.markUnitStudyTipShown()
        val progressBarPos = IntArray(2)
        learnProgressBar.getLocationOnScreen(progressBarPos)
        if (visibility) {
            BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playGuideSound3()
        }
        ReadPlanStudyProgressGuideView.show(this, progressBarPos[1] - 10.dp) {
            if (visibility) {
                BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playGuideSound4()
            }
            val tabPos = IntArray(2)
            tabView.getLocationOnScreen(tabPos)
            ReadPlanStudyAudioGuideView.show(this, tabPos[1] + 84.dp)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPage(event: ReadPlanEnergyUploadSuccessEvent) {
        // A refresh is put off while a load or animation is running, or while the page is hidden,
        // so the reveal is not cut short. hideShield or onResume fetches it later.
        if (isLoading || !visibility) {
            needsRefresh = true
        } else {
            requestDebris()
        }
    }

    /**
     * Leaves onAnimationEnd abstract, so each user writes only its end handling.
     */
    abstract class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }

    /**
     * This page opts out of the mini bar.
     */
    override fun showMiniBar(): Boolean = false

    companion object

}
