package com.quarizo.libbase.mvvmkit

/**
 * What a [BaseViewModel] hands its page: a loading mark, a result ([RxSuccess]) or an error
 * ([RxFailure]). Pages subclass RxSuccess/RxFailure to tell special cases apart.
 */
abstract class RxModel<T>

/** The work is running. */
class RxLoading<T> : RxModel<T>()

/** The work gave [data]. */
open class RxSuccess<T>(val data: T) : RxModel<T>()

/** The work failed with [e]. */
open class RxFailure<T>(val e: Throwable) : RxModel<T>()
