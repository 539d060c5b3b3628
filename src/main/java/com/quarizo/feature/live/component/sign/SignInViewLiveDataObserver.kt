/*
 * Turns sign-in results delivered as LiveData models into UI changes on the sign-in view that the
 * listener holds. Success passes its data to showSignInSuccess, while an error hides the success
 * layout and shows a failure toast. Before any of this, PatchProxy is asked whether a patch
 * handles the call, and the method returns at once if it does.
 */
package com.quarizo.feature.live.component.sign

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.RelativeLayout

import com.quarizo.feature.live.R
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.utils.ToastUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SignInViewLiveDataObserver(private val listener: SignInClickListener) : Observer<LiveDataModel<String>> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(resModel: LiveDataModel<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(resModel), this, changeQuickRedirect, false, 5381, arrayOf<Class<*>>(LiveDataModel::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null model, or a model that is neither SuccessModel nor ErrorModel, matches neither
        // branch and leaves the view unchanged.
        if (resModel is SuccessModel<*>) {
            // The cast is unchecked, so the payload is assumed to be a String, as the observer's
            // type argument declares.
            listener.signInView.showSignInSuccess((resModel as SuccessModel<String>).data)
        } else if (resModel is ErrorModel<*>) {
            listener.signInView.findViewById<RelativeLayout>(R.id.rlSigninSuccess).visibility = View.GONE
            ToastUtil.showToast("签到失败")
        }
    }


    companion object {
        /**
         * This stays null unless assigned elsewhere, and it is passed into every PatchProxy.proxy
         * call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
