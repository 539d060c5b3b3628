/*
 * Serves as an (IGCUserBean) -> Unit lambda that passes the loaded user to the callback's
 * onDataSuccess inside a SuccessModel; handleUserInfo does the same when called directly.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.usercenter.model.IGCUserBean

/**
 * 类描述：获取用户信息成功回调
 *  */
class UserInfoSuccessCallback(private val callback: LoadDataCallback<IGCUserBean>) : Function1<IGCUserBean, Unit> {
    override fun invoke(bean: IGCUserBean) {
        handleUserInfo(bean)
    }

    fun handleUserInfo(bean: IGCUserBean) {
        callback.onDataSuccess(SuccessModel(bean))
    }

}
