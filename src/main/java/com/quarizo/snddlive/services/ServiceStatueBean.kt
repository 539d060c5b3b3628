/*
 * Immutable status report pairing a service name and description with a stage.
 */
package com.quarizo.snddlive.services

import android.support.annotation.Keep

@Keep
data class ServiceStatueBean(
        val desc: String,
        val serviceName: String,
        val statue: ServiceStatue
)
