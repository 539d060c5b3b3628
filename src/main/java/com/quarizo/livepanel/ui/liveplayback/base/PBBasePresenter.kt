/*
 * Declares the presenter contract: a router listener setter plus create, subscribe, unSubscribe
 * and destroy hooks.
 */
package com.quarizo.livepanel.ui.liveplayback.base

import com.quarizo.livepanel.ui.liveplayback.activity.PBRouterListener

interface PBBasePresenter {

    fun setRouter(listener: PBRouterListener)

    fun create()

    fun subscribe()

    fun unSubscribe()

    fun destroy()
}
