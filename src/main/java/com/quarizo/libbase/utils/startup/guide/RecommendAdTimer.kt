/*
 * Limits a recommendation popup to one show per 7200 seconds by storing the last show time as a
 * string of epoch seconds. shouldShowRecommendAd compares the current time with that stored value.
 * recordRecommendAdTime stores the current time after a show. resetRecommendAdTime stores "0" so
 * the next check passes.
 */
package com.quarizo.libbase.utils.startup.guide

import android.content.Context
import android.text.TextUtils
import com.quarizo.libbase.utils.PreferenceStore

/**
 *弹窗时间状态记录
 */
class RecommendAdTimer constructor(context: Context) {

    /**
     * 规定时间内只展示一次弹窗的间隔
     */
    private val intervalSeconds = 7200L
    /**
     * 最后一次弹窗的时间 格式 秒时间戳
     */
    private val lastRecommendAdTime: String
        get() {
            // This getter reads the store on every access, so it always reflects the latest write.
            return ddSpConfig.getString("key_last_recommend_ad_time")
        }
    private val ddSpConfig = PreferenceStore(context, "dd.juvenile.config")

    fun shouldShowRecommendAd(): Boolean {
        var lastRecommendAdTime = 0L
        if (!TextUtils.isEmpty(this@RecommendAdTimer.lastRecommendAdTime)) {
            // toLong throws if the stored text is not a plain integer.
            lastRecommendAdTime = this@RecommendAdTimer.lastRecommendAdTime.toLong()
        }
        // An empty value counts as 0, so the check passes. For example, with last=1000 and
        // now=8201, 7201 > 7200 gives true, but exactly 7200 seconds later gives false.
        return System.currentTimeMillis() / 1000 - lastRecommendAdTime > intervalSeconds
    }

    /**
     * 只设置弹窗的时间
     */
    fun recordRecommendAdTime() {
        val curSecond = System.currentTimeMillis() / 1000
        ddSpConfig.putString("key_last_recommend_ad_time", (curSecond).toString())
    }

    fun resetRecommendAdTime() {
        ddSpConfig.putString("key_last_recommend_ad_time", (0).toString())
    }

}
