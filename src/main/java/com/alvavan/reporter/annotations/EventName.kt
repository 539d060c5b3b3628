package com.alvavan.reporter.annotations

/**
 * 事件主体(String),决定了上报的哪个对象.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EventName(val name: String)
