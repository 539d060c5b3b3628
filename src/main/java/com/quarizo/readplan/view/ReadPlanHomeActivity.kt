/*
 * Runs the reading-plan home screen. It reads a plan uuid, a start tab and a target from the
 * intent, then asks the view model for the plan index under a fixed key. On success it fills the
 * counters and purchase controls, applies theme colors, builds a two-page pager and starts
 * background music. EventBus is registered in subscribeData and unregistered in onDestroy, and two
 * events either refetch the index or try the one-time guide. TipStore flags tie the welcome dialog
 * to the guide, so the guide only runs once the welcome tip counts as shown.
 */
package com.quarizo.readplan.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View

import com.quarizo.click
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.biz.readplan.ReadPlanMusicCache
import com.quarizo.libbase.event.ReadPlanEnergyUploadSuccessEvent
import com.quarizo.libbase.event.bean.PlanStartEvent
import com.quarizo.libbase.extension.addOnGlobalLayoutListener
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanHomeBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.ReadPlanMusicUrlHelper
import com.quarizo.readplan.planHelper.TipStore
import com.quarizo.readplan.view.dialog.WelcomeDialog
import com.quarizo.readplan.view.report.ReadReportFragment
import com.quarizo.readplan.view.widget.IGCPlanStartGuideView
import com.quarizo.readplan.viewmodel.ReadPlanHomeViewModel
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode

import kotlinx.android.synthetic.main.activity_read_plan_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(desc = "阅读计划 - 首页", path = "/readplan/home")
class ReadPlanHomeActivity : LiveDataBaseActivity() {


    /**
     * Plan id from the intent. While it is null, every fetchPlanIndex call and the guide are
     * skipped.
     */
    private var uuid: String? = null
    /**
     * Last successful index result. It stays null until the first load, so onResume and the link
     * clicks do nothing before then.
     */
    private var bean: ReadPlanHomeBean? = null
    /**
     * Pager pages, cleared and refilled in loadPagerContent on each successful load.
     */
    private val fragments by lazy { arrayListOf<Fragment>() }

    /**
     * Page index as text. "0" maps to switch side 1 and any other value maps to side 2. The text
     * is parsed with toInt, and a non-numeric value throws inside a try, so the page stays
     * unchanged.
     */
    private var tab: String = "0"
    /**
     * Only passed on to the report fragment as params_target.
     */
    private var target: String = "0"
    /**
     * Lazy, so one adapter instance is reused each time loadPagerContent reassigns it. It reads
     * the live fragments list.
     */
    private val pagerAdapter by lazy {
        object : FragmentStatePagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence = pageTitleText(position)

            private fun pageTitleText(it: Int) = ""
        }
    }

    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_home)

        // Obtains the shared music helper with the application context before any play call.
        BgmPlayerHelper.getInstance(applicationContext)

        parseIntent()
        setupToolbar()
        subscribeData()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Restarts home music after returning to the screen, but only once a bean has loaded.
        // musicId is turned into a string, looked up in the music cache and converted to a URL,
        // with a raw track also passed.
        bean?.let { bean ->
            BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).play(this, ReadPlanMusicUrlHelper.getMusicUrl(ReadPlanMusicCache.getHomeMusic(bean.musicId.toString())), R.raw.read_plan_3_4_bgm)
        }
    }

    private fun parseIntent() {
        try {
            uuid = intent?.getStringExtra("params_uuid")
            tab = intent?.getStringExtra("params_tab") ?: "0"
            target = intent?.getStringExtra("params_target") ?: "0"
            // A missing uuid shows the error state, but onCreate still continues through the
            // remaining setup calls.
            if (uuid.isNullOrEmpty()) {
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                showMessage("页面载入错误，请关闭页面")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            showMessage("页面载入错误，请关闭页面")
        }
    }

    /**
     * Switches to the success layout at once, before the result arrives. A failed refetch puts the
     * error layout back through the observer.
     */
    override fun onRetryClick() {
        uuid?.run { viewModel.fetchPlanIndex(this, "key_api_fetch_index") }
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in subscribeData, so the activity stops receiving events
        // after destruction.
        EventBus.getDefault().unregister(this)
        BgmPlayerHelper.getInstance(applicationContext).release()
    }

    private fun setupToolbar() {
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
    }

    private fun subscribeData() {
        EventBus.getDefault().register(this)
        // The key must match the one passed to every fetchPlanIndex call, or results never reach
        // this observer.
        viewModel.subscribe<ReadPlanHomeBean>("key_api_fetch_index").subToMain {
            when (it) {
                is SuccessModel<ReadPlanHomeBean> -> {
                    bean = it.data
                    bindData()
                    loadPagerContent(it.data)
                    it.data.colorId?.let { colorId ->
                        applyTheme(colorId)
                    }
                    // The welcome dialog appears only if its tip is not yet marked shown.
                    // guideAction is handed to the dialog, so the guide can follow it.
                    if (uuid != null) {
                        if (!TipStore.isWelcomeTipShown()) {
                            showWelcomeDialog(guideAction)
                        }
                    }
                }
                is ErrorModel<*> -> mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                else -> {
                }
            }
        }
    }

    /**
     * Every background here is cast to GradientDrawable. parseColor throws on a malformed
     * bg80Color1Value, and the catch then hides all four dots, including any already colored.
     */
    private fun applyTheme(colorId: String) {
        val theme = PlanThemeHolder.getTheme(colorId)
        root.setBackgroundColor(theme.bgColor1)
        tvCount.setTextColor(theme.bgColor3)


        ivBgStudyProgress.getBackground().let { drawable ->
            (drawable as GradientDrawable).setColor(theme.bgColor2)
        }

        ivBgTipProgress.getBackground().let { drawable ->
            (drawable as GradientDrawable).setColor(theme.bgColor2)
        }

        igcPlanSwitch.setTheme(theme)
        switchColor.setBackgroundColor(theme.bgColor3)

        try {
            point1.getBackground().let { drawable ->
                (drawable as GradientDrawable).setColor(Color.parseColor(theme.bg80Color1Value))
            }

            point2.getBackground().let { drawable ->
                (drawable as GradientDrawable).setColor(Color.parseColor(theme.bg80Color1Value))
            }

            point3.getBackground().let { drawable ->
                (drawable as GradientDrawable).setColor(Color.parseColor(theme.bg80Color1Value))
            }
            point4.getBackground().let { drawable ->
                (drawable as GradientDrawable).setColor(Color.parseColor(theme.bg80Color1Value))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            point1.visibility = View.GONE
            point2.visibility = View.GONE
            point3.visibility = View.GONE
            point4.visibility = View.GONE
        }

    }

    /**
     * For example, readCount 12 shows as the count text wrapped in the two characters around it.
     * The ifBuy flag chooses between the book-list button and the buy bar.
     */
    private fun bindData() {
        bean?.readCount?.let {
            tvCount.text = "共" + it + "本"
        }
        bean?.readedCount?.let {
            tvMarkRead.text = "" + it
        }

        tvTip.text = "" + bean?.progressText

        // Only ifBuy == 1 counts as bought. Any other value shows the buy button, which opens the
        // sale route with the uuid and stops the music.
        if (bean != null && 1 == bean!!.ifBuy) {
            ivBookList.click {
                RouterHelper.openUrl(self(), bean!!.bookListUrl)
            }
            ivBookList.visibility = View.VISIBLE
            bottomBuyBtn.visibility = View.GONE
        } else {
            ivBookList.visibility = View.GONE
            bottomBuyBtn.click {
                val bundle = Bundle()
                bundle.putString("params_uuid", uuid)
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/sale", bundle)
                BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).stop()
            }

            bottomBuyTip.text = bean!!.sellTip
            bottomBuyBtn.visibility = View.VISIBLE
        }


    }

    /**
     * Starts music, then rebuilds both pages and reassigns the adapter. An offscreen limit of 2
     * keeps both pages alive.
     */
    private fun loadPagerContent(bean: ReadPlanHomeBean) {
        BgmPlayerHelper.getInstance(applicationContext).play(this, ReadPlanMusicUrlHelper.getMusicUrl(ReadPlanMusicCache.getHomeMusic(bean.musicId.toString())), R.raw.read_plan_3_4_bgm)
        fragments.clear()
        fragments.add(ReadPlanHomeUnitFragment.newInstance(uuid, bean.title))
        fragments.add(ReadReportFragment.newInstance(Bundle().apply { putString("planId", uuid) }.apply { putString("themeId", bean.colorId) }.apply { putString("params_target", target) }))
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = 2
        // The tab is applied after layout. For example, tab "1" selects switch side 2 and page 1
        // without animation.
        root.addOnGlobalLayoutListener {
            igcPlanSwitch.select(if (tab == "0") 1 else 2)
            try {
                viewPager.setCurrentItem(tab.toInt(), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Updates uuid and tab but keeps the old target and does not refetch. setIntent makes later
     * getIntent calls return the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        uuid = intent?.getStringExtra("params_uuid")
        tab = intent?.getStringExtra("params_tab") ?: "0"
        igcPlanSwitch.select(if (tab != "0") 2 else 1)
        try {
            viewPager.setCurrentItem(tab.toInt(), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setIntent(intent)
    }

    private fun bindListeners() {
        // The left tab also runs guideAction, so switching back to page 0 can show a pending
        // guide. The switch sound is posted to the view's queue.
        igcPlanSwitch.setLeftClick = {
            try {
                tab = "0"
                viewPager.setCurrentItem(tab.toInt(), false)
                ivIU.post {
                    BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playSwitchTab()
                }
                guideAction?.let {
                    it()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The right tab only switches page and plays the sound. It never triggers the guide.
        igcPlanSwitch.setRightClick = {
            try {
                tab = "1"
                viewPager.setCurrentItem(tab.toInt(), false)
                ivIU.post {

                    BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playSwitchTab()

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reopening the welcome dialog from this icon only stops sound on close and does not chain
        // the guide.
        ivIU.click {
            showWelcomeDialog {
                BgmPlayerHelper.getInstance(applicationContext).getSoundEffectPlayer()?.stopSound()
            }
        }

        ivAchievement.click {
            bean?.achievementLinkUrl?.let {
                RouterHelper.openUrl(self(), it)
            }
        }

        ivRank.click {
            bean?.rankLinkUrl?.let {
                RouterHelper.openUrl(self(), it)
            }
        }

        ivClose.click {
            finish()
        }
        // Runs last, after subscribeData has registered the observer, so the first result is not
        // missed.
        uuid?.run { viewModel.fetchPlanIndex(this, "key_api_fetch_index") }
    }


    /**
     * The guide sound is posted after show() so it plays once the dialog is queued.
     */
    private fun showWelcomeDialog(action: () -> Unit) {

        WelcomeDialog(self(), "欢迎来到阅读计划", ManagerRegistry.getCachedConfig(self()).getReadPlanTip(), "立即开始", false, ThenRefreshAction(action)).show()

        ivIU?.run {
            post {
                BgmPlayerHelper.getInstance(applicationContext).getSoundEffectPlayer()?.playGuideSound1()
            }
        }


    }


    /**
     * The guide needs a uuid, an unshown guide tip, a current page other than 1 and a stored
     * PlanStartEvent. The tip is marked shown only when the guide is displayed, so a failed check
     * lets a later call try again.
     */
    private val guideAction: () -> Unit = {
        BgmPlayerHelper.getInstance(applicationContext).getSoundEffectPlayer()?.stopSound()
        uuid?.let { uuid ->
            if (!TipStore.isGuideTipShown()) {
                val item = viewPager.getCurrentItem()
                if (item != 1) {
                    guideEvent?.let {
                        IGCPlanStartGuideView.showGuide(this, it.positionY, uuid)
                        TipStore.markGuideTipShown()
                    }
                }

            }
        }
    }

    /**
     * Latest PlanStartEvent. Its positionY places the guide view.
     */
    private var guideEvent: PlanStartEvent? = null

    /**
     * Always stores the event. It runs the guide at once only if the welcome tip was already
     * shown, and otherwise the welcome dialog path triggers it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCaptionGuide(event: PlanStartEvent) {
        guideEvent = event
        event.takeIf { TipStore.isWelcomeTipShown() }?.also { guideAction() }
    }

    /**
     * Refetches the index after an energy upload so the counts and progress are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readPlanEnergyUploadSuccessEvent(event: ReadPlanEnergyUploadSuccessEvent) {
        uuid?.run { viewModel.fetchPlanIndex(this, "key_api_fetch_index") }
    }

    companion object {

    }

    /**
     * Lazy, and first created when subscribeData subscribes.
     */
    private val viewModel by lazy { obtainViewModel(ReadPlanHomeViewModel::class.java) }
}
