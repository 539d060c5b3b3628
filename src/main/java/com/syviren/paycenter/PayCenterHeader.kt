/*
 * Holds the device, user, app version, channel and token values sent as request header fields.
 */
package com.syviren.paycenter

import android.support.annotation.Keep

@Keep
data class PayCenterHeader(
    val deviceId: String,
    val deviceType: String,
    val token: String,
    val appVersionName: String,
    val channelName: String,
    val userId: String
)
