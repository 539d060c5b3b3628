/*
 * Shows a select-and-draw-line question and grades and serializes the learner's selections. bind
 * stores the QuestionBean and calls initTextView, which resets status and the start time and
 * configures the drawline text view from the first group. Selection changes from that view toggle
 * enablePost and the submit button. isCorrect and getAnswer both read the view's current results
 * and need bind to have run first, since questionBean is lateinit.
 */
package com.quarizo.libanswer.views.drawline

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libanswer.views.drawline.uikit.DDSelectAndDrawlineTextView

open class SelectAndDrawlineView(context: Context, answerV2View: AnswerV2Contract.View) : AnswerBaseView(context, answerV2View) {

    private var startTime = 0L


    var resultHandler: DDSelectAndDrawlineTextView.IDDSelectAndDrawlineTextView? = null
    /**
     * Resolved during construction from the base view's inflated layout; a layout without
     * tvSelectDrawline throws here.
     */
    var tvDrawlineTextView: DDSelectAndDrawlineTextView = view?.findViewById<DDSelectAndDrawlineTextView>(R.id.tvSelectDrawline)
            ?: throw TypeCastException("null cannot be cast to non-null type com.quarizo.libanswer.views.drawline.uikit.DDSelectAndDrawlineTextView")

    /**
     * 这个是来自外部调用的[bind]
     */
    lateinit var questionBean: QuestionBean

    override fun bind(data: QuestionBean) {
        this.questionBean = data
        initTextView(questionBean)
    }

    override fun getLayoutId(): Int {
        return R.layout.lib_answer_answer_text_drawline_view
    }

    override fun getAnswer(): String {
        var bean = QuestionAnswerResultBean()
        bean.courseId = questionBean.courseId
        bean.subSectionId = questionBean.subSectionId
        bean.questionType = questionBean.questionType
        bean.answerStatus = isCorrect()
        bean.pid = questionBean.pid
        // Whole seconds since initTextView, truncated: 2500 ms gives 2.
        bean.answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val answers = java.util.ArrayList<AnswerBean>()
        var longBean = java.util.ArrayList<String>()
        var answerBean = AnswerBean()
        answers.add(answerBean)
        val results = tvDrawlineTextView?.getResults()
        results?.forEach { it ->
            longBean.add(it)
        }
        // Only the first group supplies the group id; with no groups the answer carries no group
        // id.
        questionBean.groups.firstOrNull()?.apply {
            answerBean.setGroupId(groupPid.toString())
        }
        answerBean.setResult(longBean)
        bean.answer.add(answerBean)
        return bean.toJson()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun isCorrect():Int {
        // enablePost is false while nothing is selected, so -1 marks the question as unanswered.
        if (!enablePost) {
            answerStatus = -1
            return answerStatus
        }
        // groups[0] throws when the question has no groups.
        val group = questionBean.groups[0]
        var count = 0
        var longBean = tvDrawlineTextView?.getResults()
        // Selections are joined with no separator, so a match is a plain substring test:
        // ["ab","cd"] gives "abcd", which contains "bc" as well as "ab".
        var mStr = longBean?.joinToString("") ?: ""
        group?.matchPid?.forEach { matchStr ->
            if (mStr.contains(matchStr)){
                count += 1
            }
        }
        // Correct (1) only when every matchPid entry was found; an empty matchPid list gives 0 ==
        // 0 and so 1.
        answerStatus = if (count == group.matchPid.size) 1 else 0
        return answerStatus
    }


    fun initTextView(data: QuestionBean) {
        answerStatus = -1
        questionBean = data
        startTime = System.currentTimeMillis()
        tvDrawlineTextView?.let {
            val group = questionBean.groups[0]
            it.setMode(DDSelectAndDrawlineTextView.MODE_DRAWLINE)
            it.setMResultHandler(object : DDSelectAndDrawlineTextView.IDDSelectAndDrawlineTextView {

                override fun onStartSelect() {
                    resultHandler?.onStartSelect()
                }

                override fun onSelectedChanged(results: ArrayList<String>) {
                    // Any non-empty selection enables posting; clearing every selection disables
                    // it again.
                    enablePost = results.size != 0
                    enablePostBtn(enablePost)
                }
            })
            it.text = "加载中...."
            // The placeholder text shows first, and the group's key replaces it once the posted
            // runnable runs on the view's message queue.
            it.post {

                tvDrawlineTextView?.setMText(group.key + "\n")
            }
            // Default highlight colour; a parsable answerColor overrides it, for example
            // "0xFF0000" becomes "#FF0000", while a parse failure leaves the default in place.
            it.setMPaintColor(ContextCompat.getColor(it.context, R.color.selected_text_bg_color))
            try {
                data.answerColor?.let { colorHex ->
                    it.setMPaintColor(Color.parseColor("""#${colorHex.replace("0x", "")}"""))
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            it.setMode(DDSelectAndDrawlineTextView.MODE_DRAWLINE)
        }
    }

    fun setDrawlineMode(mode: Int) {
        tvDrawlineTextView?.let {
            it.setMode(mode)
        }
    }

}
