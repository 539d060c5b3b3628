/*
 * Holds four mutable version strings whose defaults come from IGCConstants, so HeaderBean() with
 * no arguments carries all four.
 */
package com.quarizo.snddlive.model

import android.support.annotation.Keep
import com.quarizo.snddlive.utils.IGCConstants

@Keep
data class HeaderBean(
        var ryVersion: String = IGCConstants.versionOne,
        var agoraVersion: String = IGCConstants.versionTwo,
        var aliMQTTVersion: String = IGCConstants.versionThree,
        var lyVersion: String = IGCConstants.versionFour)
