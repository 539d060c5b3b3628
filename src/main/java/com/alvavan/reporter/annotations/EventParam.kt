package com.alvavan.reporter.annotations

/**
 * 参数注解
 * 自动处理字符串，基础类型 将他们的 value 与 Key 绑定
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EventParam(val key: String)
