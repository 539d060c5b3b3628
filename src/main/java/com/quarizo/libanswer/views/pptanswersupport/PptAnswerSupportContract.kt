/*
 * Contract between a view and a presenter for a timed answer panel: the presenter hears of view
 * creation, rebinding, option taps and posting, and it drives the view's countdown, selection,
 * post button and result display.
 */
package com.quarizo.libanswer.views.pptanswersupport

import android.content.Context

import com.quarizo.libanswer.base.BasePresenter
import com.quarizo.libanswer.base.BaseView
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption

interface PptAnswerSupportContract {

    interface View : BaseView<Presenter> {
        fun setRestTimeCount(count: Int)

        fun bindAnswerInfo(data: QuestionBean)

        fun notifySelect(position: Int)

        fun setPostBtnEnable(enable: Boolean)

        fun setQuestionType(type: String)

        fun show()

        fun showSuccess()

        fun showError()

        fun onTimeOut()

        fun getTheContext(): Context?
    }

    interface Presenter : BasePresenter {
        fun reBindData(data: QuestionBean)

        /**
         * In the panel, position is the adapter index of the tapped option.
         */
        fun checkOption(opotion: QuestionOption, position: Int)

        fun viewCreated()

        fun postAnswer()
    }
}
