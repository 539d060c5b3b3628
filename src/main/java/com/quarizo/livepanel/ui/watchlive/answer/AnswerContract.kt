/*
 * Declares the two sides of the live answer screen. The presenter receives view creation, option
 * taps, submissions and survey data. In return it drives the view's display states, the question
 * binding, the question type label and the styling of the submit button.
 */
package com.quarizo.livepanel.ui.watchlive.answer

import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter
import com.quarizo.livepanel.ui.watchlive.base.BaseView
import com.quarizo.livepanel.ui.watchlive.beans.DDLiveAnswerOptionBean
import com.quarizo.livepanel.ui.watchlive.beans.DDLiveQuestionBean

interface AnswerContract {

    interface View : BaseView<Presenter> {

        fun show()

        fun showSuccess()

        fun showError()

        fun bindAnswerInfo(data: DDLiveQuestionBean)

        fun setQuestionType(type: String)

        fun setPostBtnEnable(enable: Boolean)
    }

    interface Presenter : BasePresenter {

        fun viewCreated()

        fun postAnswer()

        fun checkOption(opotion: DDLiveAnswerOptionBean)

        fun reBindData(data: ISurveyReceiveModel)
    }
}
