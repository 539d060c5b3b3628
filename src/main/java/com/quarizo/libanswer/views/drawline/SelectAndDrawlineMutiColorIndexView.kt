/*
 * Grades and serializes a multi-color select-and-draw-line answer whose selections carry pid
 * ranges. bind stores the question, sets up the text view and starts the timer. getAnswer then
 * calls isCorrect for the status and returns the result bean as JSON. isCorrect pairs each
 * matchPid with its matchColor in the first group and checks every selection from
 * getMultiColorResultsWithIndex against those pairs.
 */
package com.quarizo.libanswer.views.drawline

import android.content.Context
import android.graphics.Color
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.views.drawline.uikit.DDSelectAndDrawlineTextView

class SelectAndDrawlineMutiColorIndexView(context: Context, answerV2View: AnswerV2Contract.View) : SelectAndDrawlineView(context, answerV2View) {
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
         * Expects text##COLOR##colorInt, but the pid is taken from answerBean's ranges, not from
         * the text. For example, color "0xFF0000" becomes "#FF0000", which parses to -65536, so
         * the part after the marker must be exactly "-65536". A missing or repeated marker gives
         * false.
         */
        fun isMatch(selectedContent: String, answerBean: DDSelectAndDrawlineTextView.IndexContentAnswerBean): Boolean {
            val parts = selectedContent.split("##COLOR##")
            if (parts.size == 2) {
                val selectedColor = Color.parseColor("#${color.replace("0x", "")}")
                return compareIndex(answerBean) && (parts[1] == selectedColor.toString())
            }

            return false
        }

        private fun compareIndex(answerBean: DDSelectAndDrawlineTextView.IndexContentAnswerBean): Boolean {
            // For example, pids 3 and 12 build ",3,12,", so content "12" matches and content "2"
            // does not.
            var str: StringBuilder = StringBuilder(",")
            for (item in answerBean.answerRanges) {
                str.append("${item.pid},")
            }
            // Each pid is enclosed in commas so that ",1," only matches a whole pid in the list.
            return str.contains(",$content,")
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
        // isCorrect also stores its result in answerStatus, and when posting is disabled the
        // status sent is -1.
        answerResult.answerStatus = isCorrect()
        answerResult.pid = questionBean.pid
        // Whole seconds since bind, truncated: 4500 ms gives 4.
        answerResult.answerTime = (((System.currentTimeMillis() - startTime) / 1000).toInt())

        var answerList = arrayListOf<AnswerBean>()
        val answerBean = AnswerBean()
        answerList.add(answerBean)

        var answers = arrayListOf<String>()
        // Selections are sent in the view's order as their own answer strings, and each must be an
        // IndexContentAnswerBean.
        tvDrawlineTextView?.getMultiColorResultsWithIndex()!!.forEachIndexed { _, colorAnswer ->

            answers.add((colorAnswer as DDSelectAndDrawlineTextView.IndexContentAnswerBean).getAnswer())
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

        // Only the first group is graded, and groups must not be empty here.
        val questionGroupBean = questionBean.groups[0]


        val colorAnswer: ArrayList<DDSelectAndDrawlineTextView.IndexContentAnswerBean>? = tvDrawlineTextView?.getMultiColorResultsWithIndex()
        val answer = ArrayList<AnswerOptionBean>()
        // matchColor must have at least as many entries as matchPid, since colors are paired with
        // pids by position.
        questionGroupBean.matchPid.forEachIndexed { index, s ->
            val temp = AnswerOptionBean()
            temp.content = s
            temp.index = index
            temp.color = questionGroupBean.matchColor[index]
            answer.add(temp)
        }
        // Keyed by option index, so several selections hitting one option count once, and
        // selections matching no option change nothing.
        val matchedIndexes = HashSet<Int>()
        colorAnswer!!.forEachIndexed { _, s ->

            answer.forEachIndexed { _, optionBean ->
                if (optionBean.isMatch(s.getAnswer(), s)) {
                    matchedIndexes.add(optionBean.index)
                }
            }
        }
        // The answer is correct when every option is matched by at least one selection.
        // With no options and no selections, the answer is graded as correct.
        answerStatus = if (matchedIndexes.size == answer.size) 1 else 0
        return answerStatus
    }

    /**
     * 设置画笔颜色
     */
    fun setPaintColor(color: Int) {
        tvDrawlineTextView?.setMPaintColor(color)
    }
}
