/*
 * Runtime-retained annotation for parameters and functions that carries one integer, reqType,
 * readable through reflection.
 */
package com.youzan.mobile.zanim.internal.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class RequestType(val reqType: Int)
