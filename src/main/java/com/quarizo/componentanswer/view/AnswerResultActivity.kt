/*
 * Shows the results of a finished quiz. It reads the chosen options, the topic list, the source,
 * an id and a total score from the launching intent. It closes at once if the id is missing or the
 * two lists don't line up. Otherwise it fills up to three fixed result rows with a right or wrong
 * icon, a label and the coins earned. Which buttons appear depends on whether the source is the
 * media player and whether the current item is last in the playlist, and each way out posts an
 * EventBus event before finishing.
 */
package com.quarizo.componentanswer.view

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.view.View
import com.quarizo.bindClick
import com.quarizo.componentanswer.R
import com.quarizo.componentanswer.event.AnswerEventHolder
import com.quarizo.componentanswer.event.CloseAnswerPageEvent
import com.quarizo.componentanswer.model.bean.TopicListBean
import com.quarizo.componentanswer.model.bean.TopicOptionBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_answer_result.*
import org.greenrobot.eventbus.EventBus

/**
 * @description: 这个页面主要负责展示测验结果
 */

@RouteNode(path = "/answer/result", desc = "答题 结算 AnswerResultActivity")
class AnswerResultActivity : LiveDataBaseActivity() {

    /**
     * Matched to topicListBean.topicList by index, so loadAnimData requires both lists to have the
     * same size.
     */
    private val checkedOptionsList: ArrayList<TopicOptionBean>? by lazy {
        intent?.getParcelableArrayListExtra<TopicOptionBean>("params_parcelable_list")
    }

    private val topicListBean: TopicListBean? by lazy {
        intent?.getParcelableExtra<TopicListBean>("params_parcelable_bean")
    }


    /**
     * Defaults to "params_media_from_course" when the extra is absent, so only the exact
     * media-player value turns on the playlist buttons in clickChange.
     */
    private val sourceFrom by lazy {
        val extractType = intent?.getStringExtra("params_media_from") ?: "params_media_from_course"
        extractType
    }

    private val topicPid by lazy {
        intent?.getStringExtra("params_uuid")
    }

    private val totalReward by lazy {
        intent?.getStringExtra("params_score")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_result)
        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar("答题挑战", true)
        // The toolbar back arrow posts the same CloseAnswerPageEvent(true) as onBackPressed, then
        // finishes.
        setExtraGoBackListener(View.OnClickListener {
            EventBus.getDefault().post(CloseAnswerPageEvent(true)) //关闭答题页
            finish()
        })
        // This check runs after the layout and toolbar are set up, and the return keeps
        // clickChange and loadAnimData from touching the rows of a page that is closing.
        if (topicPid.isNullOrEmpty()) {
            finish()
            return
        }
        clickChange()
        loadAnimData()
    }

    private fun clickChange() {
        if (sourceFrom == "params_media_from_media_player") {
            // When the item is last in the playlist there is nothing to continue to, so only the
            // large button is shown, as for any non-player source.
            if (PlayerManager.getInstance().isLastInPlaylist) {
                viewTopicBigButton.visibility = View.VISIBLE
                viewTopicButton.visibility = View.GONE
                nextAudioButton.visibility = View.GONE
                viewTopicBigButton.bindClick {
                    finishWithRefresh()
                }
            } else {
                viewTopicBigButton.visibility = View.GONE
                viewTopicButton.visibility = View.VISIBLE
                nextAudioButton.visibility = View.VISIBLE

                // Resumes playback and posts CloseAnswerPageEvent(false), unlike the back paths,
                // which post true.
                nextAudioButton.bindClick {
                    PlayerManager.getInstance().newContinuePlay()//继续播放
                    EventBus.getDefault().post(CloseAnswerPageEvent(false)) //关闭答题页
                    finish()
                }

                viewTopicButton.bindClick {
                    finishWithRefresh()
                }
            }
        } else {
            viewTopicBigButton.visibility = View.VISIBLE
            viewTopicButton.visibility = View.GONE
            nextAudioButton.visibility = View.GONE
            viewTopicBigButton.bindClick {
                finishWithRefresh()
            }
        }
    }


    private fun loadAnimData() {
        val topicBeanList = topicListBean?.topicList
        // Each checked option is paired with the topic at the same index, so any mismatch closes
        // the page. For example, three options and two topics would otherwise misalign the rows or
        // index past the list.
        if (checkedOptionsList.isNullOrEmpty() || topicBeanList.isNullOrEmpty() || topicBeanList.size != checkedOptionsList!!.size) { //正常不会有什么大问题，不正常直接return掉
            finish()
            return
        }

        val tips = topicListBean?.overMaximal
        var overCoinLimit: Boolean = false
        // When overMaximal is 1, the tips text replaces the total-reward line, and the loop below
        // forces every per-question reward to "0".
        if (tips == 1) {
            overCoinLimit = true

            coinLimitDesc.visibility = View.VISIBLE
            coinLimitDesc.text = topicListBean?.tips
            coinRewardDesc.visibility = View.GONE

        } else {
            // A missing or empty score shows as "+0".
            val score = if (totalReward.isNullOrEmpty()) "0" else totalReward

            coinLimitDesc.visibility = View.GONE
            coinRewardDesc.visibility = View.VISIBLE
            coinRewardDesc.text = "+$score"
        }

        checkedOptionsList?.forEachIndexed { index, topicOptionBean -> //按照选项中的正确答案来判定

            var correctAnswer: String? = null
            var coinReward: String? = null

            val isRight = topicOptionBean.right == 1
            val topicBean = topicListBean?.topicList?.get(index)

            val correctBtnImg = if (isRight) R.drawable.icon_answer_check else R.drawable.icon_answer_error
            correctAnswer = if (isRight) "正确" else "错误"

            // Indices above 2 get a numeric label, but setQuestionResult drops them.
            val questionNumberDesc = when(index) {
                0 -> "第一题"
                1-> "第二题"
                2 -> "第三题"
                else -> "第${index + 1}题"
            }

            // Rules are checked in order. Over the limit gives "0". Equal ownedScore and score
            // (including both null, as with a missing topic) gives "0". A right answer with score
            // 5 and ownedScore 0 gives "5". A wrong answer gives "0".
            coinReward = when {
                overCoinLimit -> "0"
                topicBean?.ownedScore == topicBean?.score -> "0"
                isRight -> topicBean?.score?.toString() ?: "0"
                else -> "0"
            }

            setQuestionResult(
                questionIndex = index,
                iconRes = correctBtnImg,
                questionDesc = "$questionNumberDesc $correctAnswer",
                coinReward = "+$coinReward"
            )
        }
    }

    private fun setQuestionResult(questionIndex: Int, @DrawableRes iconRes: Int, questionDesc: String, coinReward: String) {

        // The layout has only three fixed rows, so results for later questions are not shown.
        if (questionIndex >= 3) return

        var questionIcon: View? = null
        var questionResult: IGCTextView? = null
        var questionCoinDesc: IGCTextView? = null

        when(questionIndex) {
            0 -> {
                questionIcon = firstQuestionResultIcon
                questionResult = firstQuestionResult
                questionCoinDesc = firstQuestionCoinDesc
            }
            1 -> {
                questionIcon = secondQuestionResultIcon
                questionResult = secondQuestionResult
                questionCoinDesc = secondQuestionCoinDesc
            }
            2 -> {
                questionIcon = thirdQuestionResultIcon
                questionResult = thirdQuestionResult
                questionCoinDesc = thirdQuestionCoinDesc
            }
        }

        // The icon is applied as a background resource, so it fills the view's bounds.
        questionIcon?.setBackgroundResource(iconRes)
        questionResult?.text = questionDesc
        questionCoinDesc?.text = coinReward

    }

    /**
     * The event is posted before finish so that listeners learn the result page is closing through
     * a view-topic button.
     */
    private fun finishWithRefresh() {
        EventBus.getDefault().post(AnswerEventHolder())
        finish()
    }

    override fun onBackPressed() {
        EventBus.getDefault().post(CloseAnswerPageEvent(true)) //关闭答题页
        super.onBackPressed()
    }


    override fun showMiniBar(): Boolean {
        return false
    }
}
