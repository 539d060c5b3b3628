/*
 * This chat presenter only holds the router listener, which is set through setRouter and read
 * through getRouter. destroy clears the listener, and the other lifecycle hooks do nothing.
 */
package com.quarizo.livepanel.ui.liveplayback.chat

import com.quarizo.livepanel.ui.liveplayback.activity.PBRouterListener

class PBChatPresenter(view: PBChatContract.View) : PBChatContract.Presenter {

    private var router: PBRouterListener? = null

    fun getRouter(): PBRouterListener? {
        return router
    }

    override fun setRouter(listener: PBRouterListener) {
        this.router = listener
    }

    override fun create() {

    }

    override fun subscribe() {

    }

    override fun unSubscribe() {

    }

    override fun destroy() {
        router = null
    }
}
