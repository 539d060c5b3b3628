/*
 * Abstract FrameLayout base for one answer widget. Construction inflates the subclass layout
 * through a wrapped inflater and adds it as the only child. Subclasses bind a question and report
 * their answer and its correctness, and the post button is driven through the contract view.
 */
package com.quarizo.libanswer.views.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

abstract class AnswerBaseView(context: Context, private val answerV2View: AnswerV2Contract.View) : FrameLayout(context) {

    companion object {
        /**
         * Status values held in answerStatus and returned by isCorrect.
         */
        const val NOANSWER: Int = -1
        const val ERROR: Int = 0
        const val CORRECT: Int = 1
    }

    @JvmField
    var mContext: Context = context

    var answerStatus: Int = NOANSWER

    var mAnswer: QuestionAnswerResultBean = QuestionAnswerResultBean()
    var view: View? = null

    private var inflateLayout: LayoutInflater

    var startAnswerTime: Long = 0
    var enablePost = false


    val TEXT: Int = 0
    val IMAGE: Int = 1

    init {
        inflateLayout = AutoPointInflater.wrap(LayoutInflater.from(context))
        // This runs during base construction, before subclass initializers, so getLayoutId must
        // not depend on subclass fields.
        initView()
    }

    private fun initView() {
        view = inflateLayout.inflate(getLayoutId(), null, false)
        this.addView(view)
    }

    abstract fun bind(data: QuestionBean)

    abstract fun getLayoutId(): Int

    abstract fun getAnswer(): String

    abstract fun isCorrect(): Int

    fun enablePostBtn(isEnable: Boolean) {
        answerV2View.setPostBtnEnable(isEnable)
    }

    open fun switchFull() {}
}
