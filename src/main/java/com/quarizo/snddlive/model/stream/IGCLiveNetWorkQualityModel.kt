package com.quarizo.snddlive.model.stream

import android.support.annotation.Keep
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel.Companion.QUALITY

/**
 * upQuality and downQuanlity grade the uplink and downlink of the user uId.
 */
@Keep
class IGCLiveNetWorkQualityModel(var uId: Int, var upQuality: QUALITY, var downQuanlity: QUALITY) {

    companion object {

        /**
         * Order runs from unknown through best to worst; QUALITY.toInt depends on this order for
         * its codes.
         */
        @Keep
        enum class QUALITY {
            /**
             * Unknown quality.
             */
            QUALITY_UNKNOWN,
            /**
             * Excellent.
             */
            QUALITY_EXCELLENT,
            /**
             * Quality is good.
             */
            QUALITY_GOOD,
            /**
             * Quality is poor.
             */
            QUALITY_POOR,
            /**
             * Quality is bad.
             */
            QUALITY_BAD,
            /**
             * Quality is very bad.
             */
            QUALITY_VBAD,
            /**
             * Quality is down unusable.
             */
            QUALITY_DOWN
        }
    }
}
