/*
 * Failure branch of LiveDataModel, carrying an error code and message.
 */
package com.quarizo.snddlive.mvvm

open class ErrorResult<out T>(val code: String, val msg: String) : LiveDataModel<T>()
