/*
 * Three status stages a service reports: initialising, succeeded, failed.
 */
package com.quarizo.snddlive.services

import android.support.annotation.Keep

@Keep
enum class ServiceStatue {
    START_INIT, SUCCESS, FAIL
}
