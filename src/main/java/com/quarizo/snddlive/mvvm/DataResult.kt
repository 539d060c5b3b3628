/*
 * Success branch of LiveDataModel, carrying the requested value as data.
 */
package com.quarizo.snddlive.mvvm

open class DataResult<T>(val data: T) : LiveDataModel<T>()
