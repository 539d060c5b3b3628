/*
 * Shows whether the signed-in user's QQ and WeChat accounts are bound, and starts binding through
 * each platform's SDK. onCreate inflates the layout and calls init, which hooks both rows to
 * AuthBindPresenter, paints the status labels and loads the unbind tip texts that the presenter
 * can read through the two getters. Authorization results arrive as TokenEvent on the main thread
 * and are passed to the presenter by type. QQ login also needs the activity result forwarded to
 * its helper. onRefreshBind repaints the labels after the binding changes.
 */
package com.quarizo.comppassport.authbind

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarizo.comppassport.R
import com.quarizo.libbase.account.UserInfoBean
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDServiceFactory
import com.quarizo.libbase.net.RequestHelper
import com.quarizo.libbase.net.error.NetErrorConsumer
import com.quarizo.libbase.net.error.SimpleNetErrorListener
import com.quarizo.libbase.utils.QqLoginHelper
import com.quarizo.libbase.utils.UserInfoUtils
import com.quarizo.libbase.utils.config.bean.ConfigBean
import com.luojilab.dedao.component.service.AutowiredService
import com.luojilab.router.facade.annotation.RouteNode
import com.luojilab.share.core.ShareConfig
import com.luojilab.share.event.TokenEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_auth_bind_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 微信QQ绑定
 */
@RouteNode(desc = "微信QQ绑定 AuthBindActivity", path = "/go/authbind")
class AuthBindActivity : SwipeBackActivity() {

    lateinit var userInfo: UserInfoBean
    private var wxApi: IWXAPI? = null
    private var qqLogin: QqLoginHelper?=null
    lateinit var presenter: AuthBindPresenter
    lateinit var baseService: DDBaseService
    /**
     * Unbind tip texts come from the "third" config request in init and are read back through
     * getWeChatTipConfig and getQQTipConfig.
     */
    lateinit var wxUnchatInfo: String
    lateinit var qqUnbindInfo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutowiredService.Factory.getInstance().create().autowire(this)

        initStatusAndNavigationBar(0, toolbar)
        setContentView(R.layout.activity_auth_bind_layout)
        setToolbar("微信QQ绑定", false)
        init()

        EventBus.a().a(this)
        // Gives both lateinit tip fields a value, so the getters do not throw when the config
        // lacks a text or the request fails.
        this.qqUnbindInfo = ""
        this.wxUnchatInfo = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.a().c(this)
    }

    fun init() {
        lnBindQQ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onQQItemClick()
            }
        })
        lnBindWechat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onWechatItemClick()
            }
        })
        bindView()
        baseService = DDServiceFactory.newInstance(DDBaseService::class.java, DDNetConfig.BASE_URL)
        showLoading("")
        // On success, a tip is overwritten only when the config holds a non-empty text, so a
        // missing text keeps the current value. Both error paths only hide the loading view.
        RequestHelper.request(this, baseService.configObtain("third"), object : Consumer<ConfigBean> {
            @Throws(Exception::class)
            override fun accept(configBean: ConfigBean) {
                if (configBean.third != null && configBean.third.text != null) {
                    if (!TextUtils.isEmpty(configBean.third.text.qqUnbindInfo)) {
                        qqUnbindInfo = configBean.third.text.qqUnbindInfo
                    }
                    if (!TextUtils.isEmpty(configBean.third.text.wxUnbindInfo)) {
                        wxUnchatInfo = configBean.third.text.wxUnbindInfo
                    }
                }
                hideLoading()
            }
        }, NetErrorConsumer(this, object : SimpleNetErrorListener() {
            override fun onCommonError(msg: String?) {
                super.onCommonError(msg)
                hideLoading()
            }

            override fun errorNet() {
                super.errorNet()
                hideLoading()
            }
        }))
    }

    fun getWeChatTipConfig(): String {
        return this.wxUnchatInfo
    }

    fun getQQTipConfig(): String {
        return this.qqUnbindInfo
    }

    /**
     * Re-reads the stored user info on each call and builds a new presenter, so onRefreshBind also
     * replaces the presenter. A status other than 0 or 1 leaves its label as it was. For example,
     * qqBind = 1 sets "已绑定" in the main text colour.
     */
    fun bindView() {
        userInfo = UserInfoUtils.getUserInfo(this)
        presenter = AuthBindPresenter(this)

        //qq绑定状态
        when (userInfo.qqBind) {
            0 -> {//未绑定
                tvDescQQ.setTextColor(resources.getColor(R.color.dd_base_app))
                tvDescQQ.text = "未绑定"
            }
            1 -> {//已绑定
                tvDescQQ.setTextColor(resources.getColor(com.quarizo.libwidget.R.color.dd_base_text_main))
                tvDescQQ.text = "已绑定"

            }
        }
        //微信绑定状态
        when (userInfo.wechatBind) {
            0 -> {//未绑定
                tvDescWechat.setTextColor(resources.getColor(R.color.dd_base_app))
                tvDescWechat.text = "未绑定"

            }
            1 -> {//已绑定
                tvDescWechat.setTextColor(resources.getColor(com.quarizo.libwidget.R.color.dd_base_text_main))
                tvDescWechat.text = "已绑定"
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthLogin(event: TokenEvent) {
        // Events whose success flag is false, and types other than these two, are dropped without
        // any feedback.
        if ("tencent" == event.type) {
            if (event.success) {
                val authToken = event.token
                presenter.onQQAuthorized(authToken)
            }
        } else if ("wechat" == event.type) {
            if (event.success) {
                val authToken = event.token
                presenter.onWechatAuthorized(authToken)
            }
        }
    }

    fun openWeChatApp() {
        // The WeChat API is created and registered on the first request only, then reused for
        // later taps.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.d, false)
            wxApi!!.registerApp(ShareConfig.d)
        }
        // If WeChat is not installed, only a toast is shown and no auth request is sent.
        if (wxApi!!.isWXAppInstalled()) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // WeChat returns the state value unchanged with its auth response.
            req.state = "com_quarizo_juvenile"
            wxApi!!.sendReq(req)

        } else {
            showMessage(this.getResources().getString(R.string.toast_install_wechat_please))
        }
    }

    fun openQQApp() {
        // A new helper is made on each tap and kept in the field, so onActivityResult can hand it
        // the login result.
        this.qqLogin= QqLoginHelper()
        this.qqLogin?.login(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call skips forwarding when QQ login was never started.
        this.qqLogin?.onActivityResult(requestCode, resultCode, data)
    }

    //更新绑定状态
    fun onRefreshBind() {
        // Both labels are read again from the stored user info, so that info must already be
        // updated when this is called.
        this.bindView()
    }
}
