/*
 * Runs a "circle the key points" question. bind loads the question's groups into a list adapter,
 * starts a timer and resets the answer status. Each click in the list triggers checkOption, which
 * enables the submit button only when every group has at least one selected option. isCorrect and
 * getAnswer then read the same selection flags to grade the answer and to build the JSON that is
 * submitted. bind must run before any other method, because circleBean is lateinit.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.circle

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.livepanel.AppResourceIds
import com.quarizo.livepanel.ui.watchlive.answerv2.AnswerV2Contract
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.AnswerBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionAnswerResultBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionBean
import com.quarizo.livepanel.ui.watchlive.answerv2.views.base.AnswerBaseView
import com.quarizo.livepanel.ui.watchlive.answerv2.views.circle.adapter.CircleQuestionAdapter

/**
 * 圈重点
 */
class CircleQuestionView(context: Context, answerV2View: AnswerV2Contract.View) : AnswerBaseView(context, answerV2View) {
    /**
     * Set in bind; getAnswer measures the answer time from this moment.
     */
    private var startTime: Long = 0L
    private lateinit var circleBean: QuestionBean
    private lateinit var circleQuestionAdapter: CircleQuestionAdapter
    private var rlCircle: RecyclerView? = null

    /**
     * rlCircle stays null if the view or id lookup fails, and bind then skips setting up the list.
     */
    init {
        rlCircle = getView()?.findViewById(AppResourceIds.Id.rl_circle)
    }

    override fun getLayoutId(): Int {
        return AppResourceIds.Layout.answer_circle_question_view
    }

    /**
     * Sets answerStatus back to -1 so that a result from an earlier question is not carried over.
     */
    override fun bind(data: QuestionBean) {
        answerStatus = -1
        circleBean = data
        startTime = System.currentTimeMillis()
        circleQuestionAdapter = CircleQuestionAdapter(mContext, object : CircleQuestionAdapter.CircleQuestionClick {
            override fun onCircleClick() {//圈重点有点击事件之后检查点击结果
                checkOption()
            }
        })
        val linearLayoutManager = LinearLayoutManager(mContext)
        circleQuestionAdapter.let {
            // Adds to the adapter's list instead of replacing it; each bind creates a new adapter,
            // so the list starts out empty.
            it.datas.addAll(circleBean.groups)
        }
        rlCircle?.let {
            it.layoutManager = linearLayoutManager
            it.adapter = circleQuestionAdapter
            circleQuestionAdapter.notifyDataSetChanged()
        }
    }


    /**
     * 判断答案是否正确
     */
    override fun isCorrect(): Int {
        // Returns -1 (not answered) while any group still has no selection.
        if (!enablePost) {
            answerStatus = -1
            return answerStatus
        }
        circleBean.let {
            // Each selected option must be in its group's matchPid. For example, with matchPid [a,
            // b], selecting [a] gives 1, but selecting [a, c] gives 0 at once.
            for (questionGroupBean in it.groups) {
                val optionList = questionGroupBean.options.filter { it.isSelected }
                for (questionOption in optionList) {
                    if (questionGroupBean.matchPid.contains(questionOption.optPid)) {
                        answerStatus = 1
                    } else {
                        answerStatus = 0
                        return answerStatus
                    }
                }

            }
        }
        return answerStatus
    }

    override fun getAnswer(): String {
        // answerStatus comes from isCorrect, so the submitted result agrees with the grading.
        val questionAnswerResultBean = QuestionAnswerResultBean().apply {
            courseId = circleBean.courseId
            subSectionId = circleBean.subSectionId
            questionType = circleBean.questionType
            answerStatus = isCorrect()
            pid = circleBean.pid
            // Whole seconds since bind, rounded down: 12,500 ms gives 12.
            answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        }
        val answerBeen = mutableListOf<AnswerBean>()
        // One AnswerBean per group, listing the optPid of each selected option; a group with
        // nothing selected gets an empty list.
        for (groupBean in circleBean.groups) {
            AnswerBean().run {
                // groupId is taken from the group being processed.
                groupId = groupBean.groupPid
                val optionList = mutableListOf<String>()
                for (option in groupBean.options) {
                    if (option.isSelected) {
                        optionList.add(option.optPid)
                    }
                }
                result = optionList
                answerBeen.add(this)
            }
        }
        questionAnswerResultBean.answer = answerBeen
        return questionAnswerResultBean.toJson()
    }

    /**
     * Called after every click, so the submit button follows the current selections.
     */
    fun checkOption() {
        circleBean?.run {
            for (questionGroupBean in groups) {
                val optionList = questionGroupBean.options.filter { it.isSelected }
                if (optionList.isEmpty()) {
                    //代表此问题下没一个选项被选中
                    enablePost = false
                    enablePostBtn(enablePost)
                    return
                }
            }
            //只有每一个问题都有选项被选中之后，才可点击提交按钮
            enablePost = true
            enablePostBtn(enablePost)
        }
    }
}
