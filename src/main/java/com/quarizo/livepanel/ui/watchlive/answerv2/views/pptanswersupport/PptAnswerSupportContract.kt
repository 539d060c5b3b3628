/*
 * Defines the two sides of the PPT answer panel. The view reports creation, option taps and
 * submission to the presenter. The presenter drives the view through question binding, button
 * state, countdown ticks, selection refresh and one of three end states: success, error or
 * time-out.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport

import android.content.Context

import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter
import com.quarizo.livepanel.ui.watchlive.base.BaseView

interface PptAnswerSupportContract {
    interface Presenter : BasePresenter {
        fun viewCreated()

        fun reBindData(data: QuestionBean)

        fun checkOption(opotion: QuestionOption, position: Int)

        fun postAnswer()
    }

    interface View : BaseView<Presenter> {
        fun show()

        fun showSuccess()

        fun showError()

        fun bindAnswerInfo(data: QuestionBean)

        fun setPostBtnEnable(enable: Boolean)

        fun setRestTimeCount(count: Int)

        fun onTimeOut()

        fun setQuestionType(type: String)

        fun notifySelect(position: Int)

        /**
         * Nullable, so presenter code must handle a view that has no host context.
         */
        fun getTheContext(): Context?
    }
}
