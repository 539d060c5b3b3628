/*
 * Status-layout callback whose error view comes from layout_chineseclass_error; the view and
 * reload listener are passed straight to Callback.
 */
package com.quarizo.bizwidget.chineseclass

import android.view.View

import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.statuslayout.callback.Callback

class ChineseClassErrorCallback(view: View?, reloadListener: Callback.OnReloadListener?) : Callback(view, reloadListener) {
    override fun getLayoutId(): Int {
        return R.layout.layout_chineseclass_error
    }
}
