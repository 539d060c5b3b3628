/*
 * Declares the two footer views a list asks for: one for loading more, one for finished.
 */
package com.alvavan.list

import android.view.View

/**
 *@description: 底部加载更多
 */
interface IListHolderLayout {

    fun getLoadMoreLayout(): View

    fun getLoadFinishLayout(): View

}
