/*
 * Checks for an app upgrade and carries the download through EventBus. init stores the application
 * and config and registers this object once. checkUpgrade asks the gateway, limits automatic
 * checks to one a day with a stamp in SharedPreferences, and opens UpgradeActivity with the
 * answer. A real offer is kept in offered and binds the download client. The screen's action 1
 * starts the download, and its callbacks post actions 2 (progress), 3 (error) and 4 (file) back on
 * the same bus.
 */
package com.quarizo.juvenile.upgrade

import android.app.Application
import android.content.Context
import android.content.Intent
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean
import com.quarizo.juvenile.upgrade.download.DownloadClient
import com.quarizo.juvenile.upgrade.download.DownloadService
import com.quarizo.juvenile.upgrade.eventbus.EmptyAction
import com.quarizo.juvenile.upgrade.net.ApiService
import com.quarizo.juvenile.upgrade.net.RetrofitClient
import com.quarizo.juvenile.upgrade.ui.UpgradeActivity
import com.quarizo.juvenile.upgrade.utils.AppUpgradeLog
import com.quarizo.juvenile.upgrade.utils.UpgradeAppUtils
import com.quarizo.juvenile.upgrade.utils.ApplicationStatusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Entry of the upgrade module: asks the server whether a newer version is offered, opens the
 * upgrade screen, and drives the download that the screen's upgrade button asks for (action 1),
 * reporting progress (action 2) and the finished file (action 4) back to the screen.
 */
object UpgradeHelper {

    /** Automatic checks run at most once in this period; manual ones always run. */
    const val AUTO_CHECK_INTERVAL_MS = 24 * 60 * 60 * 1000L

    /**
     * SharedPreferences file and key that hold the time of the last automatic check.
     */
    private const val PREFS = "igc_app_upgrade"
    private const val KEY_LAST_AUTO_CHECK = "key_last_auto_check"

    private var application: Application? = null
    private var config: UpgradeConfig? = null
    private var downloadClient: DownloadClient? = null
    /**
     * The check in flight; a new check disposes it first.
     */
    private var checkDisposable: Disposable? = null

    /** The upgrade last offered by the server; the download fetches this one. */
    private var offered: UpdateConfigBean? = null

    @JvmStatic
    fun init(application: Application, config: UpgradeConfig, statisticsCallback: StatisticsCallback?) {
        this.application = application
        this.config = config
        ApplicationStatusHelper.getInstance().setStatisticsCallback(statisticsCallback)
        // Registered at most once, so calling init again only replaces the application and config.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean = application != null && config != null

    /**
     * @param manual the user asked (e.g. from settings): "already the newest" is shown too, and
     * the daily limit does not apply.
     * @param ignoreInterval check even when an automatic check ran less than a day ago.
     */
    @JvmStatic
    fun checkUpgrade(manual: Boolean, ignoreInterval: Boolean) {
        // Before init nothing happens.
        val app = application ?: return
        val upgradeConfig = config ?: return
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        if (!manual && !ignoreInterval) {
            val last = prefs.getLong(KEY_LAST_AUTO_CHECK, 0L)
            // The interval is 86400000 ms. A check 3600000 ms after the stamp returns, while no
            // stamp (0), or a clock set back below the stamp, checks again.
            if (last > 0 && now - last in 0 until AUTO_CHECK_INTERVAL_MS) {
                return
            }
            // Stamped before the request, so a failed automatic check also waits a day.
            prefs.edit().putLong(KEY_LAST_AUTO_CHECK, now).apply()
        }
        // Only the latest check's answer reaches the handler.
        checkDisposable?.dispose()
        checkDisposable = RetrofitClient.create(ApiService::class.java, upgradeConfig.gatewayUrl)
            .getUpgradeConfig(requestHeaders(app))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                val update = bean.data
                // An answer without data is ignored, even for a manual check.
                if (update != null) {
                    onUpgradeOffered(app, update, manual)
                }
            }, { error ->
                AppUpgradeLog.error("AppUpgrade", "check failed: $error")
            })
    }

    /**
     * The client's version, sent so the server can decide which (gray) upgrade to offer.
     */
    private fun requestHeaders(context: Context): Map<String, String> {
        return mapOf(
            "versionCode" to UpgradeAppUtils.getVersionCode(context).toString(),
            "versionName" to UpgradeAppUtils.getVersionName(context),
            "platform" to "android"
        )
    }

    /**
     * "No upgrade" is only shown when the user asked; offered upgrades (forced or recommended)
     * always open the screen.
     */
    private fun onUpgradeOffered(context: Context, update: UpdateConfigBean, manual: Boolean) {
        // An automatic check with no upgrade ends silently; a manual one still opens the screen
        // with the no-upgrade view.
        if (update.update == UpdateConfigBean.UPGRADE_NO && !manual) {
            return
        }
        if (update.update != UpdateConfigBean.UPGRADE_NO) {
            // Only real offers replace offered and bind the download client, so a later no-upgrade
            // answer keeps the earlier offer.
            offered = update
            bindDownloadService(context)
        }
        val intent = Intent(context, UpgradeActivity::class.java)
        // NEW_TASK lets the screen start from the application context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("UpdateConfigBean", update)
        intent.putExtra("VIEW_ID", update.update)
        context.startActivity(intent)
    }

    private fun bindDownloadService(context: Context) {
        // Created once on the application context and bound; later offers reuse it.
        if (downloadClient == null) {
            downloadClient = DownloadClient(context.applicationContext).also { it.bind() }
        }
    }

    /**
     * The upgrade screen posts action 1 when its upgrade button is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpgradeAction(action: EmptyAction<*>) {
        // The actions this object posts itself (2, 3 and 4) also arrive here and are ignored.
        if (action.action == 1) {
            startDownload()
        }
    }

    private fun startDownload() {
        // Without an offer, a config or a bound client, the button does nothing.
        val update = offered ?: return
        val upgradeConfig = config ?: return
        val client = downloadClient ?: return
        client.download(update, upgradeConfig, object : DownloadService.DownloadCallback {
            override fun onStart() {
                AppUpgradeLog.info("AppUpgrade", "download started")
            }

            override fun onError(msg: String?) {
                AppUpgradeLog.error("AppUpgrade", "download failed: $msg")
                // Action 3 carries no payload.
                post(3, null)
            }

            override fun onProgress(progress: Int) {
                post(2, progress)
            }

            override fun onComplete(apkFile: File?) {
                post(4, apkFile)
            }
        })
    }

    private fun post(code: Int, payload: Any?) {
        // Each post builds a new EmptyAction that returns the given code and payload.
        EventBus.getDefault().post(object : EmptyAction<Any?>() {
            override fun getAction(): Int = code

            override fun getT(): Any? = payload
        })
    }
}
