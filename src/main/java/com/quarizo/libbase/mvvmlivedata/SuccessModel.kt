package com.quarizo.libbase.mvvmlivedata

/***
 * 成功
 */
open class SuccessModel<T>(val data: T) : LiveDataModel<T>()
