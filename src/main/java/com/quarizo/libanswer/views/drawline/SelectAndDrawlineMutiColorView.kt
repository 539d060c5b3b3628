/*
 * Grades and serializes a multi-color select-and-draw-line answer whose selections are plain
 * strings. bind stores the question, sets up the text view and starts the timer. getAnswer calls
 * isCorrect for the status and returns the result bean as JSON. isCorrect pairs each matchPid with
 * its matchColor from the first group and tests every string from getMultiColorResults against
 * them.
 */
package com.quarizo.libanswer.views.drawline

import android.content.Context
import android.graphics.Color
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean

class SelectAndDrawlineMutiColorView(context: Context, answerV2View: AnswerV2Contract.View) : SelectAndDrawlineView(context, answerV2View) {
    private var startTime = 0L


    class AnswerOptionBean {
        var index: Int = 0
        var content: String = ""
            set(value) {
                field = value
            }
        // 选项选中的颜色
        var color: String = ""
            set(value) {
                field = value
            }

        /**
         * Expects text##COLOR##colorInt. The text must contain content as a substring, and the
         * color part must equal the parsed option color; for example, "0xFF0000" parses to -65536.
         * A missing or repeated marker gives false.
         */
        fun isMatch(selectedContent: String): Boolean {
            val parts = selectedContent.split("##COLOR##")
            if (parts.size == 2) {
                val selectedColor = Color.parseColor("#${color.replace("0x", "")}")
                return parts[0].contains(content) && (parts[1] == selectedColor.toString())
            }

            return false
        }

    }

    override fun bind(data: QuestionBean) {

        questionBean = data

        initTextView(questionBean)

        startTime = System.currentTimeMillis()
    }


    /**
     * 构造向后端提交的题目答案
     */
    override fun getAnswer(): String {
        val answerResult = QuestionAnswerResultBean()
        answerResult.courseId = questionBean.courseId
        answerResult.subSectionId = questionBean.subSectionId
        answerResult.questionType = questionBean.questionType
        // isCorrect also sets answerStatus, and with posting disabled the status sent is -1.
        answerResult.answerStatus = isCorrect()
        answerResult.pid = questionBean.pid
        // Whole seconds since bind, truncated: 4500 ms gives 4.
        answerResult.answerTime = (((System.currentTimeMillis() - startTime) / 1000).toInt())

        var answerList = arrayListOf<AnswerBean>()
        val answerBean = AnswerBean()
        answerList.add(answerBean)

        var answers = arrayListOf<String>()
        // Raw selection strings are sent unchanged, and a null view or result leaves the list
        // empty.
        tvDrawlineTextView?.getMultiColorResults()?.forEach {
            answers.add(it)
        }
        questionBean.groups.firstOrNull()?.let {
            answerBean.groupId = it.groupPid.toString()
        }
        answerBean.result = answers
        answerResult.answer.add(answerBean)

        return answerResult.toJson()
    }

    /**
     * 判断答案是否正确
     * @return 1: 答对; 0: 答错; -1: 不可提交
     */
    override fun isCorrect(): Int {
        if (!enablePost) {
            answerStatus = -1
            return answerStatus
        }

        // Only the first group is graded, so groups must not be empty.
        val questionGroupBean = questionBean.groups[0]


        val colorAnswer: ArrayList<String>? = tvDrawlineTextView?.getMultiColorResults()
        val answer = ArrayList<AnswerOptionBean>()
        // matchColor needs at least as many entries as matchPid, as entries are paired by
        // position.
        questionGroupBean.matchPid.forEachIndexed { index, s ->
            val temp = AnswerOptionBean()
            temp.content = s
            temp.index = index
            temp.color = questionGroupBean.matchColor[index]
            answer.add(temp)
        }
        // One slot per option index, so repeated hits on an option count once and unmatched
        // selections are ignored.
        val matchedOptions = HashSet<Int>()
        colorAnswer?.forEachIndexed { index, s ->

            answer.forEachIndexed { answerIndex, optionBean ->
                if (optionBean.isMatch(s)) {
                    matchedOptions.add(answerIndex)
                }
            }
        }
        // The answer is correct when every option is matched by at least one selection. A null
        // result counts as correct only when there are no options.
        answerStatus = if (matchedOptions.size == answer.size) 1 else 0
        return answerStatus
    }

    /**
     * 设置画笔颜色
     */
    fun setPaintColor(color: Int) {
        tvDrawlineTextView?.setMPaintColor(color)
    }
}
