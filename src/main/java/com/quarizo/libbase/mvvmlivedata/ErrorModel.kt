package com.quarizo.libbase.mvvmlivedata

/***
 * 加载错误
 */
open class ErrorModel<T>(val error: Throwable) : LiveDataModel<T>()
