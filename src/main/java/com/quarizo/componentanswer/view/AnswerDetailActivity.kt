/*
 * An Android screen that runs a quiz for a course section. It requests the topic list through
 * AnswerViewModel and shows one topic at a time; the bottom button either records the selected
 * option and reveals the answer, or moves on to the next topic. Chosen options are appended to
 * chosenOptions in topic order, so entry i belongs to topic i. Once every topic has an answer, the
 * new coins are recomputed and the answers are uploaded as a JSON map; a successful upload opens
 * the result route. An AnswerEventHolder event switches the page into review mode, which replays
 * the recorded answers without scoring, and closing the page restores the audio player according
 * to a status passed in the intent.
 */
package com.quarizo.componentanswer.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quarizo.click
import com.quarizo.componentanswer.R
import com.quarizo.componentanswer.event.AnswerEventHolder
import com.quarizo.componentanswer.event.CloseAnswerPageEvent
import com.quarizo.componentanswer.model.bean.AnswerPostBean
import com.quarizo.componentanswer.model.bean.TopicBean
import com.quarizo.componentanswer.model.bean.TopicListBean
import com.quarizo.componentanswer.model.bean.TopicOptionBean
import com.quarizo.componentanswer.ui.answer.ReportFinishAnswerBtn
import com.quarizo.componentanswer.viewmodel.AnswerViewModel
import com.quarizo.libbase.event.AnswerEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportAnswerComplete
import com.quarizo.libbase.statistics.report.ReportClickTopicItem
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.utils.getScreenWidthPixels
import com.google.gson.Gson
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_answer_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 答题页面
 */
@RouteNode(desc = "答题页面 AnswerDetailActivity", path = "/answer/host")
class AnswerDetailActivity : LiveDataBaseActivity() {

    companion object {

        /**
         * Pairs the topic request with its LiveData subscription, so getTopics and subscribe must
         * use this same key.
         */
        const val KEY_REQUEST_TOPIC_LIST = "key_request_topic_list"

        /**
         * Pairs uploadAnswer with the subscription that handles the submit result.
         */
        const val KEY_POST_TOPIC_ANSWER = "key_post_topic_answer"
    }

    /**
     * Required: onCreate finishes the page when this extra is null or empty, before any listener
     * or request is set up.
     */
    private val topicSource by lazy { intent?.getStringExtra("params_source") }

    private val topicType by lazy { intent?.getStringExtra("params_type") }

    /**
     * 媒体来源
     */
    private val sourceFrom by lazy { intent?.getStringExtra("params_media_from") ?: "params_media_from_course" }

    /**
     * Sent with the topic request, uploaded as gradeRelaPid, and passed on to the result page.
     */
    private val sectionId by lazy { intent?.getStringExtra("params_uuid") }

    private val courseName by lazy { intent?.getStringExtra("courseName") }

    private val courseId by lazy { intent?.getStringExtra("courseId") }

    private val sectionName by lazy { intent?.getStringExtra("sectionName") }

    /**
     * 答题前播放器的状态
     */
    private val playerStatusBeforeAnswer by lazy {
        // Defaults to "1" when the extra is absent, so updatePlayerState then calls resume; "0"
        // calls newContinuePlay, and any other value leaves the player untouched.
        intent?.getStringExtra("params_answer_playing_status")
                ?: "1"
    }

    private val adapter by lazy {
        // A selection is only remembered here and enables the button; scoring waits until
        // onBottomButtonClick.
        AnswerOptionAdapter {
            //点击某个选项
            currentStepCheckedOption = it
            bottomButton.isEnabled = true
        }
    }

    /**
     * Lazy, so the view model is first created by observeViewModel in onCreate, after the
     * topicSource check.
     */
    private val viewModel by lazy { obtainViewModel(AnswerViewModel::class.java) }

    //答题音效播放器
    private lateinit var soundPool: SoundPlayer

    //当前页面选中的选项
    private var currentStepCheckedOption: TopicOptionBean? = null

    //接口获取的 题目数据集bean
    private var topicListBean: TopicListBean? = null

    /**当前第几道题 */
    private var currentIndex = 0

    /**拥有的分数总和 显示进度用的*/
    private var ownedScoreTotal: Int = 0

    /**所有题目的总分 */
    private var scoreTotal = 0

    /**本次新得金币总数：答对、未超过最高金币数、且此前未得过该题金币*/
    private var gradeIntegral = 0

    //是否处于答题状态 false 为查看答案
    private var isAnswering = true

    /**
     * 当前题目是否处于选择选项状态
     */
    private var isChoosingOption = true

    /**用户的选择 */
    private val chosenOptions = arrayListOf<TopicOptionBean>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_detail)
        removeToolbar()
        initStatusAndNavigationBar(0, placeHolderView)
        // Without a source no topics can be requested, so the page closes; the early return also
        // skips EventBus registration and all listeners.
        if (topicSource.isNullOrEmpty()) {
            Logger.e(" topicSource  不能为空，已经自动关闭界面")
            finish()
            return
        }
        // Lets changePageStatusToCheck and closeAnswerPage receive posted events on the main
        // thread; onDestroy unregisters.
        EventBus.getDefault().register(this)
        //关闭按钮
        backButton.click<View> {
            handleCloseClick()
        }
        //提交作答按钮
        bottomButton.click<View> {
            onBottomButtonClick()
        }
        answerRecyclerView.layoutManager = LinearLayoutManager(this)
        answerRecyclerView.adapter = adapter
        //监听
        observeViewModel()
        //加载题目
        loadTopics()
    }

    override fun onDestroy() {
        super.onDestroy()
        // soundPool is created only on the first submit while answering, so a page closed before
        // any answer has nothing to release.
        if (::soundPool.isInitialized) {
            soundPool.release()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * 加载题目
     */
    private fun loadTopics() {
        // The loading state is replaced by showPageSuccess or showPageError in the topic list
        // observer.
        showPageLoading()
        viewModel.getTopics(topicSource, sectionId, topicType, KEY_REQUEST_TOPIC_LIST)
    }


    private fun observeViewModel() {
        // Success stores the list, and calculateTotalScore resets the counters and draws the first
        // topic; an error shows the retry page, whose onRetryClick calls loadTopics again.
        subToMain(viewModel.subscribe(KEY_REQUEST_TOPIC_LIST)) { model: LiveDataModel<TopicListBean> ->
            when (model) {
                //获取题目成功
                is SuccessModel<TopicListBean> -> {
                    showPageSuccess()
                    topicListBean = model.data
                    calculateTotalScore()
                }
                //获取题目失败
                is ErrorModel -> {
                    showPageError()
                }
                else -> {
                }
            }
        }
        subToMain(viewModel.subscribe(KEY_POST_TOPIC_ANSWER)) { model: LiveDataModel<EmptyResponse> ->
            hideLoading()
            when (model) {
                //提交成功了
                is SuccessModel<EmptyResponse> -> {
                    //弹出答题结果页面
                    val extras = Bundle()
                    // The result page receives the chosen options and the whole topic list, so it
                    // can show each answer against its topic.
                    extras.putString("params_uuid", sectionId)
                    extras.putString("params_score", gradeIntegral.toString())
                    extras.putString("params_media_from", sourceFrom)
                    extras.putParcelableArrayList("params_parcelable_list", chosenOptions)
                    extras.putParcelable("params_parcelable_bean", topicListBean)
                    RouterHelper.openRouteWithBundle(this, "juvenile.dedao.answer", "/answer/result", extras)
                    EventBus.getDefault().post(AnswerEvent(this.javaClass, 100))
                    //刷新用户信息
                    UserManager.fetchUserInfo(null, null)
                    Reporter.getReporter(ReportFinishAnswerBtn::class.java).report()
                    Reporter.getReporter(ReportAnswerComplete::class.java).report(courseName, courseId, sectionId, sectionName)
                }
                is ErrorModel -> {
                    ToastUtil.showToast("提交失败")
                }
                else -> {
                }
            }
        }

    }



    /**
     * 根据题目信息计算总分的数据
     */
    private fun calculateTotalScore() {
        if (topicListBean == null || topicListBean?.topicList == null) {
            return
        }
        // In review mode the recorded answers are kept so showAnsweredTopic can replay them; only
        // a fresh attempt clears them.
        if (isAnswering) {
            chosenOptions.clear()//重置用户选项
        }
        currentIndex = 0
        isChoosingOption = true
        scoreTotal = 0
        ownedScoreTotal = 0
        // Example: three topics worth 10 each, one of them already owned at 10, gives scoreTotal
        // 30 and ownedScoreTotal 10.
        topicListBean?.topicList?.forEach {
            //题目分数总和
            scoreTotal += it.score ?: 0
            //用户所得金币数总和
            ownedScoreTotal += it.ownedScore ?: 0
        }
        //已结算 那么加上本次得到的金币数
        if (!isAnswering) {
            // The list is not requested again before review, so ownedScore still holds the
            // pre-attempt values; adding gradeIntegral shows the total after this attempt, e.g. 10
            // + 20 = 30/30.
            ownedScoreTotal += gradeIntegral
        }
        updateProgressViews()
    }

    /**
     * 1.刷新标题 2.刷新进度 3.显示当前题目
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgressViews() {
        if (topicListBean == null || topicListBean?.topicList == null) {
            return
        }
        //答题挑战 当前题号/总题数
        answerTitle.text = "答题挑战" + "${currentIndex + 1}" + "/" + "${topicListBean!!.topicList!!.size}"
        //获得金币 或者 答题分值进度
        coinProgressDesc.text = "${ownedScoreTotal}" + "/" + "${scoreTotal}"
        //显示当前题目
        showCurrentTopic()
    }

    private fun showCurrentTopic() {
        // An index past the last topic leaves the views as they are.
        if (currentIndex >= (topicListBean?.topicList?.size ?: 0)) {
            return
        }
        val topicBean = topicListBean?.topicList?.get(currentIndex) ?: return
        itemQuestion.text = topicBean.topicDescribe
        //重置answer btn  关于答案选项 的显示
        if (isAnswering && isChoosingOption) {
            showOptions(topicBean)
        } else {//已经提交了作答选项 那么需要显示答案
            showAnsweredTopic(topicBean)
        }
    }

    /**
     * 显示某个题目的作答选项，这时候没提交答案下
     */
    private fun showOptions(topicBean: TopicBean) {
        if (topicBean.options.isNullOrEmpty()) {
            return
        }
        adapter.setOptions(topicBean.options)
        bottomButton.text = "提交"
        // Stays disabled until the adapter callback reports a selection.
        bottomButton.isEnabled = false //尚未选择选项
    }

    /**
     * 在用户已经作答后 显示正确的选项和错误选择的选项
     */
    private fun showAnsweredTopic(topicBean: TopicBean) {
        if (topicBean.options.isNullOrEmpty()) {
            return
        }
        // A topic with no recorded answer is not redrawn, because chosenOptions holds exactly one
        // entry for each submitted topic.
        if (currentIndex >= chosenOptions.size) {
            return
        }
        // Indexing by currentIndex relies on answers having been appended in topic order, one per
        // topic.
        adapter.setOptionsWithAnswer(topicBean.options, chosenOptions[currentIndex])
        bottomButton.isEnabled = true
        // The last topic labels the button 完成; every earlier topic labels it 下一题.
        if (currentIndex + 1 == (topicListBean?.topicList?.size ?: 0)) {
            bottomButton.text = "完成"
        } else {
            bottomButton.text = "下一题"
        }
    }

    /**
     * 提交题目答案 或进入下一题
     */
    fun onBottomButtonClick() {
        // In review mode each click advances one topic, and a click on the last topic finishes the
        // page.
        if (!isAnswering) {
            //查看答案状态 进入下一题 最后一题之后关闭
            currentIndex++
            if (currentIndex == (topicListBean?.topicList?.size ?: 0)) {
                finish()
                return
            }
            updateProgressViews()
            return
        }
        // The sound player is created on the first click made while answering and reused after
        // that.
        if (!::soundPool.isInitialized) {
            soundPool = SoundPlayer(this)
        }
        val topicBean: TopicBean = topicListBean?.topicList?.get(currentIndex) ?: return
        // The first click on a topic scores the selection and reveals the answer; the second click
        // on the same topic moves on.
        if (isChoosingOption) {//正在选择选项   那么需要判断该选项 并弹出用户作答的试题
            if (currentStepCheckedOption == null) {
                return
            }
            // The choice is appended before scoring, so chosenOptions.size always counts the
            // topics submitted so far.
            chosenOptions.add(currentStepCheckedOption!!)//保存到用户作答
            if (currentStepCheckedOption?.right != 1) {//选项是否正确
                soundPool.playWrongSound()
            } else {
                //不是重复作答题目 那么需要加上金币
                soundPool.playRightSound()
                // A topic whose ownedScore already equals its score earns nothing again; only a
                // toast is shown.
                if (topicBean.ownedScore == topicBean.score) {//重复作答
                    ToastUtil.showToast("你已答对过这道题，不再重复得金币")
                } else {
                    // Coins are added only when overMaximal is not 1; otherwise the list's tips
                    // text is shown. Example: 10/30 plus a newly correct topic worth 10 gives
                    // 20/30.
                    if (topicListBean?.overMaximal != 1) {//未超过最高金币数
                        ownedScoreTotal += topicBean.score ?: 0
                    } else {
                        ToastUtil.showToast(topicListBean?.tips)
                    }
                }
            }
            val report = Reporter.getReporter(ReportClickTopicItem::class.java)
            report.report(courseName, courseId, sectionId, sectionName, topicBean.topicPid, topicBean.topicDescribe, "${currentStepCheckedOption?.right}")
            //改变答题条 这里只有成功的进度条会改变 错误就是停留在原地 不变
            coinProgressDesc.text = "${ownedScoreTotal}" + "/" + "${scoreTotal}"
            //显示答案选项
            showAnsweredTopic(topicBean)
            //更改互动状态标志位
            isChoosingOption = false
            // Cleared so the next topic needs a fresh selection before it can be submitted.
            currentStepCheckedOption = null
        } else {//如果不是选项模式  那么下一题
            // Example: with three topics, chosenOptions.size reaches 3 after the third submit, so
            // the next click uploads instead of advancing.
            val currentAnswered = chosenOptions.size
            if (currentAnswered == (topicListBean?.topicList?.size ?: 0)) {//已经完成答题了
                submitAnswer()
                return
            }
            // The index is raised before the redraw so that updateProgressViews shows the next
            // topic while it slides in.
            currentIndex++
            isChoosingOption = true
            animateTopicIn()
            updateProgressViews()
        }
    }

    /**
     * 题目页面的填充 动画执行
     */
    private fun animateTopicIn() {
        // The question and options start transparent and one screen width to the right, then slide
        // back to their starting x while fading in over 300 ms.
        itemQuestion.alpha = 0f
        answerRecyclerView.alpha = 0f
        // The positions are read before the views move, so the animation returns them to where
        // they were.
        val itemQuestionOriginXY = itemQuestion.x
        val recyclerViewOriginXY = answerRecyclerView.x
        val screenW = getScreenWidthPixels().toFloat()
        itemQuestion.x = screenW
        answerRecyclerView.x = screenW
        itemQuestion.animate().alpha(1f).x(itemQuestionOriginXY).setDuration(300).start()
        answerRecyclerView.animate().alpha(1f).x(recyclerViewOriginXY).setDuration(300).start()
    }


    /**
     * 提交答案到服务器
     */
    private fun submitAnswer() {
        if (topicListBean == null || topicListBean?.topicList == null) {
            return
        }
        // In review mode nothing is uploaded and the page simply closes.
        if (isAnswering) {
            //遍历计算新增的金币数
            var rightOptionCount = 0 //答对的题目数
            gradeIntegral = 0
            // Applies the same rules as the click path, namely correct, not already owned, and not
            // over the maximum, while recomputing gradeIntegral from the recorded answers.
            val isOverMaximalAnswer = topicListBean?.overMaximal==1
            val map = hashMapOf<String, AnswerPostBean>()
            // The index of each chosen option is also the index of its topic.
            chosenOptions.forEachIndexed { index, it ->
                val allTopic = topicListBean!!.topicList!![index]
                var score = 0
                if (it.right == 1) {//答案正确
                    rightOptionCount++
                    if (allTopic.ownedScore != allTopic.score && !isOverMaximalAnswer) {//不是重复作答
                        score = allTopic.score ?: 0
                        gradeIntegral += score
                    }
                }
                //代表该题目的答案
                val answerPostBean = AnswerPostBean(pid = allTopic.topicPid, topicOptionId = it.id, right = score)
                // Entries are keyed by topic pid, so topics that map to the same key overwrite one
                // another in the map.
                map[allTopic.topicPid ?: ""] = answerPostBean
            }
            var userChooseCacheString = ""
            // If serialization throws, the exception is swallowed and the initial value is
            // uploaded instead.
            try {
                userChooseCacheString = Gson().toJson(map)
            } catch (e: Exception) {
            }
            //打开正在提交答案
            showLoading()
            // gradeStar is the count of correct answers and gradeIntegral the newly earned coins;
            // the result arrives in the KEY_POST_TOPIC_ANSWER observer.
            viewModel.uploadAnswer(gradePid = topicListBean?.gradePid,
                    firstCode = topicListBean?.firstCode,
                    gradeStar = rightOptionCount,
                    gradeRelaPid = sectionId, gradeIntegral = gradeIntegral, answerMap = userChooseCacheString, key = KEY_POST_TOPIC_ANSWER)
        } else {
            finish()
        }
    }

    override fun onRetryClick() {
        super.onRetryClick()
        // Retrying sends the same topic request with the same intent extras.
        loadTopics()
    }


    private fun handleCloseClick() {
        // While answering, closing needs confirmation; in review mode the player is restored and
        // the page closes at once.
        if (isAnswering) {
            showExitDialog()
        } else {
            updatePlayerState()
            finish()
        }
    }

    /**
     * 返回键 答题中则弹出退出确认
     */
    override fun onBackPressed() {
        // Follows the same rule as the close button.
        if (isAnswering) {
            showExitDialog()
            return
        }
        updatePlayerState()
        super.onBackPressed()
    }

    /**
     * 显示是否需要退出答题的弹窗
     */
    private fun showExitDialog() {
        // Only confirming the dialog restores the player and closes the page; dismissing it leaves
        // the quiz as it was.
        ExitDialog(this) {
            //确认退出答题
            updatePlayerState()
            finish()
        }.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changePageStatusToCheck(eventHolder: AnswerEventHolder) {
        // Enters review mode; calculateTotalScore keeps chosenOptions, returns to the first topic
        // and adds this attempt's coins to the progress.
        isAnswering = false
        calculateTotalScore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeAnswerPage(closeEvent: CloseAnswerPageEvent) {
        // The player is restored only when the event asks for it, but the page closes either way.
        if (closeEvent.autoOpenPlayer) {
            updatePlayerState()
        }
        finish()
    }

    private fun updatePlayerState() {
        //设置播放器状态 页面关闭
        when (playerStatusBeforeAnswer) {
            "0" -> {
                AudioPlayerManager.getInstance().newContinuePlay()
            }
            "1" -> {
                AudioPlayerManager.getInstance().resume()
            }
        }
    }

    /**
     * 此界面不展示全局悬浮球
     */
    override fun showMiniBar(): Boolean {
        // Returning false keeps the global floating bar hidden on this page.
        return false
    }

}
