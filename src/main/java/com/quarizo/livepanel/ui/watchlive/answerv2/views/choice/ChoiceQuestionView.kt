/*
 * Shows a choice question as a grid of options, tracks the user's picks and turns them into a JSON
 * answer. bind must run first: it stores the question, resets the status and timer, decides single
 * or multiple choice, builds the adapter and sets span sizes and padding from option type and
 * count. Taps go from the adapter to checkOption, which flips isSelected on the first group's
 * options and enables the submit button while any is selected. isCorrect and getAnswer then read
 * those same flags to grade and serialize.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.choice

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.livepanel.AppResourceIds
import com.quarizo.livepanel.ui.watchlive.answerv2.AnswerV2Contract
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.AnswerBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionAnswerResultBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionGroupBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption
import com.quarizo.livepanel.ui.watchlive.answerv2.views.base.AnswerBaseView
import com.quarizo.livepanel.ui.watchlive.answerv2.views.choice.adapter.ChoiceQuestionAdapter
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.topPadding

/**
 * 选择题
 *
 */
class ChoiceQuestionView : AnswerBaseView {
    /**
     * Looked up once in init; if it stays null, bind skips all grid setup.
     */
    private var rlChoice: RecyclerView? = null
    private lateinit var choiceQuestionAdapter: ChoiceQuestionAdapter
    /**
     * True when the first group lists more than one matching id; checkOption then toggles options
     * on their own instead of clearing the rest.
     */
    private var isMultiChoice = false
    /**
     * Set in bind; getAnswer reports whole seconds elapsed since then.
     */
    private var startTime : Long = 0L

    /**
     * Set only by bind, so isCorrect and getAnswer fail if they run before it.
     */
    private lateinit var choiceBean : QuestionBean

    // -1: nothing selected, 0: wrong, 1: right
    override fun isCorrect(): Int {
        // No selected option in the first group, or no first group at all, counts as unanswered.
        if ((choiceBean.groups?.firstOrNull()?.options?.count { options -> options.isSelected } ?: 0) == 0){
            return -1
        }
        // Stops with 0 at the first selected option outside matchPid or the first unselected
        // option inside it; otherwise answerStatus ends at 1. Example with matchPid {A,C}: A and C
        // gives 1, A alone stops at C with 0, and A, B, C stops at B with 0.
        choiceBean.groups?.firstOrNull()?.options?.forEach { option ->
            if (option.isSelected){
                if (!choiceBean.groups.first().matchPid.contains(option.optPid)){
                    answerStatus = 0
                    return answerStatus
                }else{
                    answerStatus = 1
                }
            }else{
                if (choiceBean.groups.first().matchPid.contains(option.optPid)){
                    answerStatus = 0
                    return answerStatus
                }
            }

        }
        return answerStatus
    }

    constructor(context: Context, answerV2View: AnswerV2Contract.View) : super(context, answerV2View)

    init {
        rlChoice = view?.findViewById(AppResourceIds.Id.rl_choice)
    }

    override val layoutId: Int
        get() = AppResourceIds.Layout.answer_choice_question_view

    override fun bind(questionBean: QuestionBean) {
        answerStatus = -1
        this.choiceBean = questionBean
        startTime = System.currentTimeMillis()
        // Example: two matching ids make it multi-choice and one keeps it single. If there is no
        // first group, the earlier value is kept.
        questionBean.groups.firstOrNull()?.matchPid?.let { isMultiChoice = it.size > 1 }
        choiceQuestionAdapter = ChoiceQuestionAdapter(mContext, object : ChoiceQuestionAdapter.IAnswerClick {
            override fun onItemClick(data: QuestionOption) {
                checkOption(data,questionBean)
            }

        })
        // The adapter holds the same option objects, so flags changed in checkOption show once it
        // is notified.
        choiceQuestionAdapter.dataList
                .addAll(questionBean.groups.first().options)
        rlChoice?.let { recyclerView ->
            val layoutManager = GridLayoutManager(mContext, 6)
            // The grid has 6 columns, so span 3 puts two options on a row and span 2 puts three.
            // optType 0 options always sit two to a row. Other options sit two to a row when there
            // are 2 or 4, and three to a row for any other count, so 3 options fill one row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    return questionBean.groups.firstOrNull()?.options?.size?.let {
                        if (questionBean.groups.firstOrNull()?.options?.firstOrNull()?.optType == 0){
                            3
                        }else{
                            questionBean.groups.firstOrNull()?.options?.size.let {
                                when (it){
                                    2 -> 3
                                    4 -> 3
                                    else -> 2
                                }
                            }
                        }
                    } ?: 3
                }
            }
            // Padding follows the same type and count split. optType 0 lists with more than 4
            // options get only 6dp of top padding and shorter lists get 52dp. Other types get
            // fixed values for 2, 3 or 4 options.
            questionBean.groups.firstOrNull()?.options?.size?.let {
                if (questionBean.groups.firstOrNull()?.options?.firstOrNull()?.optType == 0){
                    if (questionBean.groups.first().options.size > 4){
                        recyclerView.topPadding = SizeUtils.dp2px(6F)
                    }else{
                        recyclerView.topPadding = SizeUtils.dp2px(52F)
                    }
                    recyclerView.leftPadding = SizeUtils.dp2px(22F)
                    recyclerView.rightPadding = SizeUtils.dp2px(22F)
                }else {
                    questionBean.groups.firstOrNull()?.options?.size.let {
                        when (it){
                            2 -> {
                                recyclerView.topPadding = SizeUtils.dp2px(38F)
                                recyclerView.leftPadding = SizeUtils.dp2px(16F)
                                recyclerView.rightPadding = SizeUtils.dp2px(16F)
                            }
                            3 -> {
                                recyclerView.topPadding = SizeUtils.dp2px(52F)
                                recyclerView.leftPadding = SizeUtils.dp2px(14F)
                                recyclerView.rightPadding = SizeUtils.dp2px(14F)
                            }
                            4 -> {
                                recyclerView.topPadding = SizeUtils.dp2px(19F)
                                recyclerView.leftPadding = SizeUtils.dp2px(80F)
                                recyclerView.rightPadding = SizeUtils.dp2px(80F)
                            }
                            else -> {
                                recyclerView.topPadding = SizeUtils.dp2px(2F)
                                recyclerView.leftPadding = SizeUtils.dp2px(14F)
                                recyclerView.rightPadding = SizeUtils.dp2px(14F)
                            }
                        }
                    }
                }
            }
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = choiceQuestionAdapter
            choiceQuestionAdapter.notifyDataSetChanged()
        }
    }

    override fun getAnswer(): String {
        val questionAnswerResultBean = QuestionAnswerResultBean()
        questionAnswerResultBean.courseId = choiceBean.courseId
        questionAnswerResultBean.subSectionId = choiceBean.subSectionId
        questionAnswerResultBean.questionType = choiceBean.questionType
        // Calling isCorrect here also overwrites answerStatus.
        questionAnswerResultBean.answerStatus = isCorrect()
        questionAnswerResultBean.pid = choiceBean.pid
        // Elapsed milliseconds divided by 1000 and truncated, so 2.9 seconds reports 2.
        questionAnswerResultBean.answerTime = (System.currentTimeMillis() - startTime).div(1000).toInt()

        val answerList = ArrayList<AnswerBean>()
        val answerBean = AnswerBean()
        // A single AnswerBean for the first group holds the selected option ids in list order.
        answerBean.groupId = choiceBean.groups.firstOrNull()?.groupPid
        val resultList = ArrayList<String>()
        choiceBean.groups?.firstOrNull()?.options?.forEach { option ->
            if (option.isSelected){
                resultList.add(option.optPid)
            }
        }
        answerBean.result = resultList
        answerList.add(answerBean)
        questionAnswerResultBean.answer = answerList

        return questionAnswerResultBean.toJson()
    }

    /**
     * In single-choice mode a tap toggles the tapped option and clears all others, so tapping the
     * selected option again leaves nothing selected. In multi-choice mode only the tapped option
     * toggles.
     */
    private fun checkOption(data: QuestionOption,questionBean: QuestionBean){
        questionBean.groups?.firstOrNull()?.options?.forEach { option ->
            if (isMultiChoice){
                if (option?.optPid.equals(data.optPid)){
                    option.isSelected = !option.isSelected
                }
            }else{
                if (option?.optPid.equals(data.optPid)){
                    option.isSelected = !option.isSelected
                } else {
                    option.isSelected = false
                }
            }
        }
        choiceQuestionAdapter.notifyDataSetChanged()
        // Submit stays enabled while at least one option is selected and is disabled once none
        // are.
        questionBean.groups?.firstOrNull()?.options?.forEach { option ->
            if (option.isSelected){
                enablePostBtn(true)
                return
            }
        }
        enablePostBtn(false)
    }

    override fun switchFull() {
        super.switchFull()
        // Rebinds the option rows after the base class handles the switch.
        choiceQuestionAdapter.notifyDataSetChanged()
    }

}
