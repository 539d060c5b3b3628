/*
 * Sealed base of the load-state wrappers posted under one event key.
 */
package com.quarizo.libbase.mvvmlivedata

sealed class LiveDataModel<T>
