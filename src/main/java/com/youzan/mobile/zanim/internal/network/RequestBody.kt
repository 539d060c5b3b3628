/*
 * Marker annotation for parameters and functions, kept at runtime so reflection can read it; it
 * has no fields.
 */
package com.youzan.mobile.zanim.internal.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class RequestBody
