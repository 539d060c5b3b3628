/*
 * Starts WeChat authorization: creates and registers the IWXAPI once, checks that WeChat is
 * installed, then sends a SendAuth request.
 */
package com.quarizo.comppassport.ui.login.viewmodel

import android.content.Context
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.login.repository.AnswerFragment
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.utils.ToastUtil
import com.luojilab.share.core.ShareConfig
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXLoginViewModel : LiveDataBaseViewModel<AnswerFragment>() {

    private var mWXApi: IWXAPI? = null


    /**
     * 触发微信登录
     */
    fun login(context: Context) {
        // The API is built and registered with ShareConfig.wxAppId only on the first call, and
        // later calls reuse it.
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(context, ShareConfig.wxAppId, false)
            mWXApi!!.registerApp(ShareConfig.wxAppId)
        }

        val api = mWXApi!!
        // 判断手机是否安装微信
        if (!api.isWXAppInstalled) {
            ToastUtil.showToast(context.resources.getString(R.string.toast_install_wechat_please))
            return
        }
        // Requests the snsapi_userinfo scope with a fixed state string; this method does not
        // handle the response.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "com_quarizo_juvenile_login"
        api.sendReq(req)
    }
}
