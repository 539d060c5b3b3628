/*
 * Presenter lifecycle: subscribed once views exist, then unsubscribed and destroyed at teardown.
 */
package com.quarizo.livepanel.ui.watchlive.base

import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener

interface BasePresenter {
    fun subscribe()

    fun unSubscribe()

    fun destroy()

    fun setRouter(routerImp: LiveRoomRouterListener?)

}
