/*
 * Presents a question made of option groups as a vertical list and turns the user's selections
 * into a graded JSON answer. bind stores the QuestionBean, sets answerStatus to -1, records the
 * start time and fills a new CircleQuestionAdapter with the groups. Each circle tap calls
 * checkOption, which enables the post button only when every group has a selection. isCorrect and
 * getAnswer read the same isSelected flags on the stored groups, so bind must run before either of
 * them.
 */
package com.quarizo.libanswer.views.circle

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libanswer.views.circle.adapter.CircleQuestionAdapter

class CircleQuestionView(context: Context, answerV2View: AnswerV2Contract.View) : AnswerBaseView(context, answerV2View) {
    private lateinit var circleBean: QuestionBean
    private lateinit var circleQuestionAdapter: CircleQuestionAdapter
    /**
     * Wall-clock milliseconds taken at bind; getAnswer measures the answer time from it.
     */
    private var startTime: Long = 0
    private var rlCircle: RecyclerView? = null

    init {
        rlCircle = view?.findViewById(R.id.rl_circle)
    }

    override fun bind(data: QuestionBean) {
        answerStatus = -1
        circleBean = data
        startTime = System.currentTimeMillis()
        circleQuestionAdapter = CircleQuestionAdapter(mContext, object : CircleQuestionAdapter.CircleQuestionClick {
            override fun onCircleClick() {
                checkOption()
            }
        })
        var manager = LinearLayoutManager(mContext)

        circleQuestionAdapter.datas.addAll(circleBean.groups)
        rlCircle?.let {
            it.layoutManager = manager
            it.adapter = circleQuestionAdapter
            circleQuestionAdapter.notifyDataSetChanged()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.lib_answer_answer_circle_question_view
    }

    /**
     * Returns 0 at the first selected option whose pid is missing from its group's matchPid, and 1
     * if every selected option matched. Example: group A has matchPid [a1] with a1 selected, and
     * group B has matchPid [b2] with b1 selected; A sets 1, then B sets 0 and returns. If no
     * option is selected at all, answerStatus keeps its earlier value.
     */
    override fun isCorrect(): Int {
        if (!enablePost) {
            answerStatus = -1
        } else {

            for (bean in circleBean.groups) {
                var optionExist = bean.options.filter {
                    it.isSelected

                }
                optionExist.forEach {
                    if (bean.matchPid.contains(it.pid)) {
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
        var questionAnswerResultBean = QuestionAnswerResultBean()
        questionAnswerResultBean.courseId = circleBean.courseId
        questionAnswerResultBean.subSectionId = circleBean.subSectionId
        questionAnswerResultBean.questionType = circleBean.questionType
        questionAnswerResultBean.answerStatus = isCorrect()
        questionAnswerResultBean.pid = circleBean.pid
        // Whole seconds, truncated: 2500 ms gives 2.
        questionAnswerResultBean.answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        var answerBeans = ArrayList<AnswerBean>()
        for (bean in circleBean.groups) {
            var answerBean = AnswerBean()
            // Every AnswerBean gets the groupPid of the group it is built from.
            answerBean.groupId = bean.groupPid
            var optionExist = ArrayList<String>()
            bean.options.forEach {
                if (it.isSelected) {
                    optionExist.add(it.pid)
                }
            }
            answerBean.result = optionExist
            answerBeans.add(answerBean)
        }
        questionAnswerResultBean.answer = answerBeans
        return questionAnswerResultBean.toJson()
    }

    /**
     * Stops at the first group with nothing selected and disables posting. An empty groups list
     * leaves posting enabled.
     */
    fun checkOption() {
        circleBean.groups.forEach {
            var optionExist = it.options.filter {
                it.isSelected
            }
            if (optionExist.isEmpty()) {
                enablePost = false
                enablePostBtn(enablePost)
                return
            }
        }
        enablePost = true
        enablePostBtn(enablePost)
    }


}
