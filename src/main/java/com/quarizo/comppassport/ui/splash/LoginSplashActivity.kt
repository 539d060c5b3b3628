/*
 * Shows the login entry screen and passes each button press to SplashPresenter, which parses the
 * launching intent and handles registering, logging in, third-party sign-in and activity results.
 * onCreate builds the view, creates the presenter and wires the listeners. It then sets visibility
 * from the presenter's source code and the DataManager login config, so the presenter must exist
 * before those reads. The activity listens on EventBus on the main thread, passing TokenEvent to
 * the presenter and closing itself on LoginEvent. onDestroy detaches the presenter and
 * unregisters. Every method first asks the shared ddIncementalChange whether accessDispatch should
 * run instead of its own body.
 */
package com.quarizo.comppassport.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quarizo.comppassport.R
import com.quarizo.libbase.CoreApplication
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libdata.manager.DataManager
import com.luojilab.ddfix.patchbase.DDIncementalChange
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.router.facade.annotation.RouteNode
import com.luojilab.share.event.TokenEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 引导页
 *
 */
@RouteNode(path = "/passport/login/splash", desc = "v2 登录分发页面")
class LoginSplashActivity : BaseActivity() {
    /**
     * Set in initPresenter; because the property is lateinit, reading it before onCreate reaches
     * initPresenter throws.
     */
    private lateinit var presenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Guard used in each method: when ddIncementalChange is set and isNeedPatch accepts this
        // method's id and arguments, accessDispatch runs and the rest of the body, including the
        // super call, is skipped.
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -641568046, *arrayOf<Any?>(savedInstanceState))) {
            ddIncementalChange!!.accessDispatch(this, -641568046, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        // Registered before any UI work so that TokenEvent and LoginEvent reach this instance;
        // onDestroy pairs it with unregister.
        EventBus.getDefault().register(this)
        hideToolbar()
        initStatusAndNavigationBar(0, null)
        setContentView(R.layout.activity_login_splash)
        // Must run before the back-button and register-view steps below, because both read the
        // presenter's source code.
        initPresenter()
        setClickListeners()
        // The back button is hidden only when the source code's string form equals "10000"; any
        // other source leaves it visible.
        findViewById<DDImageView>(R.id.backButton).visibility = if ("10000" == presenter.getSourceCode().toString()) View.GONE else View.VISIBLE
        updateRegisterViews()
        StatisticsReporter.trackEvent("sndd_login_page", null)
        // Runs last, after the layout is set, because it looks up views by id.
        updateHuaweiLogin()
    }

    /**
     * 华为登录入口
     */
    private fun updateHuaweiLogin() {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, 1081581566, *arrayOf<Any>())) {
            ddIncementalChange!!.accessDispatch(this, 1081581566)
            return
        }
        // The entry and its divider are always toggled together, so the divider never shows
        // without the entry.
        if (CoreApplication.getCoreApp().isHuaWeiChannel()) {
            findViewById<LinearLayout>(R.id.llHWLogin).visibility = View.VISIBLE
            findViewById<View>(R.id.view_hw_spilt).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llHWLogin).visibility = View.GONE
            findViewById<View>(R.id.view_hw_spilt).visibility = View.GONE
        }
    }

    override fun onResume() {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1512649357, *arrayOf<Any>())) {
            ddIncementalChange!!.accessDispatch(this, -1512649357)
            return
        }
        super.onResume()
        // Fades the root in over 300 ms each time the page returns to the foreground, undoing the
        // fade-out started in onPause.
        findViewById<RelativeLayout>(R.id.llRoot).animate().alpha(1f).setDuration(300).start()

        closeKeyboard()
    }

    override fun onPause() {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, 797441118, *arrayOf<Any>())) {
            ddIncementalChange!!.accessDispatch(this, 797441118)
            return
        }
        super.onPause()
        // Fades the root out over 1000 ms; onResume restores full opacity the next time the page
        // is shown.
        findViewById<RelativeLayout>(R.id.llRoot).animate().alpha(0f).setDuration(1000).start()
    }

    /**
     * 刷新注册页面
     */
    private fun updateRegisterViews() {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, 861634907, *arrayOf<Any>())) {
            ddIncementalChange!!.accessDispatch(this, 861634907)
            return
        }
        // Only the exact string "1" shows tvTakeYouTime; any other value, empty included, hides
        // it. INVISIBLE rather than GONE keeps its space in the layout.
        val regByUserCodeState = DataManager.getLoginConfig(this).getRegByUserCodeState() == "1"
        findViewById<DDTextView>(R.id.tvTakeYouTime).visibility = if (regByUserCodeState) View.VISIBLE else View.INVISIBLE
        //登录注册按钮
        findViewById<Button>(R.id.btnRegister).text = DataManager.getLoginConfig(this).getRegisterText()

        //背景图
        findViewById<DDImageView>(R.id.bg_login_splash).setImgUrlWithHolder(
                R.mipmap.icon_login_splash,
                DataManager.getLoginConfig(this).getSplashImageUrl())

        //来源为 20000 时隐藏 tvTakeYouTime
        if (findViewById<DDTextView>(R.id.tvTakeYouTime).visibility == View.VISIBLE) {
            // Runs after the config step. With state "1" and source "20000", the text ends up
            // INVISIBLE. With any other state it is already INVISIBLE, and the source is not read.
            if ("20000" == presenter.getSourceCode()) {
                findViewById<DDTextView>(R.id.tvTakeYouTime).visibility = View.INVISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, 1257714799, *arrayOf<Any?>(requestCode, resultCode, data))) {
            ddIncementalChange!!.accessDispatch(this, 1257714799, requestCode, resultCode, data)
            return
        }
        // Results are forwarded only when the presenter supplies a handler; otherwise they are
        // dropped. The getter is called twice, so it must return the same non-null handler both
        // times, or the !! throws.
        if (presenter.getResultHandler() != null) {
            presenter.getResultHandler()!!.handleResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1504501726, *arrayOf<Any>())) {
            ddIncementalChange!!.accessDispatch(this, -1504501726)
            return
        }
        // Detaches the presenter and stops event delivery before the base class tears down.
        presenter.detach()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** 初始化presenter  */
    private fun initPresenter() {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, 1944500223, *arrayOf<Any>())) {
            ddIncementalChange!!.accessDispatch(this, 1944500223)
            return
        }
        presenter = SplashPresenter(this)
        val intent = intent
        // Parses the launching intent before any getSourceCode call in onCreate.
        presenter.parseIntent(intent)
    }

    private fun setClickListeners() {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -2005503893, *arrayOf<Any>())) {
            ddIncementalChange!!.accessDispatch(this, -2005503893)
            return
        }

        //返回按钮
        findViewById<DDImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each listener records the click with AutoPointHelper before the
                // ddIncementalChange check, so the click is tracked even when accessDispatch
                // handles it. All seven listeners pass the same id.
                AutoPointHelper.getInstance().trackClick(v)
                if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1912803358, *arrayOf<Any>(v)!!)) {
                    ddIncementalChange!!.accessDispatch(this, -1912803358, v)
                } else {
                    this@LoginSplashActivity.finish()
                }
            }
        })

        findViewById<Button>(R.id.btnRegister).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1912803358, *arrayOf<Any>(v)!!)) {
                    ddIncementalChange!!.accessDispatch(this, -1912803358, v)
                } else {
                    // Register and login both go through openAccountPage and differ only in the
                    // status string passed.
                    this@LoginSplashActivity.presenter.openAccountPage("register_status")
                }
            }
        })

        findViewById<Button>(R.id.btnLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1912803358, *arrayOf<Any>(v)!!)) {
                    ddIncementalChange!!.accessDispatch(this, -1912803358, v)
                } else {
                    this@LoginSplashActivity.presenter.openAccountPage("login_status")
                }
            }
        })

        findViewById<DDTextView>(R.id.tvTakeYouTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1912803358, *arrayOf<Any>(v)!!)) {
                    ddIncementalChange!!.accessDispatch(this, -1912803358, v)
                } else {
                    this@LoginSplashActivity.presenter.openTakeYouTime()
                }
            }
        })

        findViewById<LinearLayout>(R.id.llQQLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1912803358, *arrayOf<Any>(v)!!)) {
                    ddIncementalChange!!.accessDispatch(this, -1912803358, v)
                } else {
                    // QQ, WeChat and Huawei each have their own presenter entry point. Their
                    // sign-in results come back through onAuthLogin or onActivityResult.
                    this@LoginSplashActivity.presenter.loginWithQQ()
                }
            }
        })

        findViewById<LinearLayout>(R.id.llWXLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1912803358, *arrayOf<Any>(v)!!)) {
                    ddIncementalChange!!.accessDispatch(this, -1912803358, v)
                } else {
                    this@LoginSplashActivity.presenter.loginWithWeChat()
                }
            }
        })
        findViewById<LinearLayout>(R.id.llHWLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1912803358, *arrayOf<Any>(v)!!)) {
                    ddIncementalChange!!.accessDispatch(this, -1912803358, v)
                } else {
                    this@LoginSplashActivity.presenter.loginWithHuawei()
                }
            }
        })
    }

    /** 联合登录完成之后返回的事件  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthLogin(event: TokenEvent) {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -61581127, *arrayOf<Any>(event)!!)) {
            ddIncementalChange!!.accessDispatch(this, -61581127, event)
        } else {
            // No early return here; the else branch keeps the presenter call from also running
            // after dispatch.
            presenter.handleTokenEvent(event)
        }
    }

    /** 登录事件  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (ddIncementalChange != null && ddIncementalChange!!.isNeedPatch(this, -1633834085, *arrayOf<Any>(event)!!)) {
            ddIncementalChange!!.accessDispatch(this, -1633834085, event)
            return
        }
        // Only currentEvent 1 closes this page; every other value is ignored.
        if (event.currentEvent == 1) {
            finish()
        }
    }

    companion object {
        /**
         * Shared by all instances and every method in this class; while it is null, each guard
         * falls through to the normal body.
         */
        private var ddIncementalChange: DDIncementalChange? = null
    }
}
