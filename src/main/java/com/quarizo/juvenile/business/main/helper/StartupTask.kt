package com.quarizo.juvenile.business.main.helper

import android.content.Context
import android.util.Log
import com.drasazo.creator.AppDelegate
import com.quarizo.juvenile.business.main.MainService
import com.quarizo.juvenile.business.main.playlist.PlaylistInitializer
import com.quarizo.juvenile.business.splash.ad.SplashAdManager
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.utils.startup.StartupDialogManager
import io.reactivex.schedulers.Schedulers

/**
 * One-time work once the main screen is up: seed the player with a free audio when nothing was
 * played yet, show the start dialogs (newcomer benefit, operation ads, class purchase), and
 * prefetch the splash ads for the next start.
 */
class StartupTask(private val context: Context) {

    fun start() {
        // The application context keeps the playlist work from holding on to the activity.
        PlaylistInitializer(context.applicationContext).initPlaylistIfEmpty()
        StartupDialogManager.checkAndShow(context)
        fetchSplashAds()
    }

    /**
     * Ads are stored (and their images cached) for the next splash; failures keep the ads stored
     * before.
     */
    private fun fetchSplashAds() {
        // The density goes as the rate query in its Float text form, such as "2.75" or "3.0".
        val density = context.resources.displayMetrics.density.toString()
        // The subscription is kept nowhere, so it runs on after the screen closes. With no
        // observeOn, updateSplashAds runs on an io thread.
        ServiceFactory.createService(MainService::class.java, AppDelegate.getAppEnv().baseUrl)
            .getSplashAds(density)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                SplashAdManager.updateSplashAds(response.body())
            }, { error ->
                Log.w("StartupTask", "splash ads: $error")
            })
    }
}
