package com.alvavan.reporter.annotations

/**
 * 参数注解
 * 处理 json 字符串, 将其中的参数全部添加到 eventMap 中
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EventParamExt()
