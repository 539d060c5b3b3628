/*
 * Every route opened here goes through RouterHelper and carries the entry source read by
 * parseIntent, or an empty string when none was given. loginWithQQ installs a ResultHandler, which
 * the activity can fetch with getResultHandler and feed its results to. loginWithWeChat sends an
 * auth request through a WeChat API registered on first use. Both end in handleTokenEvent, which
 * calls UserManager.loginByToken with three callbacks: logged in, failed, or sent on to the bind
 * page. detach drops the handler and cancels pending requests.
 */
package com.quarizo.comppassport.ui.splash

import android.content.Intent
import android.os.Bundle
import com.quarizo.comppassport.R
import com.quarizo.core.presenter.BaseActivityPresenter
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.QqLoginHelper
import com.luojilab.share.core.ShareConfig
import com.luojilab.share.event.TokenEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * Logic of the login entry page: where the page was opened from, the register / login buttons
 * (both lead to the phone login page, telling it which one was pressed), and the third-party
 * sign-ins (QQ, WeChat; Huawei has no SDK here), whose token comes back as a TokenEvent.
 */
class SplashPresenter(host: LoginSplashActivity) : BaseActivityPresenter<LoginSplashActivity>(host) {

    /**
     * Receives the activity results of a sign-in SDK that answers through onActivityResult (QQ).
     */
    interface ResultHandler {
        fun handleResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    private var sourceCode: String? = null

    /**
     * Set by loginWithQQ. It is null before that and after detach, so results outside a QQ login
     * find no handler.
     */
    private var resultHandler: ResultHandler? = null

    /**
     * Created and registered with the app id on the first WeChat login, then reused.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Reads the entry source ("params_source"): 10000 hides the back button, 20000 hides the
     * invite-code entry.
     */
    fun parseIntent(intent: Intent?) {
        sourceCode = intent?.getStringExtra(PARAMS_SOURCE)
    }

    fun getSourceCode(): String? = sourceCode

    fun getResultHandler(): ResultHandler? = resultHandler

    /**
     * Opens the phone login page; [status] ("register_status" or "login_status") tells it which
     * button was pressed, the source is passed on.
     */
    fun openAccountPage(status: String) {
        val bundle = Bundle()
        bundle.putString("params_1", status)
        // An empty string, not null, is passed when no source was given.
        bundle.putString(PARAMS_SOURCE, sourceCode ?: "")
        RouterHelper.openRouteWithBundle(host, "juvenile.dedao.passport", "/passport/v2/login", bundle)
    }

    /**
     * Register with an invite code: the phone login page in register mode.
     */
    fun openTakeYouTime() {
        val bundle = Bundle()
        bundle.putString("params_1", "register_status")
        // Same route and mode as the register button, plus params_type user_code.
        bundle.putString("params_type", "user_code")
        bundle.putString(PARAMS_SOURCE, sourceCode ?: "")
        RouterHelper.openRouteWithBundle(host, "juvenile.dedao.passport", "/passport/v2/login", bundle)
    }

    fun loginWithQQ() {
        val helper = QqLoginHelper()
        // Each tap builds a new helper and handler. The handler closes over that helper, so
        // results go to the latest attempt.
        resultHandler = object : ResultHandler {
            override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
                helper.onLoginActivityResult(requestCode, resultCode, data)
            }
        }
        helper.login(host)
    }

    fun loginWithWeChat() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(host, ShareConfig.wxAppId, false)
            wxApi!!.registerApp(ShareConfig.wxAppId)
        }
        val api = wxApi!!
        // Checked on every tap, even when the API object already exists.
        if (!api.isWXAppInstalled) {
            host.showMessage(host.getString(R.string.toast_install_wechat_please))
            return
        }
        val req = SendAuth.Req()
        // sendReq only starts the auth; nothing here waits for its answer.
        req.scope = "snsapi_userinfo"
        req.state = "com_quarizo_juvenile_login"
        api.sendReq(req)
    }

    /**
     * The Huawei account SDK is not part of this build, so the entry only says so.
     */
    fun loginWithHuawei() {
        host.showMessage(host.getString(R.string.passport_huawei_login_unavailable))
    }

    /**
     * A sign-in token from WeChat ("0") or QQ ("1"): the account server checks it; a known account
     * is logged in and the main page opens, an account without a phone goes to the bind-phone
     * page. Failed events and other platforms are ignored.
     */
    fun handleTokenEvent(event: TokenEvent) {
        // A successful event of type "2" returns here, as does a failed "0".
        if (!event.success || (event.type != "0" && event.type != "1")) {
            return
        }
        // The platform type is used as the channel, both for the server call and for the bind
        // page.
        val channel = event.type
        // A successful event without a token is dropped without showing or hiding anything.
        val token = event.token ?: return
        host.showLoading()
        addDisposable(UserManager.loginByToken(token, channel, null, event.openid, null, {
            host.hideLoading()
            EventBus.getDefault().post(LoginEvent(host.javaClass, 1))
            // The LoginEvent is posted before the main route opens.
            RouterHelper.openRoute(host, "juvenile.dedao.app", "/go/main")
        }, { message ->
            host.hideLoading()
            message?.let { host.showMessage(it) }
        }, {
            // Third callback. The bundle keys match what AuthBindPhonePresenter.parseIntent reads,
            // so the bind page gets the channel and token for its SMS step.
            host.hideLoading()
            val bundle = Bundle()
            bundle.putString("params_auth_channel", channel)
            bundle.putString(PARAMS_SOURCE, sourceCode ?: "")
            bundle.putString("access_token", token)
            RouterHelper.openRouteWithBundle(host, "juvenile.dedao.passport", "/passport/authbindphone", bundle)
        }))
    }

    fun detach() {
        // Dropping the handler lets go of the QQ helper it holds; then pending requests are
        // cancelled.
        resultHandler = null
        onDestroy()
    }

    companion object {
        const val PARAMS_SOURCE = "params_source"
    }
}
