/*
 * Receives a presenter; `in T` lets BaseView<BasePresenter> stand in for narrower presenter types.
 */
package com.quarizo.libanswer.base

interface BaseView<in T : BasePresenter> {

    fun setPresenter(presenter: T?)
}
