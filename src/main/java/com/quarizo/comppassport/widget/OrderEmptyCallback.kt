/*
 * Gives the status layout callback the order empty-state layout by overriding getEmptyLayoutId.
 */
package com.quarizo.comppassport.widget

import com.quarizo.comppassport.R
import com.quarizo.libwidget.statuslayout.callback.StatusLayoutCallback

class OrderEmptyCallback : StatusLayoutCallback() {
    override fun getEmptyLayoutId(): Int {
        return R.layout.layout_order_empty
    }
}
