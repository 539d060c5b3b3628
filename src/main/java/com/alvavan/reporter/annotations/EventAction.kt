package com.alvavan.reporter.annotations

/**
 * 事件行为(String),不允许为 null.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventAction(val action: String)
