/*
 * Response whose data holds splash ads; SplashAdManager stores it as JSON.
 */
package com.quarizo.juvenile.business.splash.ad

import android.support.annotation.Keep

import com.quarizo.libbase.net.ApiResponse

@Keep
class SplashAdListBean : ApiResponse<List<SplashAdBean>>() {}
