/*
 * Starts QQ login through a QqLoginHelper that is created on the first call and reused after that.
 */
package com.quarizo.comppassport.ui.login.viewmodel

import android.app.Activity
import android.content.Context
import com.quarizo.comppassport.ui.login.repository.AnswerFragment
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.utils.QqLoginHelper

class QQLoginViewModel : LiveDataBaseViewModel<AnswerFragment>() {

    var mQQLoginUtils: QqLoginHelper? = null

    /**
     * 触发QQ登录
     */
    fun login(context: Context) {

        if (mQQLoginUtils == null) {
            mQQLoginUtils = QqLoginHelper()
        }
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        mQQLoginUtils!!.login(context as Activity)
    }
}
