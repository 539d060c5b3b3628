/*
 * Runs the splash screen: it hands startup to SplashPresenter and, when the presenter has an ad,
 * shows that ad with a countdown the user can skip. onCreate and onNewIntent both make sure a
 * presenter exists and ask it to request permissions. The presenter then calls preLoadAd and
 * showAd back on this activity, and it ends the screen through finishSplash. While an ad is shown,
 * countDownObserver is registered on the shared Timer and lowers the number in timeTextView on
 * each tick. stopCountDown unregisters the observer on skip, on an ad click and on destroy.
 */
package com.quarizo.juvenile.business.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import com.quarizo.ViewClickHelper
import com.quarizo.biz.bi.report.ReportSplash
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.splash.ad.SplashAdBean
import com.quarizo.juvenile.business.splash.ad.SplashAdManager
import com.quarizo.libbase.statistics.report.sensors.ReportViewAppPage
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.timer.Timer
import com.alvavan.reporter.Reporter
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.activity_splash.*

@RouteNode(path = "/go/splash", desc = "闪屏页面")
class SplashActivity : Activity() {

    // Created lazily in initPresenter and reused when onNewIntent runs on the same instance.
    private var presenter: SplashPresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // If the PatchProxy call reports isSupported, the method returns without running its own
        // body; the same guard opens each method in this class.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 8620, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The presenter is created and its permission request started before the duplicate check,
        // so a duplicate instance still starts that request before it finishes.
        initPresenter()
        finishIfDuplicateLauncher()
    }

    override fun onNewIntent(intent: Intent) {
        if (PatchProxy.proxy(arrayOf<Any?>(intent), this, changeQuickRedirect, false, 8621, arrayOf<Class<*>>(Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onNewIntent(intent)
        // Routing reads the activity's intent, so the new link and extras replace the old ones.
        setIntent(intent)

        // The same instance restarts the permission, timer and routing flow, now using the new
        // intent.
        initPresenter()
    }

    private fun initPresenter() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8622, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (presenter == null) {
            presenter = SplashPresenter(this)
        }
        presenter?.requestPermissions()
    }

    private fun finishIfDuplicateLauncher() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8623, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Finishes only when this activity is not the task root and was started by a launcher MAIN
        // intent, such as a launcher tap while the task already holds activities; deep-link starts
        // with other actions stay open.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                }
            }
        }
    }

    fun preLoadAd(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 8624, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Loads the image into adImageView while it is still hidden, so it is ready when showAd
        // makes it visible.
        DdImageUtils.loadWithCurrentPlaceholder(adImageView, url)
    }

    fun showAd(bean: SplashAdBean) {
        if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 8625, arrayOf<Class<*>>(SplashAdBean::class.java), Void.TYPE).isSupported) {
            return
        }
        val transition = Fade()
        transition.duration = 350
        // Fades in the views whose visibility changes further down.
        TransitionManager.beginDelayedTransition(container, transition)

        Timer.getInstance().addObserver(countDownObserver)

        val skipClickEvent = { view: View ->
            stopCountDown()

            presenter?.finishSplash()

            Reporter.get(ReportSplash::class.java).reportClickIgnore()
        }
        ViewClickHelper.setOnClick(timeLayout, callback = skipClickEvent)

        // The countdown starts at the configured limit; with a limit of 3, the label shows 3, 2,
        // 1, and the splash finishes on the tick that shows 0.
        timeTextView.text = SplashAdManager.getSplashAdLimit().toString()

        //点击广告事件
        val clickToAd = { _: View ->

            stopCountDown()
            if (!TextUtils.isEmpty(bean.linkUrl)) {
                // The presenter's routing reads intent.data before anything else, so setting it
                // here makes finishSplash open the ad link instead of the main or login page; an
                // empty linkUrl leaves the launch intent unchanged.
                intent.data = Uri.parse(bean.linkUrl)
            }

            presenter?.finishSplash()

            Reporter.get(ReportSplash::class.java).reportClickAd()
        }
        ViewClickHelper.setOnClick(adImageView, callback = clickToAd)

        //显示点view
        adImageView.visibility = View.VISIBLE
        timeLayout.visibility = View.VISIBLE

        //point:统计闪屏打开后的动作
        Reporter.get(ReportSplash::class.java).reportShow()

        Reporter.get(ReportViewAppPage::class.java).reportViewAppPage("开屏广告", bean.title, bean.linkUrl)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8626, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()

        // Removes the observer from the singleton Timer so ticks stop reaching this destroyed
        // activity.
        stopCountDown()
    }

    private val countDownObserver = object : Timer.CountDownTimerObserver {

        override fun onNext() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8632, arrayOf(), Void.TYPE).isSupported) {
                return
            }
            // The label text is the countdown's only state, so it must always hold an integer
            // string.
            val textLeft = Integer.parseInt(timeTextView.text.toString())
            if (textLeft > 0) {
                // On the tick from 1 to 0, routing runs through finishSplash, and the label is
                // still set to 0.
                if (textLeft == 1) {
                    presenter?.finishSplash()
                }
                timeTextView.text = (textLeft - 1).toString()
            } else {
                // At 0 or below, the observer unregisters itself and further ticks stop.
                stopCountDown()
                timeTextView.text = "0"
            }
        }
    }

    private fun stopCountDown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8627, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        Timer.getInstance().removeObserver(countDownObserver)

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
