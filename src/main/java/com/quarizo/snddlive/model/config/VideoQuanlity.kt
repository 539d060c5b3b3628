/*
 * Three ordered levels; ordinal runs LOW 0, MID 1, HIGH 2.
 */
package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

@Keep
enum class VideoQuanlity {
    LOW,
    MID,
    HIGH
}
