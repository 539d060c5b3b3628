package com.quarizo.libbase.mvvmlivedata

/***
 * 加载错误 (ErrorModel 的另一个名字)
 */
class DataError<T>(error: Throwable) : ErrorModel<T>(error)
