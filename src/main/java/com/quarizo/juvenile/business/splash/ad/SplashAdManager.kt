/*
 * Keeps the latest splash ad list as JSON in preferences and returns at most one active ad per
 * call, up to a daily cap. updateSplashAds saves the list and preloads each image into the image
 * loader's cache. takeSplashAd later parses that JSON, picks the first ad whose window contains
 * now, and raises today's count.
 */
package com.quarizo.juvenile.business.splash.ad

import com.quarizo.juvenile.utils.TimeUtils
import com.quarizo.libbase.utils.PreferenceProperty
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libdata.manager.ManagerRegistry
import com.google.gson.Gson
import com.drasazo.creator.AppDelegate

import kotlin.jvm.JvmStatic

object SplashAdManager {
    //最大广告展示次数
    private var maxShowTimesInDay = ManagerRegistry.getCachedConfig(AppDelegate.getApplicationContext()).getSplashAdMaxShowTimes()
    private val splashAdLimit = ManagerRegistry.getCachedConfig(AppDelegate.getApplicationContext()).getSplashAdLimit()

    fun getSplashAdLimit() = splashAdLimit

    /**
     * Built once when the object starts, so the count moves to a new day's key only after the
     * process restarts.
     */
    private val showTimesKey = "splash_ad_show_times_in_day " + TimeUtils.getTodayDate()
    //广告json
    private var splashAdJson by PreferenceProperty("splash_ad", "splash_ad_json", "")

    //广告的启动页展示次数
    private var splashAdShowTimesInDay by PreferenceProperty("splash_ad", showTimesKey, 0)


    @JvmStatic
    fun takeSplashAd(): SplashAdBean? {
        if (splashAdShowTimesInDay >= maxShowTimesInDay) return null
        val ads = parseCachedAds() ?: return null
        for (ad in ads) {
            val curTime = System.currentTimeMillis()
            // Both bounds are inclusive, so an ad whose endTime equals now still shows.
            if (curTime < ad.startTime || curTime > ad.endTime) continue
            // Only a returned ad counts, so calls that find no active ad leave the quota
            // unchanged.
            splashAdShowTimesInDay += 1
            return ad
        }
        return null
    }

    /**
     * 不单独存储图片，图片缓存交付给Glide，在获取的时候取出
     */
    @JvmStatic
    fun updateSplashAds(splashAdListBean: SplashAdListBean?) {
        if (splashAdListBean == null) return
        try {
            // If this throws, the previous JSON is kept and the images are still preloaded.
            splashAdJson = Gson().toJson(splashAdListBean)
        } catch (e: Exception) {
        }

        //加载广告图片,只会存在缓存中
        for (data in splashAdListBean.data ?: emptyList()) {
            DdImageUtils.loadWithAppContext(AppDelegate.getApplicationContext(), data.openUrl)
        }

    }


    private fun parseCachedAds(): List<SplashAdBean>? {
        if (splashAdJson.isEmpty()) return null
        try {
            return Gson().fromJson(splashAdJson, SplashAdListBean::class.java).data
        } catch (e: Exception) {
        }
        return null

    }
}
