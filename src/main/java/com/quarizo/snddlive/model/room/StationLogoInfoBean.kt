/*
 * Holds a nullable station logo string with its width and height.
 */
package com.quarizo.snddlive.model.room

import android.support.annotation.Keep

@Keep
data class StationLogoInfoBean(val stationLogo: String?, val width: Int, val height: Int)
