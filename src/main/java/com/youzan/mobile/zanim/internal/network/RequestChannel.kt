/*
 * Marker annotation for parameters and functions, retained at runtime for reflection; it has no
 * fields and carries no value.
 */
package com.youzan.mobile.zanim.internal.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestChannel
