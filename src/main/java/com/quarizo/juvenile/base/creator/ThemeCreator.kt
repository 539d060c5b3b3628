package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.biz.readplan.ReadPlanMusicCache
import com.quarizo.libbase.net.ServiceFactory
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the reading plan themes and music in the background and caches them; until the answer arrives
 * (or when it fails) pages use the themes cached by an earlier start.
 */
class ThemeCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // The Disposable is not kept. The request runs once per start on an io thread, and the
        // results are saved on that thread.
        ServiceFactory.createService(ThemeService::class.java, AppDelegate.getAppEnv().baseUrl)
            .getReadPlanTheme()
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                response.body()?.data?.let {
                    PlanThemeHolder.saveThemes(it)
                    ReadPlanMusicCache.saveMusics(it)
                }
            }, { error ->
                error.printStackTrace()
            })
    }
}
