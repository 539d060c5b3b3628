/*
 * Declares the presenter and view pair for a sign-in panel. The view covers loading, show and
 * hide, countdown text, result messages and block visibility. The presenter drives the checks,
 * posts the sign-in and starts an alarm.
 */
package com.quarizo.livepanel.ui.watchlive.signin

import android.content.Context
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter
import com.quarizo.livepanel.ui.watchlive.base.BaseView

interface SignInContract  {


    interface Presenter : BasePresenter {
        fun check()
        fun postSignIn()
        fun alarmStart()
    }



    interface View : BaseView<Presenter> {

        fun showLoading()
        fun hideLoading()
        fun show()
        fun hide()
        fun showSignSuccess(tips: String)
        fun showSignFail(tips: String)
        fun setTimeCountDown(time: String)
        fun setPPTHolderImage(url: String)
        /**
         * Nullable, so a presenter must handle a missing context.
         */
        fun getSelefContext(): Context?
        fun setLoginSuccessVisible(visible: Boolean)
        fun setSignInBlockVisible(visible: Boolean)
        fun getTimeView():android.view.View?
        fun getTimeViewContain():android.view.View?

    }


}
