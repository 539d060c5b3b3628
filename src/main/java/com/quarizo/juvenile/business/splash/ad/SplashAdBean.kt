/*
 * One splash ad; its show window is startTime to endTime in epoch milliseconds.
 */
package com.quarizo.juvenile.business.splash.ad

import android.support.annotation.Keep

@Keep
class SplashAdBean(val id: String?, val title: String?, val openUrl: String?, val startTime: Long, val endTime: Long, val linkUrl: String?)
