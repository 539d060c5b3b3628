/*
 * Lifecycle hooks that BaseFragment calls on view creation and destruction.
 */
package com.quarizo.libanswer.base

interface BasePresenter {

    fun subscribe()

    fun unSubscribe()

    fun destroy()
}
