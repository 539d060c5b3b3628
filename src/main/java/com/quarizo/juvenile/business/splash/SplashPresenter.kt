/*
 * Drives the splash flow: a permission request, the ad choice, a fixed delay, then routing to the
 * next page. requestPermissions is the entry point, and both its success and error paths call
 * startSplashTimer. That method takes one ad from SplashAdManager and has the activity preload it.
 * After 1500 ms on the main thread, it either asks the activity to show the ad or calls
 * finishSplash. finishSplash reports the app open, stores the WeChat flag from the intent extras,
 * routes by intent data, pending tasks or login state, and finishes the activity; splashAd links
 * the timer start to its end.
 */
package com.quarizo.juvenile.business.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.NotificationManagerCompat
import android.text.TextUtils
import android.util.DisplayMetrics
import com.blankj.utilcode.util.PhoneUtils
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.juvenile.business.splash.ad.SplashAdBean
import com.quarizo.juvenile.business.splash.ad.SplashAdManager
import com.quarizo.libbase.AppConfig
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportOpenApp
import com.quarizo.libbase.statistics.report.ReportOpenAppOld
import com.quarizo.libbase.statistics.report.sensors.OpenPush
import com.quarizo.libbase.statistics.report.sensors.ReportH5OpenNative
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.PendingTaskHolder
import com.quarizo.libdata.manager.ManagerRegistry
import com.alvavan.reporter.Reporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.permission.runtime.PermissionRequester
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashPresenter(host: SplashActivity) : BasePagePresenter<SplashActivity>(host) {

    /**
     * Time between the permission result and the decision to show an ad or leave.
     */
    private val delayMillis = 1500L
    private var splashAd: SplashAdBean? = null


    init {
        // A stored value of 0 means no density has been recorded, so the display's densityDpi is
        // written only the first time.
        if (ManagerRegistry.getCache(host).getDensityDpi() == 0) {
            //记录屏幕密度（仅在尚未记录时）
            val dm: DisplayMetrics = DisplayMetrics()
            val windowManager = host.windowManager
            val display = windowManager.defaultDisplay
            display.getMetrics(dm)
            val densityDpi = dm.densityDpi
            ManagerRegistry.getCache(host).setDensityDpi(densityDpi)
        }
    }


    fun requestPermissions() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8633, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Both permissions are asked for in one request; whatever the outcome, including an error,
        // the splash timer starts, so a denial never blocks startup.
        addDisposable(PermissionRequester(host)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ aBoolean ->
                    startSplashTimer()

                    // Even on a true result, READ_PHONE_STATE is checked again before the IMEI is
                    // read into AppConfig.
                    if (aBoolean!!) {
                        if (ActivityCompat.checkSelfPermission(host,
                                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            AppConfig.DeviceInfo.imei = PhoneUtils.getIMEI()
                        }
                    }

                    // Reports 1 when notifications are enabled for the app and 0 otherwise.
                    Reporter.get(OpenPush::class.java).report(if (NotificationManagerCompat.from(host).areNotificationsEnabled()) 1 else 0)

                }, {
                    startSplashTimer()
                }))

    }

    private fun startSplashTimer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8634, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        //加载广告
        loadAndPreloadAd()

        //延迟跳转
        addDisposable(io.reactivex.Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    //展示广告
                    showAdOrFinish()
                }, Consumer<Throwable> { it.printStackTrace() })
        )
    }

    private fun loadAndPreloadAd() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8635, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Stored so that showAdOrFinish, after the delay, shows the same ad whose image was
        // preloaded.
        splashAd = SplashAdManager.takeSplashAd()

        if (splashAd != null) {
            // Only openUrl (the image) is preloaded here; linkUrl is used later, when the ad is
            // clicked.
            host.preLoadAd(splashAd?.openUrl)
        }
    }

    private fun showAdOrFinish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8636, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (splashAd != null) {
            host.showAd(splashAd!!)
        } else {
            finishSplash()
        }
    }

    /**
     * Called from the timer when there is no ad, and from the skip button, an ad click and the
     * last countdown tick.
     */
    fun finishSplash() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8637, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        reportAppOpen()

        checkWeChatFlag()

        // Runs after any ad click has written intent.data, which routing checks first.
        routeFromIntent()

        host.finish()
    }

    private fun routeFromIntent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8638, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val splashIntent = host.intent

        val data = splashIntent.data
        // 由外部链接打开时，直接跳转到该链接
        if (data != null) {
            openMainOrUrl(data.toString())

            val reqSource = data.getQueryParameter("start_url_source")
            val startUrl = data.getQueryParameter("start_url")
            if (!TextUtils.isEmpty(reqSource) && !TextUtils.isEmpty(startUrl)) {
                Reporter.get(ReportH5OpenNative::class.java).reportH5OpenNative(startUrl, reqSource)
            }
            host.finish()
            return
        }

        // While PendingTaskHolder holds tasks, no page is opened here; finishSplash still finishes
        // the activity.
        if (hasPendingTasks()) {
            return
        }

        // 未登录时打开登录页，否则打开首页
        if (UserManager.instance.isLoggedIn() || UserManager.instance.isGuest()) {
            openMainOrUrl(null)

        } else {
            openMainOrUrl("drasazo://juvenile.dedao.passport/passport/v2/login?params_source=source_splash")
        }
    }

    private fun checkWeChatFlag() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8639, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val bundle = host.intent.extras
        // Only the exact string "1" stores true; a missing, empty or other value stores false, so
        // each launch overwrites the previous flag.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("isFromWeChat")) && "1" == bundle.getString("isFromWeChat")) {
            saveFromWeChat(true)
        } else {
            saveFromWeChat(false)
        }

    }

    private fun hasPendingTasks(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8640, arrayOf(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return PendingTaskHolder.tasks.size > 0
    }

    private fun openMainOrUrl(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 8641, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        val mainUrl = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/main")
        // A url that already contains the main route is opened as it is; any other non-empty url
        // is passed to the main route as "params_url", and null or empty opens the main route with
        // no bundle.
        if (!TextUtils.isEmpty(url)  && url!!.contains(mainUrl)) {
            RouterHelper.openUrl(host, url)
            return
        }

        var bundle: Bundle? = null
        if (!TextUtils.isEmpty(url)) {
            bundle = Bundle()
            bundle.putString("params_url", url.toString())
        }

        RouterHelper.openRouteWithBundle(host, "juvenile.dedao.app", "/go/main", bundle)
    }

    private fun saveFromWeChat(isAutoLogin: Boolean) {
        // The boolean is handed to the proxy as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isAutoLogin) 1 else 0).toByte()), this, changeQuickRedirect, false, 8642, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        ManagerRegistry.getAppPrefs(host).setFromWeChat(isAutoLogin)
    }

    private fun reportAppOpen() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8643, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        Reporter.get(ReportOpenAppOld::class.java).report()

        // The first-open flag is cleared right after it is reported, so only the first call sends
        // "first_open" and later ones send "openapp".
        if (ManagerRegistry.getAppPrefs(host).isFirstOpen()) {
            Reporter.get(ReportOpenApp::class.java).report("first_open")
            ManagerRegistry.getAppPrefs(host).setFirstOpen(false)
        } else {
            Reporter.get(ReportOpenApp::class.java).report("openapp")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
