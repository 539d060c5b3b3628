/*
 * Shows a unit's background story. Plan and unit ids from the launching intent drive a story
 * request through the view model, and the observer registered under the same key renders the text
 * and image on success or shows the error layout on failure; retry repeats the request. Background
 * music starts in onCreate, and a looping bounce on the next button runs only while the screen is
 * resumed. A tap on next or an upward swipe forwards every intent extra plus the loaded story to
 * the call screen, and a close event from EventBus finishes this screen.
 */
package com.quarizo.readplan.view.story

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.biz.readplan.ReadPlanMusicCache
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.onClick
import com.quarizo.readplan.R
import com.quarizo.readplan.event.ReadPlanCloseStoryEvent
import com.quarizo.readplan.model.bean.ReadPlanStoryWrapperBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.ReadPlanMusicUrlHelper
import com.quarizo.readplan.viewmodel.ReadPlanStoryViewModel
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_read_plan_story.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor

@RouteNode(path = "/readplan/story", desc = "背景故事")
class ReadPlanStoryActivity : LiveDataBaseActivity() {

    companion object {
        /**
         * Extra key under which the loaded story is handed to ReadPlanCallActivity as a
         * Parcelable.
         */
        const val KEY_READ_PLAN_STORY = "key_read_plan_story"
    }

    /**
     * A missing extra becomes an empty string, so the request and the forwarded extras never carry
     * null.
     */
    private val planId by lazy { intent?.getStringExtra("planId") ?: "" }
    private val planName by lazy { intent?.getStringExtra("planName") ?: "" }
    private val unitId by lazy { intent?.getStringExtra("unitId") ?: "" }
    private val unitName by lazy { intent?.getStringExtra("unitName") ?: "" }
    private val bookId by lazy { intent?.getStringExtra("bookId") ?: "" }
    private val themeId by lazy { intent?.getStringExtra("themeId") ?: "" }
    private val bgmId by lazy { intent?.getStringExtra("bgmId") ?: "" }
    /**
     * Looked up in the music cache the first time onCreate needs the music url.
     */
    private val bgmBean by lazy { ReadPlanMusicCache.getUnitMusic(bgmId) }
    /**
     * Moves nextButton down 80 px and back over 2 seconds, restarting forever; onPause cancels it
     * and onResume starts it again.
     */
    private val animator by lazy {
        ObjectAnimator.ofFloat(nextButton, "translationY", 0f, 80f, 0f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Stays null until the first successful response, and openReadPlanCall does nothing while it
     * is null.
     */
    private var storyBean: ReadPlanStoryWrapperBean? = null

    private val viewModel by lazy { obtainViewModel(ReadPlanStoryViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_story)
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
        overridePendingTransition(com.quarizo.libbase.R.anim.common_push_up_in, 0)
        // Registered here and unregistered in onDestroy, so closeStory can only fire while the
        // activity exists.
        EventBus.getDefault().register(this)
        initViews()
        // The observer listens on the same key that the request below passes, which is how the
        // response reaches it.
        observeStory()
        showLoading()
        viewModel.getStory(planId, unitId, "key_request_read_plan_unit_story")
        // Plays the url built from the cached music bean, passing R.raw.default_bgm alongside it.
        BgmPlayerHelper.getInstance(self())
            .play(this, ReadPlanMusicUrlHelper.getMusicUrl(bgmBean), R.raw.default_bgm)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        //设置主题
        val theme = PlanThemeHolder.getUnitTheme(themeId)

        mainLayout.backgroundColor = theme.bgColor1

        backButton.onClick {
            finish()
        }
        nextButton.onClick {
            openReadPlanCall()
        }
        touchView.setOnTouchListener(object : View.OnTouchListener {
            // Stays -1 until the first ACTION_DOWN, so an ACTION_UP with no prior down never opens
            // the next screen.
            var lastY = -1f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                var consumeEvent = true
                event?.let {
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            lastY = it.y
                        }
                        MotionEvent.ACTION_UP -> {
                            // Only an upward swipe counts: down at y 500 and up at y 400 gives
                            // 100, which must exceed 30.getDp(), while a downward swipe gives a
                            // negative difference and is ignored.
                            if (lastY != -1f &&
                                    lastY - it.y > 30.getDp()) {
                                openReadPlanCall()
                            }
                        }
                        else -> {

                        }
                    }
                }
                // consumeEvent is never set to false, so every touch is consumed and every
                // ACTION_UP is reported as a click.
                if (consumeEvent && event?.action == MotionEvent.ACTION_UP) {
                    //抬起时上报点位
                    AutoPointHelper.getInstance().trackClick(v)
                }
                return consumeEvent
            }
        })

        animator.start()
    }

    override fun onRetryClick() {
        super.onRetryClick()
        // Repeats the request with the same key, so the observer set up in observeStory handles
        // the new result.
        viewModel.getStory(planId, unitId, "key_request_read_plan_unit_story")
    }


    override fun onResume() {
        super.onResume()
        animator.start()
    }

    override fun onPause() {
        super.onPause()
        animator.cancel()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the push-up exit animation replaces the default transition.
        overridePendingTransition(0, com.quarizo.libbase.R.anim.common_push_up_out)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the infinite animation does not keep running on the
        // destroyed view.
        animator.cancel()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun observeStory() {
        viewModel.subscribe<ReadPlanStoryWrapperBean>("key_request_read_plan_unit_story").subToMain {
            // Loading is hidden for every result type, including ones matched by neither branch.
            hideLoading()
            when (it) {
                is SuccessModel<*> -> {
                    storyBean = it.data as ReadPlanStoryWrapperBean
                    val bean = it.data as ReadPlanStoryWrapperBean
                    storyText.text = bean.backgroundText
                    storyImage.setImageUrl(bean.backgroundImg)
                }
                is ErrorModel<*> -> {
                    mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 跳转听一听页面
     */
    private fun openReadPlanCall() {
        // If no story has loaded yet, taps and swipes are silently ignored.
        storyBean?.let {
            val intent = Intent(self(), ReadPlanCallActivity::class.java).apply {
                putExtra(KEY_READ_PLAN_STORY, it as Parcelable)
                putExtra("planId", planId)
                putExtra("planName", planName)
                putExtra("unitId", unitId)
                putExtra("unitName", unitName)
                putExtra("bookId", bookId)
                putExtra("themeId", themeId)
                putExtra("bgmId", bgmId)
                // Copies the from_study flag from this screen's own intent, defaulting to false
                // when it is absent.
                putExtra("from_study", this@ReadPlanStoryActivity.intent.getBooleanExtra("from_study", false))
            }
            startActivity(intent)
        }
    }

    /**
     * Delivered on the main thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeStory(event: ReadPlanCloseStoryEvent) {
        finish()
    }


    /**
     * Returning false keeps the mini bar hidden on this screen.
     */
    override fun showMiniBar(): Boolean {
        return false
    }


}
