/*
 * Screen for binding QQ and WeChat accounts and for setting or changing the password. onCreate
 * wires click handlers, starts a "third" config request whose text fills the unbind tip strings,
 * and fills the bind labels from the current user. Third-party login results arrive as TokenEvent
 * posts on the main thread and are passed to AuthBindPresenter with the token. onRefreshBind
 * repeats the view setup, so the labels and the presenter are rebuilt from the user the
 * UserManager holds at that moment.
 */
package com.quarizo.comppassport.ui.authbind

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils

import com.quarizo.clicks
import com.quarizo.comppassport.R
import com.quarizo.comppassport.util.appendPWDSource
import com.quarizo.comppassport.net.PassportSmsApi
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDServiceFactory
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.utils.config.bean.config.ConfigBean
import com.luojilab.dedao.component.service.AutowiredService
import com.luojilab.router.facade.annotation.RouteNode
import com.luojilab.share.event.TokenEvent

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_auth_bind_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(path = "/go/authbind", desc = "微信QQ绑定 AuthBindActivity")
class AuthBindActivity : SwipeBackActivity() {

    /**
     * Assigned only inside bindViews, and only when UserManager has a current user; the click
     * handlers, onDestroy, onActivityResult and onAuthLogin all read it.
     */
    private lateinit var presenter: AuthBindPresenter

    private lateinit var baseService: DDBaseService

    private lateinit var userInfo: IGCUserBean

    /**
     * Unbind tip texts: set to empty in onCreate and replaced by applyConfig only with non-empty
     * config values.
     */
    private lateinit var qqUnbindInfo: String

    private lateinit var wxUnchatInfo: String

    lateinit var hwUnchatInfo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutowiredService.Factory.getInstance().create().autowire(this)
        initStatusAndNavigationBar(0, parentToolbar)
        setContentView(R.layout.activity_auth_bind_layout)
        setToolbar(getString(R.string.str_bind_third_part), false)
        // Runs before EventBus registration and before the tip fields are set to empty, and
        // bindViews inside it creates the presenter.
        loadBindConfig()
        EventBus.getDefault().register(this)
        qqUnbindInfo = ""
        wxUnchatInfo = ""
        hwUnchatInfo = ""
    }

    override fun onDestroy() {
        presenter.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 设置点击事件并加载第三方解绑提示配置
     */
    private fun loadBindConfig() {
        // The lambdas read presenter when clicked, not when set, so they reach the presenter
        // bindViews most recently created.
        lnBindQQ.setOnClickListener { presenter.bindQq() }
        lnBindWechat.setOnClickListener { presenter.bindWeChat() }
        bindViews()

        baseService = DDServiceFactory.newInstance(DDBaseService::class.java, DDNetConfig.BASE_URL)
        showLoading("")
        // Success applies the config, and applyConfig hides the loading view; each error path
        // below hides it too.
        NetRequestUtils.request(this, baseService.configObtain("third"), Consumer<ConfigBean> {
            applyConfig(it)
        }, ErrorConsumer(this, object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                super.onCommonError(message)
                hideLoading()
            }

            override fun errorNet() {
                super.errorNet()
                hideLoading()
            }
        }))
    }

    /**
     * Returns the WeChat unbind tip, or an empty string if the config gave none.
     */
    fun getWeChatTipConfig(): String {
        return wxUnchatInfo
    }

    fun getQQTipConfig(): String {
        return qqUnbindInfo
    }

    /**
     * A null or empty config value leaves the field unchanged; for example, if
     * third.text.qqUnbindInfo is null, getQQTipConfig keeps returning "".
     */
    private fun applyConfig(it: ConfigBean) {
        val qqUnbindInfo = it.third?.text?.qqUnbindInfo
        if (!TextUtils.isEmpty(qqUnbindInfo)) this.qqUnbindInfo = qqUnbindInfo!!
        val wxUnbindInfo = it.third?.text?.wxUnbindInfo
        if (!TextUtils.isEmpty(wxUnbindInfo)) this.wxUnchatInfo = wxUnbindInfo!!
        val hwUnbindInfo = it.third?.text?.hwUnbindInfo
        if (!TextUtils.isEmpty(hwUnbindInfo)) this.hwUnchatInfo = hwUnbindInfo!!
        hideLoading()
    }

    /**
     * 绑定视图
     */
    private fun bindViews() {
        // Each call to bindViews registers this click handler again on llPassword.
        llPassword.clicks {
            userInfo.let {
                // If the phone or country code is missing, the click does nothing.
                if (null != it.userPhone && null != it.countryCode) {
                    // An SMS code is sent first; the forget-password message route opens only
                    // after the request succeeds. A failure shows the Throwable's message.
                    PassportSmsApi.sendSmsCode(it.userPhone!!, "1", it.countryCode!!, 0)
                            .subscribe(Consumer<SmsBean> {
                                val bundle = Bundle()
                                bundle.putString("params_phone", userInfo.userPhone)
                                bundle.putString("params_content", userInfo.countryCode!!)
                                // Tags the bundle with PWD source "1" for the opened route.
                                bundle.appendPWDSource("1")
                                RouterHelper.openRouteWithBundle(self(),
                                        "juvenile.dedao.passport",
                                        "/passport/forget/message",
                                        bundle)
                            }, Consumer<Throwable> {
                                showMessage(it.message)
                            })
                }
            }
        }
        // With no current user, userInfo and presenter stay unset and the labels keep their layout
        // values.
        val user = UserManager.instance.getCurrentUser()
        if (user != null) {
            userInfo = user
            presenter = AuthBindPresenter(this)
            updateQqBindState()
            updateWechatBindState()
            // A passwordFlag of 0 shows the set-password label; any other value shows the
            // change-password label.
            if (userInfo.passwordFlag == 0) {
                tvPassword.text = "设置密码"
            } else {
                tvPassword.text = "修改密码"
            }
        }
    }

    private fun updateWechatBindState() {
        // Only 0 (unbound, app colour) and 1 (bound, main text colour) are handled; any other
        // value leaves the label as it was.
        when (userInfo.wechatBind) {
            0 -> {
                tvDescWechat.setTextColor(ContextCompat.getColor(self(), R.color.dd_base_app))
                tvDescWechat.text = "未绑定"
            }
            1 -> {
                tvDescWechat.setTextColor(ContextCompat.getColor(self(), R.color.dd_base_text_main))
                tvDescWechat.text = "已绑定"
            }
        }
    }

    private fun updateQqBindState() {
        when (userInfo.qqBind) {
            0 -> {
                tvDescQQ.setTextColor(ContextCompat.getColor(self(), R.color.dd_base_app))
                tvDescQQ.text = "未绑定"
            }
            1 -> {
                tvDescQQ.setTextColor(ContextCompat.getColor(self(), R.color.dd_base_text_main))
                tvDescQQ.text = "已绑定"
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthLogin(event: TokenEvent) {
        // Type "1" or "0" with success = true calls bindByAccessToken with the same digit as an
        // Int. For example, type "1" gives bindByAccessToken(1, token). Failed events and other
        // types are ignored.
        if ("1" == event.type) {
            if (event.success) {
                presenter.bindByAccessToken(Integer.parseInt("1"), event.token)
            }
        } else if ("0" == event.type) {
            if (event.success) {
                presenter.bindByAccessToken(Integer.parseInt("0"), event.token)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Rebuilds the labels and creates a new AuthBindPresenter from the current user.
     */
    fun onRefreshBind() {
        bindViews()
    }
}
