/*
 * Lets a view receive its presenter, typed to a BasePresenter subtype.
 */
package com.quarizo.livepanel.ui.watchlive.base

interface BaseView<T : BasePresenter> {
    fun setPresenter(presenter: T?)
}
