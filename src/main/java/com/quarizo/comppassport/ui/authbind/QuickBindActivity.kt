/*
 * Screen where a user who signed in through WeChat or QQ binds a phone number. onCreate reads the
 * source page and the channel ("0" WeChat, "1" QQ) from the intent, creates QuickBindPresenter and
 * lets it parse the same intent, then subscribes to EventBus; onDestroy undoes both. The base
 * activity's button callback sends the entered number, a fixed "0" and the country code to
 * checkBindStatus. Back actions open the presenter's exit dialog, and a LoginEvent with
 * currentEvent 1 closes the screen.
 */
package com.quarizo.comppassport.ui.authbind

import android.os.Bundle
import com.quarizo.onClick
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.ui.base.BaseSendSmsActivity
import com.quarizo.comppassport.widget.LoginEditText
import com.quarizo.comppassport.widget.country.IGCCountryWidget
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.statistics.report.sensors.ClickPhoneNumberInput
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 三方登录绑定手机号
 */
@RouteNode(path = "/passport/authbindphone", desc = "第三方快捷登录绑定")
class QuickBindActivity : BaseSendSmsActivity() {

    private var presenter: QuickBindPresenter? = null
    private var sourcePage: String = ""
    private var channel: String = "" //0: 微信 1: QQ

    companion object {

        /**
         * Compared against the "params_auth_channel" extra; AuthBindPresenter also uses these
         * values to pick its dialog title.
         */
        const val CHANNEL_WX = "0"
        const val CHANNEL_QQ = "1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenAdapter.adaptScreen(this)
        // Paired with the unregister in onDestroy; without it, the destroyed activity would still
        // receive events.
        EventBus.getDefault().register(this)
        sourcePage = intent.getStringExtra("params_source") ?: ""
        channel = intent.getStringExtra("params_auth_channel") ?: ""

        presenter = QuickBindPresenter(this)
        presenter?.parseIntent(intent)

        findViewById<LoginEditText>(R.id.etMobile).onClick {
            Reporter.of(ClickPhoneNumberInput::class.java).report(
                    if (channel == CHANNEL_QQ) ""
                    else "")
        }
    }


    override fun onBackPressed() {
        // Default back handling is never invoked, so pressing back never closes the screen
        // directly.
        presenter!!.showExitDialog()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override val setLabel: () -> String
        get() = { "" }

    override val backClick: () -> Unit
        get() = {
            presenter?.showExitDialog()
        }
    override val buttonClick: () -> Unit
        get() = {
            presenter!!.checkBindStatus(findViewById<LoginEditText>(R.id.etMobile).noSpaceString(), "0", findViewById<IGCCountryWidget>(R.id.tvCountryCode).text.toString().replace("+", ""), sourcePage)
        }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.currentEvent == 1) {
            //取消登录界面，返回之前的界面
            finish()
        }
    }
}
