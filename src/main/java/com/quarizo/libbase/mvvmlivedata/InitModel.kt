package com.quarizo.libbase.mvvmlivedata

/***
 * 初始化
 */
open class InitModel<T>(val data: T? = null) : LiveDataModel<T>()
