/*
 * Gson-mapped record of mid, low and high quality URLs, a plain url and a duration kept as text;
 * every field defaults to null, so absent keys stay null.
 */
package com.quarizo.feature.live.router.beans

import android.support.annotation.Keep

@Keep
data class RecordUrlBean(
        @com.google.gson.annotations.SerializedName("midUrl")
        var midUrl: String? = null,
        @com.google.gson.annotations.SerializedName("lowUrl")
        var lowUrl: String? = null,
        @com.google.gson.annotations.SerializedName("highUrl")
        var highUrl: String? = null,
        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null,
        @com.google.gson.annotations.SerializedName("duration")
        var duration: String? = null)
