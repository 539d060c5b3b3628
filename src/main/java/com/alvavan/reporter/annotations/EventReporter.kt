package com.alvavan.reporter.annotations

import com.alvavan.reporter.IReporter
import kotlin.reflect.KClass

/**
 * 指定上报所使用的 IReporter
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EventReporter(val clazz: KClass<out IReporter>)
