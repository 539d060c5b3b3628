package com.quarizo.libbase.mvvmlivedata

/***
 * 成功 (SuccessModel 的另一个名字)
 */
class DataSuccess<T>(data: T) : SuccessModel<T>(data)
