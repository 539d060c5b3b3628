package com.alvavan.reporter.annotations

/**
 * 参数注解
 * 会将其中所有的 key-value 全部添加到 eventMap 中.
 * 使用 putAll() 方法
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EventParamMap()
