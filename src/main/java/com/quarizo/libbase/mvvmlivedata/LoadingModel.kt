package com.quarizo.libbase.mvvmlivedata

/***
 * 加载
 */
open class LoadingModel<T>(val data: T? = null) : LiveDataModel<T>()
