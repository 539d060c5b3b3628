/*
 * Maps network quality levels to 0 (unknown) through 6 (down); QUALITY_POOR gives 3.
 */
package com.quarizo.snddlive.model.stream

import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel.Companion.QUALITY

fun QUALITY.toInt() : Int {
    // Exhaustive without else, so a new constant breaks compilation here.
    return when(this) {
        QUALITY.QUALITY_UNKNOWN -> 0
        QUALITY.QUALITY_EXCELLENT -> 1
        QUALITY.QUALITY_GOOD -> 2
        QUALITY.QUALITY_POOR -> 3
        QUALITY.QUALITY_BAD -> 4
        QUALITY.QUALITY_VBAD -> 5
        QUALITY.QUALITY_DOWN -> 6
    }
}
