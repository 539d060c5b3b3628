package com.quarizo.snddlive.util

import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel.Companion.QUALITY

/**
 * Maps a numeric network quality level to [QUALITY]; unmapped values give QUALITY_UNKNOWN.
 */
fun toQuality(level: Int): QUALITY {
    // Levels 1–6 run from best to worst. 0, negatives and anything above 6 (e.g. 7) map to
    // QUALITY_UNKNOWN.
    return when (level) {
        0 -> QUALITY.QUALITY_UNKNOWN
        1 -> QUALITY.QUALITY_EXCELLENT
        2 -> QUALITY.QUALITY_GOOD
        3 -> QUALITY.QUALITY_POOR
        4 -> QUALITY.QUALITY_BAD
        5 -> QUALITY.QUALITY_VBAD
        6 -> QUALITY.QUALITY_DOWN
        else -> QUALITY.QUALITY_UNKNOWN
    }
}
