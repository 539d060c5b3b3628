/*
 * Shows a choice question as a six-column grid of its first group's options and turns the user's
 * picks into a result. bind resets the state, works out single or multiple choice from how many
 * pids match, wires adapter clicks to checkOption and sizes the grid by option type and count.
 * checkOption writes selection flags into the option objects themselves, refreshes the grid and
 * toggles the post button; isCorrect and getAnswer later read those same flags. bind must run
 * first, since choiceBean and the adapter are lateinit and are otherwise unset.
 */
package com.quarizo.libanswer.views.choice

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libanswer.views.choice.adapter.ChoiceQuestionAdapter

import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.topPadding

class ChoiceQuestionView(context: Context, answerV2View: AnswerV2Contract.View) : AnswerBaseView(context, answerV2View) {

    private var rlChoice: RecyclerView
    private lateinit var choiceBean: QuestionBean
    private var isMultiChoice = false
    private var startTime: Long = 0

    init {
        // view was inflated in the base init, so it is set by the time this runs.
        rlChoice = view?.findViewById(R.id.rl_choice) as RecyclerView
    }

    private lateinit var choiceQuestionAdapter: ChoiceQuestionAdapter

    override fun bind(questionBean: QuestionBean) {
        answerStatus = NOANSWER
        this.choiceBean = questionBean
        startTime = System.currentTimeMillis()

        // More than one matching pid means multiple choice, e.g. matchPid [a, c] lets both be
        // ticked; with a null first group or matchPid the flag is left as it was.
        questionBean.groups.firstOrNull()?.matchPid?.let { isMultiChoice = it.size > 1 }


        choiceQuestionAdapter = ChoiceQuestionAdapter(mContext, object : ChoiceQuestionAdapter.IAnswerClick {
            override fun onItemClick(data: QuestionOption) {
                checkOption(data, questionBean)
            }
        })
        // The adapter holds the same option objects, so selection flags set in checkOption show on
        // its next refresh; first() requires at least one group.
        choiceQuestionAdapter.datas.addAll(questionBean.groups.first().options)

        val groupLayoutManager = GridLayoutManager(mContext, 6)
        // Spans are out of six. Text options always take 3 (two per row). Image options take 3
        // when there are 2 or 4 of them (one row of 2, or 2x2) and 2 otherwise, e.g. 3 images sit
        // in one row. With no options list it falls back to 3.
        groupLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // 共6列：返回3为每行两项，返回2为每行三项
            override fun getSpanSize(position: Int): Int {
                val count = questionBean.groups.firstOrNull()?.options?.size ?: 0
                val option = questionBean.groups.firstOrNull()?.options?.firstOrNull()
                questionBean.groups.firstOrNull()?.options?.let {
                    if (option?.getShowType() == TEXT) {
                        return 3
                    }
                    return if (count == 2 || count == 4) {
                        3
                    } else 2
                }
                return 3
            }
        }
        // 根据选项类型和数量调整列表的内边距
        val option = questionBean.groups.firstOrNull()?.options?.firstOrNull()
        // Text with more than 8 options fills the parent with 8dp top padding; fewer options wrap
        // their height and centre vertically. Image padding is fixed per count, with 4 options
        // given 80dp sides to narrow the 2x2 grid.
        questionBean.groups.firstOrNull()?.options?.let {
            if (option?.getShowType() == TEXT) {
                if (questionBean.groups.first().options!!.size > 8) {
                    rlChoice.topPadding = SizeUtils.dp2px(8f)
                    rlChoice.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    rlChoice.topPadding = SizeUtils.dp2px(0f)
                    val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.gravity = Gravity.CENTER_VERTICAL
                    rlChoice.layoutParams = lp
                }
                rlChoice.leftPadding = SizeUtils.dp2px(22f)
                rlChoice.rightPadding = SizeUtils.dp2px(22f)
            } else {
                when (questionBean.groups.firstOrNull()?.options?.size ?: 0) {
                    2 -> {
                        rlChoice.topPadding = SizeUtils.dp2px(28f)
                        rlChoice.leftPadding = SizeUtils.dp2px(16f)
                        rlChoice.rightPadding = SizeUtils.dp2px(16f)
                    }
                    3 -> {
                        rlChoice.topPadding = SizeUtils.dp2px(42f)
                        rlChoice.leftPadding = SizeUtils.dp2px(14f)
                        rlChoice.rightPadding = SizeUtils.dp2px(14f)
                    }
                    4 -> {
                        rlChoice.topPadding = SizeUtils.dp2px(19f)
                        rlChoice.leftPadding = SizeUtils.dp2px(80f)
                        rlChoice.rightPadding = SizeUtils.dp2px(80f)
                    }
                    else -> {
                        rlChoice.topPadding = SizeUtils.dp2px(2f)
                        rlChoice.leftPadding = SizeUtils.dp2px(14f)
                        rlChoice.rightPadding = SizeUtils.dp2px(14f)
                    }
                }
            }
        }

        rlChoice.layoutManager = groupLayoutManager
        rlChoice.adapter = choiceQuestionAdapter
        choiceQuestionAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.lib_answer_answer_choice_question_view

    /**
     * The first pass counts selections; none returns NOANSWER without touching answerStatus.
     */
    override fun isCorrect(): Int {
        var choiceCount = 0
        choiceBean.groups?.firstOrNull()?.options?.run {
            for (index in 0..size - 1) {
                if (this[index].isSelected()) {
                    choiceCount++
                }
            }
        }

        if (choiceCount == 0) return NOANSWER

        // In the second pass, any selected option outside matchPid, or any unselected option
        // inside it, sets ERROR and stops. Example: matchPid [a, b] with only a selected ends
        // ERROR at b; CORRECT needs exactly the matching set.
        choiceBean.groups?.firstOrNull()?.options?.run {
            for (index in 0..size - 1) {
                if (this[index].isSelected()) {
                    if (!choiceBean.groups.first().matchPid.contains(this[index].getPid())) {
                        answerStatus = ERROR
                        break
                    }
                    answerStatus = CORRECT
                } else {
                    if (choiceBean.groups.first().matchPid.contains(this[index].getPid())) {
                        answerStatus = ERROR
                        break
                    }
                }
            }
        }

        return answerStatus
    }

    override fun getAnswer(): String {
        val questionAnswerResultBean = QuestionAnswerResultBean()
        questionAnswerResultBean.courseId = choiceBean.courseId
        questionAnswerResultBean.subSectionId = choiceBean.subSectionId
        questionAnswerResultBean.questionType = choiceBean.questionType
        // isCorrect also updates answerStatus as a side effect.
        questionAnswerResultBean.answerStatus = isCorrect()
        questionAnswerResultBean.pid = choiceBean.pid
        // Whole seconds since bind, truncated: 12900 ms gives 12.
        questionAnswerResultBean.answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val answerBeanList = mutableListOf<AnswerBean>()
        val answerBean = AnswerBean()
        // One AnswerBean for the first group, listing the selected pids in option order.
        answerBean.groupId = choiceBean.groups.firstOrNull()?.groupPid
        val answerList = mutableListOf<String>()

        choiceBean.groups?.firstOrNull()?.options?.run {
            for (index in 0..size - 1) {
                if (this[index].isSelected()) {
                    answerList.add(this[index].getPid())
                }
            }
        }

        answerBean.result = answerList
        answerBeanList.add(answerBean)
        questionAnswerResultBean.answer = answerBeanList
        return questionAnswerResultBean.toJson()
    }

    private fun checkOption(option: QuestionOption, questionBean: QuestionBean) {

        // Multiple choice toggles only the tapped option; single choice toggles it and clears the
        // rest, so tapping the selected option again leaves nothing selected.
        questionBean.groups?.firstOrNull()?.options?.forEachIndexed { index, questionOption ->
            if (isMultiChoice) {
                if (questionOption?.getPid().equals(option.getPid())) {
                    questionOption.setSelected(!questionOption.isSelected())
                }
            } else {
                if (questionOption?.getPid().equals(option.getPid())) {
                    questionOption.setSelected(!questionOption.isSelected())
                } else {
                    questionOption.setSelected(false)
                }
            }
        }

        choiceQuestionAdapter.notifyDataSetChanged()

        // Post is enabled as soon as one selected option is found and disabled when none is.
        questionBean.groups?.firstOrNull()?.options?.run {
            for (index in 0..size - 1) {
                if (this[index].isSelected()) {
                    enablePostBtn(true)
                    return
                }
            }
        }
        enablePostBtn(false)
    }

    /**
     * This only redraws the grid; the selection state in the options is kept.
     */
    override fun switchFull() {
        super.switchFull()
        choiceQuestionAdapter.notifyDataSetChanged()
    }
}
