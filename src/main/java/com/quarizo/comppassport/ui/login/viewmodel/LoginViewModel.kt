/*
 * Passes SMS, protocol and skip-login config requests to the repository, and each result is posted
 * under the caller's key through postCallBack. It also turns a token event into a token login
 * through UserManager, which takes three callbacks: success, error, and one that opens the
 * bind-phone page. On success it may mark the bubble and first-register guide state. It then posts
 * a LoginEvent, opens the main route and shows a toast.
 */
package com.quarizo.comppassport.ui.login.viewmodel

import android.content.Context
import android.os.Bundle
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.login.repository.AnswerFragment
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCBubble
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.startup.bubble.BubbleAuditionState
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState
import com.luojilab.share.event.TokenEvent
import org.greenrobot.eventbus.EventBus

class LoginViewModel : LiveDataBaseViewModel<AnswerFragment>() {

    /**
     * 发送手机验证码
     */
    fun sendSms(context: Context, phone: String, smsType: String, countryCode: String, type: Int, key: String) {
        // mRepository is nullable, so when no repository is attached the call is skipped and
        // nothing is posted for key.
        mRepository?.sendSms(context, phone, smsType, countryCode, type, postCallBack(key))
    }

    /**
     * 获取协议内容
     */
    fun obtainProtocol(context: Context, key: String) {
        mRepository?.obtainProtocol(context, postCallBack(key))
    }

    /**
     * 预取号校验授权码
     */
    fun preCheckAuthCode(context: Context, event: TokenEvent, sourcePage: String) {
        // Only types "1" and "0" with success true log in, and the type string is passed on as the
        // channel; any other type or a failed event is ignored.
        if ("1" == event.type) {
            if (event.success) {
                val token = event.token
                checkAuthCodeTask(context, token, "1", sourcePage, null, null, null)
            }
        } else if ("0" == event.type) {
            if (event.success) {
                val token = event.token
                checkAuthCodeTask(context, token, "0", sourcePage, null, null, null)
            }
        }
    }

    /**
     * 预取号校验授权码
     */
    private fun checkAuthCodeTask(context: Context, accessToken: String,
                                  channel: String, sourcePage: String, nickName: String?, openid: String?, headUrl: String?) {
        UserManager.instance.loginByToken(accessToken, channel, nickName, openid, headUrl, { userBean ->
            var hasShowBubble = userBean.bubble?.welfare == IGCBubble.welfareValue()
            if (hasShowBubble) {
                BubbleAuditionState(context).setBubbleAuditionState(true)
                JuvenileGuideState(context).markFirstRegisterGuide()
            }

            EventBus.getDefault().post(LoginEvent(context.javaClass, 1))
            val mediaRouteBundle = Bundle()
            mediaRouteBundle.putString("params_media_from", "LoginActivity")
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/main", mediaRouteBundle)
            ToastUtil.showToast(context.getString(R.string.login_success))
        }, { errMsg ->

            errMsg?.let {
                ToastUtil.showToast(it)
            }
        }, {
            // 跳转绑定手机号页面
            val bindPhoneBundle = Bundle()
            // The channel, source page and token are handed on to the bind-phone page.
            bindPhoneBundle.putString("params_auth_channel", channel)
            bindPhoneBundle.putString("params_source", sourcePage)
            bindPhoneBundle.putString("access_token", accessToken)
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.passport", "/passport/authbindphone", bindPhoneBundle)
        })
    }

    fun getSkipLoginConfig(key: String){
        mRepository?.getSkipLoginConfig(postCallBack(key))
    }
}
