/*
 * Runs a quiz for one reading-plan unit. It loads the question set through the view model, plays
 * an intro animation, then shows one question at a time and records each chosen option. The number
 * of recorded answers in answerItems also serves as the index of the current question, so showing,
 * choosing and reporting all read topicList by it. A wrong answer costs one of two lives, and
 * losing both opens a failure dialog that either finishes the screen or restarts the quiz. Once
 * every question has an answer, the next button uploads a summary, and a successful upload shows a
 * result dialog and posts an event before finishing.
 */
package com.quarizo.readplan.view.answer

import android.animation.Animator
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quarizo.biz.readplan.ReadPlanMusicCache
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.event.ReadPlanEnergyUploadSuccessEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.statistics.report.ReportReadPlan
import com.quarizo.libbase.statistics.report.sensors.FinishReadPlanAnswer
import com.quarizo.libbase.statistics.report.sensors.ReadPlanAnswerFailure
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.onClick
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanAnswerBean
import com.quarizo.readplan.model.bean.ReadPlanAnswerItemBean
import com.quarizo.readplan.model.bean.ReadPlanAnswerOptionBean
import com.quarizo.readplan.model.bean.ReadPlanUploadAnswerBean
import com.quarizo.readplan.model.bean.ReadPlanUploadAnswerItemBean
import com.quarizo.readplan.model.bean.ReadPlanUploadResponseBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.ReadPlanMusicUrlHelper
import com.quarizo.readplan.view.dialog.ConfirmDiscardDialog
import com.quarizo.readplan.view.dialog.AnswerFailureDialog
import com.quarizo.readplan.view.dialog.AnswerSuccessDialog
import com.quarizo.readplan.view.viewbinder.ReadPlanAnswerViewBinder
import com.quarizo.readplan.viewmodel.ReadPlanAnswerViewModel
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_read_plan_answer.*
import org.greenrobot.eventbus.EventBus

/**
 * 答题卡页面
 */
@RouteNode(desc = "阅读计划-答题", path = "/readplan/answer")
class ReadPlanAnswerActivity : LiveDataBaseActivity() {


    /**
     * Missing intent extras become empty strings, so the ids passed to requests and reports are
     * never null.
     */
    private val planId by lazy { intent?.getStringExtra("planId") ?: "" }
    private val unitId by lazy { intent?.getStringExtra("unitId") ?: "" }
    private val bookId by lazy { intent?.getStringExtra("bookId") ?: "" }
    private val themeId by lazy { intent?.getStringExtra("themeId") ?: "" }
    private val planName by lazy { intent?.getStringExtra("planName") ?: "" }
    private val unitName by lazy { intent?.getStringExtra("unitName") ?: "" }
    private val bookName by lazy { intent?.getStringExtra("bookName") ?: "" }
    /**
     * The theme's colours are used by initBackground and are also handed to the option view
     * binder.
     */
    private val themeBean by lazy { PlanThemeHolder.getUnitTheme(themeId) }
    private var answerBean: ReadPlanAnswerBean? = null
    val bgmManager: BgmPlayerHelper by lazy { BgmPlayerHelper.getInstance(applicationContext)}
    private val viewModel: ReadPlanAnswerViewModel by lazy { obtainViewModel(ReadPlanAnswerViewModel::class.java) }
    /**
     * The adapter's items are set to this list, so each question's options are loaded by clear and
     * addAll on this list, followed by notifyDataSetChanged, rather than by replacing it.
     */
    private val currentOptions = mutableListOf<ReadPlanAnswerOptionBean>()
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(ReadPlanAnswerOptionBean::class.java, ReadPlanAnswerViewBinder({ onOptionChosen(it) }, themeBean))
            items = currentOptions
        }
    }
    /**
     * Starts at 2 and is restored by resetAnswers; each wrong answer takes one away.
     */
    private var lives: Int = 2
    /**
     * Holds one entry per answered question, so its size is the index of the question on screen.
     * After two answers the size is 2, so topicList[2] is shown and labelled "( 3/total )".
     */
    private val answerItems = mutableListOf<ReadPlanUploadAnswerItemBean>()
    private var correctTotal: Int = 0
    private var consecutiveCorrect: Int = 0
    /**
     * Holds the longest run of correct answers, which is sent in the upload.
     */
    private var maxConsecutiveCorrect = 0
    private var uploadBean: ReadPlanUploadAnswerBean? = null

    companion object {
        /**
         * Stays -1 until the intro animation ends; uploadAnswers measures the elapsed time from
         * this value.
         */
        private var answerStartTime = -1L
    }
    /**
     * Set only when other audio was playing at creation, so onDestroy resumes playback only in
     * that case.
     */
    private var wasPlayingAudio = false

    override fun showMiniBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_answer)
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
        BgmPlayerHelper.getInstance(self()).stop()
        val am = AudioPlayerManager.getInstance()
        if (am.isPlaying){
            wasPlayingAudio = true
            AudioPlayerManager.getInstance().pause2()
        }

        // Listeners and subscriptions are set up before resetAnswers sends the request, so the
        // response has an observer.
        initBackground()
        initListeners()
        subscribeData()
        resetAnswers()
    }

    /**
     * Back, including the on-screen back button, always asks for confirmation. Only the confirm
     * callback stops the music and leaves the screen.
     */
    override fun onBackPressed() {
        ConfirmDiscardDialog(self()) {
            bgmManager.stop()
            super.onBackPressed()
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (wasPlayingAudio)
            AudioPlayerManager.getInstance().resume()
    }

    override fun onResume() {
        super.onResume()
        // While answerBean is still null, the music is started at the end of the intro animation
        // instead.
        if (answerBean != null ) {
            val bgmId = intent?.getStringExtra("bgmId") ?: ""
            bgmManager.play(this, ReadPlanMusicUrlHelper.getMusicUrl(ReadPlanMusicCache.getUnitMusic(bgmId)), R.raw.answer_bgm)
        }

    }


    private fun initBackground() {
        mainLayout.setBackgroundColor(themeBean.bgColor1)
        val bgColor3Drawable = ContextCompat.getDrawable(self(), R.drawable.bg_fill_707af7_read_plan_call)
        // SRC_ATOP keeps the drawable's shape but replaces its colour with the theme colour.
        bgColor3Drawable?.setColorFilter(themeBean.bgColor2, PorterDuff.Mode.SRC_ATOP)
        listBgView.background = bgColor3Drawable
        answerTitle.setTextColor(themeBean.textColor)
    }

    private fun initListeners() {
        backButton.onClick { onBackPressed() }

        nextButton.onClick {
            if (answerBean == null || answerBean!!.topicList == null) {
                return@onClick
            }
            // If the answer count equals the topic count, every question is answered and the quiz
            // is uploaded. With 5 topics, the fifth answer makes the size 5, and the next tap
            // uploads.
            if (answerItems.size == answerBean!!.topicList!!.size) {
                uploadAnswers()
            } else {
                if (answerItems.size > 0) {
                    // The question just answered sits at size - 1, because onOptionChosen has
                    // already added its entry.
                    val item = answerBean!!.topicList!![answerItems.size - 1]
                    Reporter.get(ReportReadPlan::class.java).clickAnswerItem(planId,planName,unitId,unitName,bookName,bookId,item.topicId,item.topicDescribe)
                }
                showCurrentQuestion()
            }
        }
        // Vertical scrolling is turned off in the list, so only the nested scroll view moves the
        // content.
        recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.adapter = adapter

        startLottieAnimView.addAnimatorListener(object : Animator.AnimatorListener {
            // The end of the animation starts the quiz. It plays the music, reveals the next
            // button, shows the first question and records the start time.
            override fun onAnimationEnd(animation: Animator?) {
                val bgmId = intent?.getStringExtra("bgmId") ?: ""
                bgmManager.play(this@ReadPlanAnswerActivity, ReadPlanMusicUrlHelper.getMusicUrl(ReadPlanMusicCache.getUnitMusic(bgmId)), R.raw.answer_bgm)
                nextButton.visibility = View.VISIBLE
                showCurrentQuestion()
                answerStartTime = System.currentTimeMillis()
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    private fun subscribeData() {
        // A successful load stores the data and starts the intro animation. Errors are ignored, so
        // the screen stays empty and the next button stays hidden.
        viewModel.subscribe<ReadPlanAnswerBean>("key_request_get_answer_data").subToMain { v ->
            when (v) {
                is SuccessModel -> {
                    answerBean = v.data
                    startLottieAnimView.playAnimation()
                }
                is ErrorModel -> {
                }
                else -> {
                }
            }
        }

        viewModel.subscribe<ReadPlanUploadResponseBean>("key_request_post_answer_upload").subToMain { v ->
            if (v is SuccessModel) {
                // The result dialog needs the stored upload bean. The finish report below is sent
                // even when that bean is null.
                if (uploadBean != null) {
                    AnswerSuccessDialog(self(), "1" == answerBean?.first,uploadBean!!){
                        EventBus.getDefault().post(ReadPlanEnergyUploadSuccessEvent(ReadPlanAnswerActivity::class.java,2))
                        finish()
                    }.show()
                    bgmManager.stop()
                    bgmManager.getSoundEffectPlayer()?.playRightBgm()
                }

                Reporter.get(FinishReadPlanAnswer::class.java).report(v.data.planId,v.data.planTitle,v.data.unitId,v.data.unitTitle,v.data.bookId,v.data.bookTitle)
            } else if (v is ErrorModel) {
                // On failure the recorded answers are kept, so the next tap uploads again.
                ToastUtil.showToast("提交失败")
            }
        }
    }

    /**
     * Clears the question view, lives, answers and counters, hides the next button and requests
     * the data again. A successful load replays the animation, which then shows question 1. This
     * runs at creation and when the user retries from the failure dialog.
     */
    private fun resetAnswers() {
        questionsIndex.text = ""
        questionDesc.text = ""
        currentOptions.clear()
        adapter.notifyDataSetChanged()

        lives = 2
        answerItems.clear()

        firstLifeView.isEnabled = true
        secondLifeView.isEnabled = true
        nextButton.visibility = View.GONE
        correctTotal = 0
        consecutiveCorrect = 0

        viewModel.getAnswer(planId, unitId, bookId, "key_request_get_answer_data")
    }


    private fun showCurrentQuestion() {
        if (answerBean == null || answerBean!!.topicList == null) {
            return
        }
        // The caller must ensure that answerItems.size is less than topicList.size. The
        // next-button handler does this by uploading when the two are equal.
        val currentQuestion: ReadPlanAnswerItemBean = answerBean!!.topicList!![answerItems.size]

        // A topic with null options leaves the previous question and button state on screen.
        if (currentQuestion.options != null) {
            val questionIndex = answerItems.size + 1
            val total = answerBean!!.topicList!!.size
            questionsIndex.text = "( $questionIndex/$total )"
            questionDesc.text = currentQuestion.topicDescribe
            currentOptions.clear()
            currentOptions.addAll(currentQuestion.options!!)
            nextButton.text = if (questionIndex < total) "下一题" else "完成"

            // The button stays disabled until onOptionChosen enables it after a correct answer or
            // the first wrong one.
            nextButton.isEnabled = false
            adapter.notifyDataSetChanged()

            nestedScrollView.scrollTo(0, 0)
        }
    }

    private fun onOptionChosen(bean: ReadPlanAnswerOptionBean) {
        val optionId = bean.optionId ?: ""
        val correct = "1" == bean.right
        // The answer is recorded before anything else, so the code below finds this question at
        // size - 1.
        answerItems.add(ReadPlanUploadAnswerItemBean(optionId, if (correct) "1" else "0", answerBean?.topicList?.get(answerItems.size)?.topicId))

        // Every option gets the chosen id, so the binder can mark the chosen one and compare each
        // option against it.
        currentOptions.forEach {
            it.currentChoose = optionId
        }
        adapter.notifyDataSetChanged()

        if (correct) {
            correctTotal++
            consecutiveCorrect++
            if (maxConsecutiveCorrect < consecutiveCorrect) {
                maxConsecutiveCorrect = consecutiveCorrect
            }
            // Only a correct answer, or a wrong answer that still leaves a life, enables moving
            // on.
            nextButton.isEnabled = true
            bgmManager.getSoundEffectPlayer()?.playRight()
        } else {
            lives--
            when (lives) {
                // With no lives left, the shield view covers the screen. After 1000 ms it opens
                // the failure dialog, which either finishes the screen or calls resetAnswers. The
                // plain wrong sound below also plays in this case.
                0 -> {
                    firstLifeView.isEnabled = false
                    shieldView.visibility = View.VISIBLE
                    shieldView.postDelayed({
                        AnswerFailureDialog(self(),{
                            shieldView.visibility = View.GONE
                            finish()
                        },{
                            shieldView.visibility = View.GONE
                            resetAnswers()
                        }).show()
                        Reporter.get(ReadPlanAnswerFailure::class.java).report(planId,planName,unitId,unitName,bookId,bookName)
                    }, 1000L)
                    bgmManager.stop()
                    bgmManager.getSoundEffectPlayer()?.playWrongBgm()
                }
                // The first wrong answer disables the second life marker but still lets the user
                // move on.
                1 -> {
                    secondLifeView.isEnabled = false
                    nextButton.isEnabled = true
                }
                else -> {
                }
            }
            consecutiveCorrect = 0
            bgmManager.getSoundEffectPlayer()?.playWrong()
        }
        // The streak counter appears from three correct answers in a row on. For example, the
        // third correct answer in a row shows "3", and any wrong answer hides it.
        if (consecutiveCorrect >= 3) {
            answerProgressDesc.text = consecutiveCorrect.toString()
            progressDescGroup.visibility = View.VISIBLE
        } else {
            progressDescGroup.visibility = View.GONE
        }

        if (answerBean != null && answerBean!!.topicList != null)
        {
            val item = answerBean!!.topicList!![answerItems.size-1]

            Reporter.get(ReportReadPlan::class.java).clickAnswerTimes(planId,planName,unitId,unitName,bookName,bookId,item.topicId,item.topicDescribe,correct)

        }
    }

    private fun uploadAnswers() {
        val bookId = this.bookId
        // Integer division gives whole seconds, so 95,400 ms becomes 95.
        val costTimes = ((System.currentTimeMillis() - answerStartTime) / 1000).toInt()
        val planId = this.planId
        val unitId = this.unitId
        // The bean is kept in a field so that the upload success handler can pass it to the result
        // dialog.
        uploadBean = ReadPlanUploadAnswerBean(bookId, maxConsecutiveCorrect, correctTotal, costTimes, planId, answerItems, unitId)

        viewModel.uploadAnswer(uploadBean!!, "key_request_post_answer_upload")
    }


}
