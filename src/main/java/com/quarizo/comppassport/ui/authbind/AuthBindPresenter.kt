/*
 * Drives binding of a WeChat or QQ account to the signed-in user for AuthBindActivity. bindWeChat
 * and bindQq read the current user from UserManager and store it in userInfoBean. If the channel
 * is not yet bound they start that channel's authorization; otherwise they open the shared
 * purchase dialog. bindByAccessToken logs in with a token of a given type and has the host refresh
 * its bind state. Each network call goes through addDisposable, so the base presenter owns its
 * subscription.
 */
package com.quarizo.comppassport.ui.authbind

import android.content.Intent
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.authbind.QuickBindActivity.Companion.CHANNEL_QQ
import com.quarizo.comppassport.ui.authbind.QuickBindActivity.Companion.CHANNEL_WX
import com.quarizo.core.presenter.BaseActivityPresenter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.utils.QqLoginHelper
import com.quarizo.libbase.widget.dialog.purchase.DDPurchaseDialog
import com.luojilab.share.core.ShareConfig
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class AuthBindPresenter(host: AuthBindActivity) : BaseActivityPresenter<AuthBindActivity>(host) {

    /**
     * Created on the first WeChat attempt and reused afterwards, so registerApp runs once per
     * presenter.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Replaced on every QQ attempt, so onActivityResult reaches only the most recent helper and
     * does nothing before the first attempt.
     */
    private var qqAuthHelper: QqLoginHelper? = null
    /**
     * Set only by bindWeChat or bindQq when a current user exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfoBean: IGCUserBean

    fun bindWeChat() {
        UserManager.instance.currentUser?.run {
            userInfoBean = this
            // Any value other than exactly 1 counts as unbound, so null, 0 or 2 all start
            // authorization.
            if (wechatBind == null || wechatBind != 1) {//微信未绑定
                launchWeChatAuth()
            } else {
                showPurchaseDialog("")
            }
        }
    }

    fun bindQq() {
        UserManager.instance.currentUser?.run {
            userInfoBean = this
            if (qqBind == null || qqBind!= 1) {//QQ未绑定
                launchQqAuth()
            } else {
                showPurchaseDialog("")
            }
        }
    }

    /**
     * Built once with the presenter and reused, so each showPurchaseDialog call overwrites the
     * previous title and confirm listener instead of creating a new dialog.
     */
    val purchaseDialog: DDPurchaseDialog = DDPurchaseDialog(host)
    private fun showPurchaseDialog(type: String) {
        // The title comes from the host's tip config for the matching channel constant, "0" or
        // "1"; any other type yields the literal "nothing".
        val strTitle = when (type) {
            CHANNEL_WX -> host.getWeChatTipConfig()
            CHANNEL_QQ -> host.getQQTipConfig()
            else -> "nothing"
        }
        purchaseDialog.apply {
            this.showBottomSheetDialog()
            this.setTitle(strTitle)
            this.setConfirmClickListener(object : DDPurchaseDialog.OnConfirmClickListener {
                override fun onConfirmClick() {
                    host.showLoading("")
                    // On success the host reloads its bind state before hiding the loader; on
                    // failure the loader hides and a message is shown only when one is provided.
                    addDisposable(UserManager.instance.fetchUserInfoByType(
                            type.toInt(),
                            {
                                host.onRefreshBind()
                                host.hideLoading()
                            },
                            {
                                host.hideLoading()
                                if (it != null)
                                    host.showMessage(it)
                            }))
                    // The dialog closes as soon as the request starts; the result is reported
                    // through the host, not the dialog.
                    this@apply.dismiss()
                }

                override fun onClickCancel() {
                    this@apply.dismiss()
                }
            })
        }
    }

    private fun launchWeChatAuth() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(host, ShareConfig.wxAppId, false)
            wxApi!!.registerApp(ShareConfig.wxAppId)
        }
        // If WeChat is not installed, a toast asks the user to install it and no authorization
        // request is sent.
        if (!wxApi!!.isWXAppInstalled) {
            host.showMessage(host.resources.getString(R.string.toast_install_wechat_please))
            return
        }

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat returns this state string in its auth response, so the receiver can tell a bind
        // request apart from other auth requests.
        req.state = "com_quarizo_juvenile_bind"
        wxApi!!.sendReq(req)
    }

    private fun launchQqAuth() {
        qqAuthHelper = QqLoginHelper()
        qqAuthHelper!!.login(host)
    }

    /**
     * Must be forwarded from the host activity's onActivityResult, because the QQ login result
     * arrives only through this call.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        qqAuthHelper?.onLoginActivityResult(requestCode, resultCode, data)
    }

    fun bindByAccessToken(accessType: Int, access_token: String) {
        host.showLoading("")
        addDisposable(UserManager.instance.loginWithToken(
                accessType,
                access_token,
                null,
                null,
                {
                    host.onRefreshBind()
                    host.hideLoading()
                },
                {
                    host.hideLoading()
                    if (it != null)
                        host.showMessage(it)
                }))
    }


}
