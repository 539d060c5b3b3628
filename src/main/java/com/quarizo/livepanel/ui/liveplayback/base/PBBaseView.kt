/*
 * Declares a view that is bound to a presenter of type T.
 */
package com.quarizo.livepanel.ui.liveplayback.base

interface PBBaseView<T : PBBasePresenter> {

    fun setPresenter(presenter: T)
}
