/*
 * Pairs the quiz screen with its presenter. The View takes display calls for result states,
 * countdown text and color, option binding and submit enabling, and reports back its context,
 * first option view and click flag. The Presenter drives the countdown, submits answers, ends a
 * question early and records option clicks.
 */
package com.quarizo.libanswer

import android.content.Context
import com.quarizo.libanswer.base.BasePresenter
import com.quarizo.libanswer.base.BaseView
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.views.base.AnswerBaseView

interface AnswerV2Contract {
    interface View : BaseView<AnswerV2Contract.Presenter> {

        fun show()

        fun bindOptionInfo(data: QuestionBean, context: Context)

        fun showError()

        fun showFinish()

        fun showSuccess()

        //绑定选项数据view
        fun bindView()

        // 展示已答题的答案
        fun showAlreadyPost()

        //返回上下文对象
        fun getTheContext(): Context?

        //控制提交按钮是否可以点击
        fun setPostBtnEnable(enable: Boolean)

        // view外部切换全屏
        fun switchFull()

        // 设置剩余时间数字
        fun setTimeCountDown(time: String)

        //设置剩余时间数字颜色
        fun setTimeCountColor(isNormal: Boolean)

        fun getOptionView(): AnswerBaseView?

        //是否可以点击选项
        fun getClick(): Boolean

        // 完成答题
        fun finishQuiz()


    }

    interface Presenter : BasePresenter {

        fun autoFinishAnswer()

        fun postAnswer(answer: String)

        fun finishQuiz()

        fun onSingleClick()
    }
}
